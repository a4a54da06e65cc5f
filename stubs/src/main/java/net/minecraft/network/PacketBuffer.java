// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

/** Writes game values into a netty buffer. */
public class PacketBuffer {
	private final ByteBuf buf;

	public PacketBuffer(ByteBuf buf) {
		this.buf = buf;
	}
	public void writeByte(int b) {
		buf.writeByte(b);
	}
	public void writeInt(int i) {
		buf.writeInt(i);
	}
	public void writeFloat(float f) {
		buf.writeFloat(f);
	}
	public void writeBoolean(boolean b) {
		buf.writeBoolean(b);
	}
	/** Length, then UTF-8 bytes. */
	public void writeString(String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		// Vanilla writes a VarInt length and throws above 32767 bytes.
		buf.writeInt(bytes.length);
		buf.writeBytes(bytes);
	}
	/** A flag byte (0 = none), then the tag. */
	public void writeCompoundTag(NBTTagCompound tag) throws IOException {
		buf.writeBoolean(tag != null);
		if (tag != null)
			CompressedStreamTools.func_74800_a(tag, new ByteBufOutputStream(buf));
	}
}
