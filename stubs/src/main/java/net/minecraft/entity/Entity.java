// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec2f;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;

/**
 * Something in a world with a position, motion and rotation. The world calls {@link #func_70071_h_()} once a tick.
 */
public class Entity implements ICommandSender, ICapabilityProvider {
	/** Bit flags (0 burning, 1 sneaking). */
	protected static final DataParameter<Byte> field_184240_ax = EntityDataManager.func_187226_a(Entity.class, DataSerializers.BYTE);
	private static final DataParameter<Integer> field_184241_ay = EntityDataManager.func_187226_a(Entity.class, DataSerializers.VARINT);
	private static final DataParameter<String> field_184242_az = EntityDataManager.func_187226_a(Entity.class, DataSerializers.STRING);
	private static final DataParameter<Boolean> field_184233_aA = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
	private static final DataParameter<Boolean> field_184234_aB = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
	private static final DataParameter<Boolean> field_189655_aD = EntityDataManager.func_187226_a(Entity.class, DataSerializers.field_187198_h);
	private static int nextEntityId;

	public double field_70165_t;
	public double field_70163_u;
	public double field_70161_v;
	public double field_70159_w;
	public double field_70181_x;
	public double field_70179_y;
	public float field_70177_z;
	public float field_70125_A;
	public float field_70130_N = 0.6F;
	public float height = 1.8F;
	public World field_70170_p;
	public int field_70173_aa;
	protected EntityDataManager field_70180_af;
	public int field_71088_bW;
	public boolean field_98038_p;
	public boolean isDead;
	public boolean onGround;
	/** The chunk the world last saw the entity in. */
	public int chunkCoordX;
	public int chunkCoordZ;
	public Entity ridingEntity;
	protected final List<Entity> passengers = new ArrayList<>();
	/** Ticks left burning. */
	protected int fire;
	private final int entityId;
	protected UUID entityUniqueID = UUID.randomUUID();

	public Entity(World world) {
		this.entityId = nextEntityId++;
		this.field_70170_p = world;
		this.field_70180_af = new EntityDataManager(this);
		field_70180_af.func_187214_a(field_184240_ax, (byte) 0);
		field_70180_af.func_187214_a(field_184241_ay, 300);
		field_70180_af.func_187214_a(field_184242_az, "");
		field_70180_af.func_187214_a(field_184233_aA, false);
		field_70180_af.func_187214_a(field_184234_aB, false);
		field_70180_af.func_187214_a(field_189655_aD, false);
		func_70088_a();
		MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
	}
	/** Registers the entity's synced values (subclasses add theirs). */
	protected void func_70088_a() {
	}

	public UUID func_110124_au() {
		return entityUniqueID;
	}
	public int func_145782_y() {
		return entityId;
	}
	public EntityDataManager func_184212_Q() {
		return field_70180_af;
	}

	// ---- position and motion

