// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
	private final String data;

	public NBTTagString(String p0) {
		if (p0 == null) {
			throw new NullPointerException("Null string not allowed");
		}
		data = p0;
	}
	public byte getId() {
		return 8;
	}
	public NBTBase copy() {
		return new NBTTagString(data);
	}
	void write(DataOutput out) throws IOException {
		out.writeUTF(data);
	}
	public String getString() {
		return data;
	}
	public String toString() {
		return quote(data);
	}
	public boolean equals(Object o) {
		return o instanceof NBTTagString && ((NBTTagString) o).data.equals(data);
	}
	public int hashCode() {
		return data.hashCode();
	}
}
