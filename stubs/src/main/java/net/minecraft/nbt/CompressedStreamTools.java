// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** A compound as: int length, then that many bytes of gzip-compressed tag data. */
public class CompressedStreamTools {
	public static NBTTagCompound func_74794_a(DataInputStream p0) throws IOException {
		int length = p0.readInt();
		if (length < 0) {
			throw new IOException("Negative NBT length " + length);
		}
		byte[] bytes = new byte[length];
		p0.readFully(bytes);
		DataInputStream in = new DataInputStream(new GZIPInputStream(new ByteArrayInputStream(bytes)));
		try {
			if (in.readByte() != 10) {
				throw new IOException("Root tag must be a compound");
			}
			return NBTTagCompound.readCompound(in);
		} finally {
			in.close();
		}
	}
	/**
	 * Vanilla writes plain tag data here, with no gzip or length prefix.
	 */
	public static void func_74800_a(NBTTagCompound p0, DataOutput p1) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(new GZIPOutputStream(bytes));
		out.writeByte(10);
		p0.write(out);
		out.close();
		p1.writeInt(bytes.size());
		p1.write(bytes.toByteArray());
	}
}
