// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {
	private final int data;

	public NBTTagInt(int data) {
		this.data = data;
	}
	public byte getId() {
		return 3;
	}
	public NBTBase copy() {
		return new NBTTagInt(data);
	}
	void write(DataOutput out) throws IOException {
		out.writeInt(data);
	}
	public long getLong() {
		return data;
	}
	public double getDouble() {
		return data;
	}
	public String toString() {
		return data + "";
	}
}
