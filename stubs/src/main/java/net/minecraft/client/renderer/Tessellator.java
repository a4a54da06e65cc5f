// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

public class Tessellator {
	public static Tessellator func_178181_a() {
		return null;
	}
	public BufferBuilder func_178180_c() {
		return null;
	}
	public void func_78381_a() { }
}
