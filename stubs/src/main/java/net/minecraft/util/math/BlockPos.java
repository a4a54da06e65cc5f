// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class BlockPos extends Vec3i {
	public BlockPos(double x, double y, double z) {
		super(x, y, z);
	}
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}
	public BlockPos(Vec3i v) {
		super(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
	}
	public BlockPos func_177971_a(Vec3i v) {
		return func_177982_a(v.func_177958_n(), v.func_177956_o(), v.func_177952_p());
	}
	/** The neighbour on the given side. */
	public BlockPos func_177972_a(EnumFacing side) {
		return func_177982_a(side.getXOffset(), side.getYOffset(), side.getZOffset());
	}
	public BlockPos func_177977_b() {
		return func_177982_a(0, -1, 0);
	}
	public BlockPos func_177982_a(int dx, int dy, int dz) {
		// Always a new object; Minecraft's add returns this for a zero offset.
		return new BlockPos(func_177958_n() + dx, func_177956_o() + dy, func_177952_p() + dz);
	}
	public BlockPos func_177984_a() {
		return func_177982_a(0, 1, 0);
	}
}
