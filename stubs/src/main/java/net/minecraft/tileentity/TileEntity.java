// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.tileentity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

/** Extra data of a block at a position, kept by the world. Tile entity classes are registered under an id. */
public class TileEntity implements ICapabilityProvider {
	private static final Map<ResourceLocation, Class<? extends TileEntity>> REGISTRY = new LinkedHashMap<>();

	static {
		register(new ResourceLocation("minecraft", "hopper"), TileEntityHopper.class);
		register(new ResourceLocation("minecraft", "dropper"), TileEntityDropper.class);
	}

	protected World field_145850_b;
	protected BlockPos field_174879_c = new BlockPos(0, 0, 0);

	public TileEntity() {
	}
	public static void register(ResourceLocation id, Class<? extends TileEntity> clazz) {
		REGISTRY.put(id, clazz);
	}
	/** The id the class was registered under, or null. */
	public static ResourceLocation func_190559_a(Class<? extends TileEntity> clazz) {
		for (Map.Entry<ResourceLocation, Class<? extends TileEntity>> e : REGISTRY.entrySet())
			if (e.getValue() == clazz)
				return e.getKey();
		return null;
	}
	public World func_145831_w() {
		return field_145850_b;
	}
	public void setWorld(World world) {
		field_145850_b = world;
	}
	public BlockPos func_174877_v() {
		return field_174879_c;
	}
	public void setPos(BlockPos pos) {
		field_174879_c = pos;
	}
	/** The block at the tile entity's position, or null when it is in no world. */
	public Block func_145838_q() {
		return field_145850_b == null ? null : field_145850_b.func_180495_p(field_174879_c).func_177230_c();
	}
	public void func_70296_d() {
	}
	/** Writes the id and position (subclasses add their data). */
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		ResourceLocation id = func_190559_a(getClass());
		// An unregistered class writes no id here; the game throws instead.
		if (id != null)
			nbt.func_74778_a("id", id.toString());
		nbt.func_74768_a("x", field_174879_c.func_177958_n());
		nbt.func_74768_a("y", field_174879_c.func_177956_o());
		nbt.func_74768_a("z", field_174879_c.func_177952_p());
		return nbt;
	}
	public void func_145839_a(NBTTagCompound nbt) {
		// The game reads x, y and z even when absent, giving 0, 0, 0; here the position is kept.
		if (nbt.func_74764_b("x"))
			field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
	}
	/** What a client gets when it first sees the tile entity. */
	public NBTTagCompound func_189517_E_() {
		return func_189515_b(new NBTTagCompound());
	}
	/** The update packet for clients; null for none. */
	public SPacketUpdateTileEntity func_189518_D_() {
		return null;
	}
	public void handleUpdateTag(NBTTagCompound nbt) {
		func_145839_a(nbt);
	}
	public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {
	}
	/** Whether the world drops this tile entity when the block state changes: when the block changes. */
	public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
		return oldState.func_177230_c() != newState.func_177230_c();
	}
}
