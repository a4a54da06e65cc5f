// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

/** An immutable whole-number position. */
public class Vec3i implements Comparable<Vec3i> {
	private final int x;
	private final int y;
	private final int z;

	public Vec3i(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public Vec3i(double x, double y, double z) {
		this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
	public int func_177958_n() {
		return x;
	}
	public int func_177956_o() {
		return y;
	}
	public int func_177952_p() {
		return z;
	}
	/** Squared distance to another position. */
	public double func_177951_i(Vec3i o) {
		double dx = x - o.x, dy = y - o.y, dz = z - o.z;
		return dx * dx + dy * dy + dz * dz;
	}
	public int compareTo(Vec3i o) {
		if (y != o.y)
			return y - o.y;
		if (z != o.z)
			return z - o.z;
		return x - o.x;
	}
	public boolean equals(Object o) {
		if (!(o instanceof Vec3i))
			return false;
		Vec3i v = (Vec3i) o;
		return x == v.x && y == v.y && z == v.z;
	}
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}
	/**
	 * Gives [x, y, z]; Minecraft's form is ClassName{x=1, y=2, z=3}.
	 */
	public String toString() {
		return "[" + x + ", " + y + ", " + z + "]";
	}
}
