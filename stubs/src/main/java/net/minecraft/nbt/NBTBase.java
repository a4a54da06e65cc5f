// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * A tag: 1 byte, 3 int, 4 long, 6 double, 8 string, 9 list, 10 compound (the vanilla type ids).
 * Binary form: see write / read.
 */
public abstract class NBTBase {
	public abstract byte getId();
	public abstract NBTBase copy();
	abstract void write(DataOutput out) throws IOException;

	static NBTBase read(byte id, DataInput in) throws IOException {
		switch (id) {
		case 1:
			return new NBTTagByte(in.readByte());
		case 3:
			return new NBTTagInt(in.readInt());
		case 4:
			return new NBTTagLong(in.readLong());
		case 6:
			return new NBTTagDouble(in.readDouble());
		case 8:
			return new NBTTagString(in.readUTF());
		case 9:
			return NBTTagList.readList(in);
		case 10:
			return NBTTagCompound.readCompound(in);
		// Vanilla also reads short, float and array tags; they fail here.
		default:
			throw new IOException("Unknown tag type " + id);
		}
	}
	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
