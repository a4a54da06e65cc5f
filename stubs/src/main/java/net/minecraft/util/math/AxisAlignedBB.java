// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

public class AxisAlignedBB {
	public AxisAlignedBB(double p0, double p1, double p2, double p3, double p4, double p5) {
	}
	public AxisAlignedBB(BlockPos p0) {
	}
	public double field_72334_f;
	public double field_72336_d;
	public double field_72337_e;
	public double field_72338_b;
	public double field_72340_a;
	public AxisAlignedBB func_186662_g(double p0) {
		return null;
	}
	public AxisAlignedBB func_186670_a(BlockPos p0) {
		return null;
	}
	public AxisAlignedBB func_72314_b(double p0, double p1, double p2) {
		return null;
	}
	public boolean func_72326_a(AxisAlignedBB p0) {
		return false;
	}
}
