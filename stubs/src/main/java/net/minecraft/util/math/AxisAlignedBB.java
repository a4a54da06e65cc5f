// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

public class AxisAlignedBB {
	public final double field_72340_a;
	public final double field_72338_b;
	public final double minZ;
	public final double field_72336_d;
	public final double field_72337_e;
	public final double field_72334_f;

	public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
		field_72340_a = Math.min(x1, x2);
		field_72338_b = Math.min(y1, y2);
		minZ = Math.min(z1, z2);
		field_72336_d = Math.max(x1, x2);
		field_72337_e = Math.max(y1, y2);
		field_72334_f = Math.max(z1, z2);
	}
	/** The unit cube of a block. */
	public AxisAlignedBB(BlockPos pos) {
		this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
	}
	/** Grown by d on every side. */
	public AxisAlignedBB func_186662_g(double d) {
		return func_72314_b(d, d, d);
	}
	public AxisAlignedBB func_186670_a(BlockPos pos) {
		return offset(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
	}
	/** Grown by x, y and z on both sides of each axis. */
	public AxisAlignedBB func_72314_b(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, minZ - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}
	/** True when the boxes overlap (touching faces do not count). */
	public boolean func_72326_a(AxisAlignedBB o) {
		return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e && field_72337_e > o.field_72338_b
				&& minZ < o.field_72334_f && field_72334_f > o.minZ;
	}
	public AxisAlignedBB offset(double x, double y, double z) {
		return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, minZ + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
	}
	/** The smallest box holding this one and the other. */
	public AxisAlignedBB union(AxisAlignedBB o) {
		return new AxisAlignedBB(Math.min(field_72340_a, o.field_72340_a), Math.min(field_72338_b, o.field_72338_b), Math.min(minZ, o.minZ),
				Math.max(field_72336_d, o.field_72336_d), Math.max(field_72337_e, o.field_72337_e), Math.max(field_72334_f, o.field_72334_f));
	}
	public String toString() {
		return "box[" + field_72340_a + ", " + field_72338_b + ", " + minZ + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
	}
}
