// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
	public NBTTagString(String p0) {
	}
}
