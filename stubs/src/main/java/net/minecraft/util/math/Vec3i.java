// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

public class Vec3i implements Comparable<Vec3i> {
	public double func_177951_i(Vec3i p0) {
		return 0.0D;
	}
	public int func_177952_p() {
		return 0;
	}
	public int func_177956_o() {
		return 0;
	}
	public int func_177958_n() {
		return 0;
	}	public int compareTo(Vec3i o) {
		return 0;
	}
}
