// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

/** Lighting switches; there is no GL here, so they do nothing. */
public class RenderHelper {
	public static void func_74519_b() { }
	public static void func_74520_c() { }
}
