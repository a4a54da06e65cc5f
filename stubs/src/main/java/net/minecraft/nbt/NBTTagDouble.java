// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTPrimitive {
	private final double data;

	public NBTTagDouble(double data) {
		this.data = data;
	}
	public byte getId() {
		return 6;
	}
	public NBTBase copy() {
		return new NBTTagDouble(data);
	}
	void write(DataOutput out) throws IOException {
		out.writeDouble(data);
	}
	/**
	 * Truncates (-1.5 gives -1); vanilla floors, giving -2.
	 */
	public long getLong() {
		return (long) data;
	}
	public double getDouble() {
		return data;
	}
	public String toString() {
		return data + "d";
	}
}
