// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;

/**
 * A world: its blocks (air where none was set; heights 0-255), tile entities, entities, weather effects, time,
 * rain, game rules, one biome and a Random. Sounds, particles and client updates are not kept (nothing is drawn).
 */
public class World implements IBlockAccess {
	public boolean field_72995_K;
	public WorldProvider field_73011_w;
	public final Random rand = new Random();
	protected final Map<BlockPos, IBlockState> blocks = new HashMap<>();
	protected final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	protected final List<Entity> weatherEffects = new ArrayList<>();
	private final Map<Long, Chunk> chunks = new HashMap<>();
	private final IChunkProvider chunkProvider = this::provideChunk;
	private final GameRules gameRules = new GameRules();
	private final BiomeProvider biomeProvider;
	protected ISaveHandler saveHandler;
	protected boolean raining;
	/** While set, setBlockState records the old state of every position it changes in capturedBlocks. */
	public boolean captureBlockSnapshots;
	public final Map<BlockPos, IBlockState> capturedBlocks = new LinkedHashMap<>();

	/** A world of the overworld kind (a client's world sets field_72995_K). */
	public World() {
		this(0);
	}
	public World(int dimension) {
		field_73011_w = new WorldProvider(dimension);
		biomeProvider = new BiomeProvider(dimension == -1 ? Biome.HELL : dimension == 1 ? Biome.SKY : Biome.PLAINS);
	}
	public MinecraftServer getMinecraftServer() {
		return null;
	}

	// ---- blocks

