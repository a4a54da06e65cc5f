// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

/** GL helpers; there is no GL here, so they do nothing. */
public class OpenGlHelper {
	public static int field_77476_b;
	public static void func_77475_a(int p0, float p1, float p2) { }
}