	public void func_70107_b(double x, double y, double z) {
		field_70165_t = x;
		field_70163_u = y;
		field_70161_v = z;
	}
	public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
		func_70107_b(x, y, z);
		field_70177_z = yaw;
		field_70125_A = pitch;
	}
	public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
		func_70080_a(x, y, z, yaw, pitch);
	}
	public void func_70024_g(double x, double y, double z) {
		field_70159_w += x;
		field_70181_x += y;
		field_70179_y += z;
	}
	/** The box the entity takes up: width wide, height high, standing on its position. */
	public AxisAlignedBB func_174813_aQ() {
		double w = field_70130_N / 2.0D;
		return new AxisAlignedBB(field_70165_t - w, field_70163_u, field_70161_v - w, field_70165_t + w, field_70163_u + height, field_70161_v + w);
	}
	public float func_70047_e() {
		return height * 0.85F;
	}
	/** The unit vector the entity looks along (yaw 0 faces +z, pitch 90 faces down). */
	public Vec3d func_70040_Z() {
		return direction(field_70125_A, field_70177_z);
	}
	public static Vec3d direction(float pitch, float yaw) {
		double p = Math.toRadians(pitch), y = Math.toRadians(yaw);
		return new Vec3d(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
	}
	public Vec2f func_189653_aC() {
		return new Vec2f(field_70125_A, field_70177_z);
	}
	public double getDistance(Entity other) {
		double dx = field_70165_t - other.field_70165_t, dy = field_70163_u - other.field_70163_u, dz = field_70161_v - other.field_70161_v;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * Moves by the given amounts, stopping at the collision boxes of the blocks in the way (which blocks report
	 * through Block.func_185477_a); sets onGround and zeroes motion along blocked axes.
	 */
	public void move(double dx, double dy, double dz) {
		// Unlike Minecraft's move, this takes no mover type and has no step-up, no edge stop for
		// sneaking, no fall damage and no block collision callbacks.
		AxisAlignedBB box = func_174813_aQ();
		List<AxisAlignedBB> boxes = field_70170_p.getCollisionBoxes(this, box.union(box.offset(dx, dy, dz)));
		double wantY = dy, wantX = dx, wantZ = dz;
		for (AxisAlignedBB b : boxes)
			dy = clip(dy, box.field_72338_b, box.field_72337_e, b.field_72338_b, b.field_72337_e,
					overlaps(box.field_72340_a, box.field_72336_d, b.field_72340_a, b.field_72336_d) && overlaps(box.minZ, box.field_72334_f, b.minZ, b.field_72334_f));
		box = box.offset(0, dy, 0);
		for (AxisAlignedBB b : boxes)
			dx = clip(dx, box.field_72340_a, box.field_72336_d, b.field_72340_a, b.field_72336_d,
					overlaps(box.field_72338_b, box.field_72337_e, b.field_72338_b, b.field_72337_e) && overlaps(box.minZ, box.field_72334_f, b.minZ, b.field_72334_f));
		box = box.offset(dx, 0, 0);
		for (AxisAlignedBB b : boxes)
			dz = clip(dz, box.minZ, box.field_72334_f, b.minZ, b.field_72334_f,
					overlaps(box.field_72338_b, box.field_72337_e, b.field_72338_b, b.field_72337_e) && overlaps(box.field_72340_a, box.field_72336_d, b.field_72340_a, b.field_72336_d));
		onGround = wantY < 0 && dy != wantY;
		if (dx != wantX)
			field_70159_w = 0;
		if (dy != wantY)
			field_70181_x = 0;
		if (dz != wantZ)
			field_70179_y = 0;
		func_70107_b(field_70165_t + dx, field_70163_u + dy, field_70161_v + dz);
	}
	private static boolean overlaps(double min1, double max1, double min2, double max2) {
		return min1 < max2 && max1 > min2;
	}
	/** Shortens a move along one axis so that [min, max] does not pass into [bmin, bmax]. */
	private static double clip(double d, double min, double max, double bmin, double bmax, boolean facing) {
		if (!facing)
			return d;
		if (d > 0 && max <= bmin)
			return Math.min(d, bmin - max);
		if (d < 0 && min >= bmax)
			return Math.max(d, bmax - min);
		return d;
	}

	/**
	 * The first thing the entity would hit moving along its motion this tick: a living entity (other than the
	 * excluded ones) or a block with a collision box; null for none.
	 */
	protected RayTraceResult traceMotion(Entity exclude1, Entity exclude2) {
		Vec3d start = new Vec3d(field_70165_t, field_70163_u, field_70161_v);
		Vec3d end = new Vec3d(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
		double blockT = 2.0D;
		BlockPos blockHit = null;
		double len = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
		int steps = (int) Math.ceil(len / 0.1D) + 1;
		for (int i = 0; i <= steps && blockHit == null; i++) {
			double t = (double) i / steps;
			double x = start.field_72450_a + field_70159_w * t, y = start.field_72448_b + field_70181_x * t, z = start.field_72449_c + field_70179_y * t;
			BlockPos pos = new BlockPos(x, y, z);
			if (field_70170_p.func_175623_d(pos))
				continue;
			AxisAlignedBB point = new AxisAlignedBB(x - 0.01D, y - 0.01D, z - 0.01D, x + 0.01D, y + 0.01D, z + 0.01D);
			if (!field_70170_p.getCollisionBoxes(this, point).isEmpty()) {
				blockHit = pos;
				blockT = t;
			}
		}
		Entity entityHit = null;
		double entityT = blockT;
		AxisAlignedBB sweep = func_174813_aQ().union(func_174813_aQ().offset(field_70159_w, field_70181_x, field_70179_y)).func_186662_g(1.0D);
		for (Entity e : field_70170_p.func_175674_a(this, sweep, null)) {
			if (e == exclude1 || e == exclude2 || !e.canBeCollidedWith())
				continue;
			double t = segmentHit(e.func_174813_aQ().func_186662_g(0.3D), start, end);
			if (t >= 0 && t < entityT) {
				entityT = t;
				entityHit = e;
			}
		}
		if (entityHit != null)
			return new RayTraceResult(entityHit);
		if (blockHit != null)
			return new RayTraceResult(new Vec3d(start.field_72450_a + field_70159_w * blockT, start.field_72448_b + field_70181_x * blockT,
					start.field_72449_c + field_70179_y * blockT), blockHit);
		return null;
	}
	/** Where (0..1 along the segment) the segment first enters the box, or -1 if it misses it. */
	private static double segmentHit(AxisAlignedBB b, Vec3d s, Vec3d e) {
		double[] from = { s.field_72450_a, s.field_72448_b, s.field_72449_c };
		double[] d = { e.field_72450_a - s.field_72450_a, e.field_72448_b - s.field_72448_b, e.field_72449_c - s.field_72449_c };
		double[] min = { b.field_72340_a, b.field_72338_b, b.minZ };
		double[] max = { b.field_72336_d, b.field_72337_e, b.field_72334_f };
		double enter = 0.0D, exit = 1.0D;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-9D) {
				if (from[i] < min[i] || from[i] > max[i])
					return -1;
				continue;
			}
			double t1 = (min[i] - from[i]) / d[i], t2 = (max[i] - from[i]) / d[i];
			enter = Math.max(enter, Math.min(t1, t2));
			exit = Math.min(exit, Math.max(t1, t2));
		}
		return enter <= exit ? enter : -1;
	}
	/** Whether projectiles hit this entity. */
	public boolean canBeCollidedWith() {
		return false;
	}

	// ---- ticking

	/** One tick of the entity. */
	public void func_70071_h_() {
		func_70030_z();
	}
	public void func_70030_z() {
		if (field_70170_p.field_72995_K)
			return;
		if (fire > 0) {
			if (fire % 20 == 0)
				func_70097_a(DamageSource.ON_FIRE, 1.0F);
			fire--;
		}
		setFlag(0, fire > 0);
		if (field_71088_bW > 0)
			field_71088_bW--;
		if (field_70163_u < -64.0D)
			outOfWorld();
	}
	/** Below the world: gone. */
	protected void outOfWorld() {
		func_70106_y();
	}
	public void func_70106_y() {
		isDead = true;
	}
	public void func_70015_d(int seconds) {
		fire = Math.max(fire, seconds * 20);
		setFlag(0, true);
	}
	public void extinguish() {
		fire = 0;
		setFlag(0, false);
	}
	public boolean func_70027_ad() {
		return fire > 0;
	}
	public void onStruckByLightning(EntityLightningBolt bolt) {
		func_70097_a(DamageSource.LIGHTNING_BOLT, 5.0F);
		func_70015_d(8);
	}
	protected boolean getFlag(int bit) {
		return (field_70180_af.func_187225_a(field_184240_ax) & 1 << bit) != 0;
	}
	protected void setFlag(int bit, boolean on) {
		byte b = field_70180_af.func_187225_a(field_184240_ax);
		field_70180_af.func_187227_b(field_184240_ax, (byte) (on ? b | 1 << bit : b & ~(1 << bit)));
	}
	public boolean func_70093_af() {
		return getFlag(1);
	}
	public void setSneaking(boolean sneaking) {
		setFlag(1, sneaking);
	}

	// ---- interaction

	public boolean func_70097_a(DamageSource source, float amount) {
		return false;
	}
	public boolean func_184222_aU() {
		return true;
	}
	public boolean func_70104_M() {
		return false;
	}
	/**
	 * forSpawnCount is ignored here; Forge returns false for it when the entity is an EntityLiving
	 * that must not despawn.
	 */
	public boolean isCreatureType(EnumCreatureType type, boolean forSpawnCount) {
		return type.getCreatureClass().isAssignableFrom(getClass());
	}
	/** A player right-clicks the entity; true when it did something. */
	public boolean processInitialInteract(EntityPlayer player, EnumHand hand) {
		return false;
	}
	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
	}
	public EntityItem func_145779_a(Item item, int count) {
		return func_70099_a(new ItemStack(item, count, 0), 0.0F);
	}
	/** Drops the stack as an item entity offsetY above the entity; null for an empty stack. */
	public EntityItem func_70099_a(ItemStack stack, float offsetY) {
		if (stack.func_190926_b())
			return null;
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
		item.func_174869_p();
		// The drop is always spawned at once; Forge's Entity instead keeps it in its captured
		// drops list while captureDrops is set.
		field_70170_p.func_72838_d(item);
		return item;
	}
	/** Rides the other entity (force: even if it already has a rider). */
	public boolean func_184205_a(Entity mount, boolean force) {
		if (mount == this || mount == ridingEntity || (!force && !mount.passengers.isEmpty()))
			return false;
		if (ridingEntity != null)
			dismountRidingEntity();
		ridingEntity = mount;
		mount.passengers.add(this);
		updateRidden();
		return true;
	}
	public void dismountRidingEntity() {
		if (ridingEntity != null) {
			ridingEntity.passengers.remove(this);
			ridingEntity = null;
		}
	}
	public List<Entity> getPassengers() {
		return new ArrayList<>(passengers);
	}
	/** Follows the mount: sits on top of it. */
	public void updateRidden() {
		if (ridingEntity.isDead) {
			dismountRidingEntity();
			return;
		}
		// This only moves the rider, to three quarters of the mount's height; Minecraft's
		// updateRidden also ticks the rider through onUpdate and places it through the mount's
		// updatePassenger.
		func_70107_b(ridingEntity.field_70165_t, ridingEntity.field_70163_u + ridingEntity.height * 0.75D, ridingEntity.field_70161_v);
		field_70159_w = field_70181_x = field_70179_y = 0;
	}

	/**
	 * Travels to the dimension's world (posting EntityTravelToDimensionEvent first) and lands on the top block of its
	 * column there. Returns the entity, or null when the trip was canceled.
	 */
	public Entity func_184204_a(int dimension) {
		if (field_70170_p.field_72995_K || isDead)
			return null;
		if (MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(this, dimension)))
			return null;
		WorldServer target = DimensionManager.getWorld(dimension);
		if (target == null)
			return null;
		// This moves this same object into the target world; Minecraft instead spawns a copy
		// there, marks the original dead and returns the copy.
		dismountRidingEntity();
		field_70170_p.removeEntity(this);
		field_70170_p = target;
		target.func_85176_s().func_180266_a(this, field_70177_z);
		target.func_72838_d(this);
		return this;
	}

	// ---- names and chat

	public void func_96094_a(String name) {
		field_70180_af.func_187227_b(field_184242_az, name);
	}
	public String getCustomNameTag() {
		return field_70180_af.func_187225_a(field_184242_az);
	}
	public boolean hasCustomName() {
		return !getCustomNameTag().isEmpty();
	}
	/** The custom name, or else the name the entity's type was registered with. */
	public String func_70005_c_() {
		if (hasCustomName())
			return getCustomNameTag();
		// The registered name is returned untranslated; Minecraft returns the translation of its
		// entity.name.name key instead.
		String name = EntityList.getEntityString(this);
		return name == null ? "generic" : name;
	}
	public ITextComponent func_145748_c_() {
		return new TextComponentString(func_70005_c_());
	}
	public World func_130014_f_() {
		return field_70170_p;
	}
	public BlockPos func_180425_c() {
		return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v);
	}
	public MinecraftServer func_184102_h() {
		return field_70170_p.getMinecraftServer();
	}

	// ---- NBT

	/** Reads the entity from the tag (missing keys leave the entity as it is). */
	public void func_70020_e(NBTTagCompound nbt) {
		// These flat keys are this stub's own layout; Minecraft reads Pos, Motion and Rotation as
		// lists and also restores air, dimension, Forge data and capabilities.
		if (nbt.func_74764_b("PosX"))
			func_70107_b(nbt.func_74769_h("PosX"), nbt.func_74769_h("PosY"), nbt.func_74769_h("PosZ"));
		if (nbt.func_74764_b("MotionX")) {
			field_70159_w = nbt.func_74769_h("MotionX");
			field_70181_x = nbt.func_74769_h("MotionY");
			field_70179_y = nbt.func_74769_h("MotionZ");
		}
		if (nbt.func_74764_b("Yaw")) {
			field_70177_z = (float) nbt.func_74769_h("Yaw");
			field_70125_A = (float) nbt.func_74769_h("Pitch");
		}
		if (nbt.func_74764_b("Fire"))
			fire = nbt.func_74762_e("Fire");
		if (nbt.func_74764_b("PortalCooldown"))
			field_71088_bW = nbt.func_74762_e("PortalCooldown");
		if (nbt.func_74764_b("UUIDMost"))
			entityUniqueID = new UUID(nbt.func_74763_f("UUIDMost"), nbt.func_74763_f("UUIDLeast"));
		if (nbt.func_74764_b("CustomName"))
			func_96094_a(nbt.func_74779_i("CustomName"));
		func_70037_a(nbt);
	}
	/** The subclass's own data. */
	protected void func_70014_b(NBTTagCompound nbt) {
	}
	/**
	 * Minecraft declares this hook, func_70014_b and func_70088_a abstract, and its Entity class
	 * is abstract too; here they do nothing.
	 */
	protected void func_70037_a(NBTTagCompound nbt) {
	}

	public String toString() {
		return getClass().getSimpleName() + "['" + func_70005_c_() + "'/" + entityId + ", x=" + field_70165_t + ", y=" + field_70163_u + ", z=" + field_70161_v + "]";
	}
}
