// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

public class NBTTagList extends NBTBase {
	public NBTTagList() {
	}
	public void func_150304_a(int p0, NBTBase p1) { }
	public void func_74742_a(NBTBase p0) { }
}