	public IBlockState func_180495_p(BlockPos pos) {
		IBlockState state = blocks.get(pos);
		return state != null ? state : Blocks.field_150350_a.func_176223_P();
	}
	public boolean func_175623_d(BlockPos pos) {
		return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
	}
	public boolean func_175698_g(BlockPos pos) {
		return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
	}
	/**
	 * Sets the block. When the block changes, the old block's func_180663_b (breakBlock) and the new one's
	 * func_176213_c (onBlockAdded) run (server side). The tile entity there is dropped when its shouldRefresh says
	 * so; a block that has one (hasTileEntity) gets a new one (createTileEntity) if there is none. Posts NeighborNotifyEvent.
	 */
	public boolean func_175656_a(BlockPos pos, IBlockState state) {
		if (pos.func_177956_o() < 0 || pos.func_177956_o() >= 256)
			return false;
		IBlockState old = func_180495_p(pos);
		if (old == state)
			return false;
		// Only the first old state per position is kept, client side too; the host snapshots every
		// change, server side only.
		if (captureBlockSnapshots && !capturedBlocks.containsKey(pos))
			capturedBlocks.put(pos, old);
		Block oldBlock = old.func_177230_c(), block = state.func_177230_c();
		if (block == Blocks.field_150350_a)
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		provideChunk(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
		if (!field_72995_K && oldBlock != block)
			oldBlock.func_180663_b(this, pos, old);
		TileEntity te = tileEntities.get(pos);
		if (te != null && te.shouldRefresh(this, pos, old, state))
			removeTileEntity(pos);
		if (tileEntities.get(pos) == null && block.hasTileEntity(state)) {
			te = block.createTileEntity(this, state);
			if (te != null)
				setTileEntity(pos, te);
		}
		// While capturing, the placing click runs onBlockAdded and notifies the neighbours after PlaceEvent.
		if (!field_72995_K && oldBlock != block && !captureBlockSnapshots)
			block.func_176213_c(this, pos, state);
		if (!captureBlockSnapshots)
			MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, pos, state));
		return true;
	}
	/** Just above the highest non-air block of the column (y 0 for an empty column). */
	public BlockPos func_175672_r(BlockPos pos) {
		// Any non-air block counts as the top here; the host's skips leaves and blocks that don't
		// block movement.
		for (int y = 255; y >= 0; y--)
			if (!func_175623_d(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())))
				return new BlockPos(pos.func_177958_n(), y + 1, pos.func_177952_p());
		return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
	}
	/** The collision boxes the blocks in the area give for the entity (each block adds its own, see Block.func_185477_a). */
	public List<AxisAlignedBB> getCollisionBoxes(Entity entity, AxisAlignedBB area) {
		// Only block boxes; the host's also adds the collision boxes of nearby entities and posts
		// GetCollisionBoxesEvent.
		List<AxisAlignedBB> list = new ArrayList<>();
		int x0 = (int) Math.floor(area.field_72340_a), x1 = (int) Math.floor(area.field_72336_d);
		int y0 = Math.max(0, (int) Math.floor(area.field_72338_b)), y1 = Math.min(255, (int) Math.floor(area.field_72337_e));
		int z0 = (int) Math.floor(area.minZ), z1 = (int) Math.floor(area.field_72334_f);
		for (int x = x0; x <= x1; x++)
			for (int y = y0; y <= y1; y++)
				for (int z = z0; z <= z1; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					IBlockState state = blocks.get(pos);
					if (state != null)
						state.func_177230_c().func_185477_a(state, this, pos, area, list, entity, false);
				}
		return list;
	}

	// ---- tile entities

	public TileEntity func_175625_s(BlockPos pos) {
		return tileEntities.get(pos);
	}
	public void setTileEntity(BlockPos pos, TileEntity te) {
		removeTileEntity(pos);
		te.setWorld(this);
		te.setPos(pos);
		tileEntities.put(pos, te);
	}
	public void removeTileEntity(BlockPos pos) {
		// invalidate() is not called on the removed tile entity, as the host does.
		tileEntities.remove(pos);
	}

	// ---- entities

	/**
	 * Adds the entity: posts EntityJoinWorldEvent (canceled: not added, except players), then EnteringChunk for the
	 * chunk it is in.
	 */
	public boolean func_72838_d(Entity entity) {
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this)) && !(entity instanceof EntityPlayer))
			return false;
		Chunk chunk = func_175726_f(new BlockPos(entity.field_70165_t, 0, entity.field_70161_v));
		entities.add(entity);
		entity.chunkCoordX = chunk.field_76635_g;
		entity.chunkCoordZ = chunk.field_76647_h;
		MinecraftForge.EVENT_BUS.post(new EntityEvent.EnteringChunk(entity));
		return true;
	}
	/** Takes the entity out of the world now (it is not killed). */
	public void removeEntity(Entity entity) {
		// The host's dismounts riders and only calls setDead, removing the entity on a later tick.
		entities.remove(entity);
		weatherEffects.remove(entity);
	}
	public boolean func_72942_c(Entity effect) {
		weatherEffects.add(effect);
		return true;
	}
	public List<Entity> getWeatherEffects() {
		return new ArrayList<>(weatherEffects);
	}
	/** Every entity in the world, dead or alive, until the next tick removes the dead. */
	public List<Entity> getLoadedEntities() {
		return new ArrayList<>(entities);
	}
	/** The living entities of the class whose box overlaps the area. */
	@SuppressWarnings("unchecked")
	public <T> List<T> func_72872_a(Class<? extends T> clazz, AxisAlignedBB area) {
		List<T> list = new ArrayList<>();
		// Dead entities are left out; the host's keeps them until removed but leaves out
		// spectators.
		for (Entity e : entities)
			if (!e.isDead && clazz.isInstance(e) && e.func_174813_aQ().func_72326_a(area))
				list.add((T) e);
		return list;
	}
	public List<Entity> func_175674_a(Entity except, AxisAlignedBB area, Predicate<? super Entity> filter) {
		List<Entity> list = new ArrayList<>();
		for (Entity e : entities)
			if (e != except && !e.isDead && e.func_174813_aQ().func_72326_a(area) && (filter == null || filter.apply(e)))
				list.add(e);
		return list;
	}
	public Entity func_73045_a(int id) {
		for (Entity e : entities)
			if (e.func_145782_y() == id)
				return e;
		return null;
	}

	/** Posts ExplosionEvent.Start (canceling it stops the explosion), then explodes. */
	public Explosion newExplosion(Entity exploder, double x, double y, double z, float size, boolean causesFire, boolean damagesTerrain) {
		Explosion explosion = new Explosion(this, exploder, x, y, z, size, causesFire, damagesTerrain);
		if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(explosion)))
			return explosion;
		explosion.func_77278_a();
		explosion.func_77279_a(true);
		return explosion;
	}

	// ---- chunks, biome, weather, rules, time

	public Chunk func_175726_f(BlockPos pos) {
		return provideChunk(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
	}
	public IChunkProvider func_72863_F() {
		return chunkProvider;
	}
	private Chunk provideChunk(int x, int z) {
		Chunk chunk = chunks.computeIfAbsent(((long) x << 32) | (z & 0xFFFFFFFFL), k -> new Chunk(x, z));
		chunk.setLoaded(true);
		return chunk;
	}
	public BiomeProvider func_72959_q() {
		return biomeProvider;
	}
	public boolean func_72896_J() {
		return raining;
	}
	public void setRaining(boolean raining) {
		this.raining = raining;
	}
	public GameRules func_82736_K() {
		return gameRules;
	}
	public ISaveHandler func_72860_G() {
		return saveHandler;
	}

	// ---- what players would see or hear (nothing is drawn or played here)

	public void func_175688_a(EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... args) {
	}
	public void func_180498_a(EntityPlayer player, int type, BlockPos pos, int data) {
	}
	public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
	}
	public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
	}
}
