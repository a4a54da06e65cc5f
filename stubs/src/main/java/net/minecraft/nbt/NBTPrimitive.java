// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

public abstract class NBTPrimitive extends NBTBase {
	public abstract long getLong();
	public abstract double getDouble();
	public int getInt() {
		return (int) getLong();
	}
	public byte getByte() {
		return (byte) getLong();
	}
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((NBTPrimitive) o).getLong() == getLong()
				&& Double.compare(((NBTPrimitive) o).getDouble(), getDouble()) == 0;
	}
	public int hashCode() {
		return getId() * 31 + Double.valueOf(getDouble()).hashCode();
	}
}
