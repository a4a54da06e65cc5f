// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.math;

public class Vec2f {
	public float field_189982_i;
	public float field_189983_j;
}
