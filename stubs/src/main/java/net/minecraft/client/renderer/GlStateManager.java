// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

/** GL state switches; there is no GL here, so they do nothing. */
public class GlStateManager {
	public static void func_179126_j() { }
	public static void func_179090_x() { }
	public static void func_179098_w() { }
	public static void func_179131_c(float p0, float p1, float p2, float p3) { }
	public static void func_179145_e() { }
}
