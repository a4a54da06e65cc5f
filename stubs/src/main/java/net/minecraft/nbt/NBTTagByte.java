// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagByte extends NBTPrimitive {
	private final byte data;

	public NBTTagByte(byte data) {
		this.data = data;
	}
	public byte getId() {
		return 1;
	}
	public NBTBase copy() {
		return new NBTTagByte(data);
	}
	void write(DataOutput out) throws IOException {
		out.writeByte(data);
	}
	public long getLong() {
		return data;
	}
	public double getDouble() {
		return data;
	}
	public String toString() {
		return data + "b";
	}
}
