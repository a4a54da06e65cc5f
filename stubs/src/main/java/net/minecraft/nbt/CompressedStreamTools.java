// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInputStream;
import java.io.DataOutput;

public class CompressedStreamTools {
	public static NBTTagCompound func_74794_a(DataInputStream p0) {
		return null;
	}
	public static void func_74800_a(NBTTagCompound p0, DataOutput p1) { }
}
