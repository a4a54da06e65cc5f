// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTPrimitive {
	private final long data;

	public NBTTagLong(long data) {
		this.data = data;
	}
	public byte getId() {
		return 4;
	}
	public NBTBase copy() {
		return new NBTTagLong(data);
	}
	void write(DataOutput out) throws IOException {
		out.writeLong(data);
	}
	public long getLong() {
		return data;
	}
	public double getDouble() {
		return data;
	}
	public String toString() {
		return data + "L";
	}
}
