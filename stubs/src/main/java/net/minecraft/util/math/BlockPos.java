// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
	public BlockPos(double p0, double p1, double p2) {
	}
	public BlockPos(int p0, int p1, int p2) {
	}
	public BlockPos(Vec3i p0) {
	}
	public BlockPos func_177971_a(Vec3i p0) {
		return null;
	}
	public BlockPos func_177972_a(EnumFacing p0) {
		return null;
	}
	public BlockPos func_177977_b() {
		return null;
	}
	public BlockPos func_177982_a(int p0, int p1, int p2) {
		return null;
	}
	public BlockPos func_177984_a() {
		return null;
	}
}
