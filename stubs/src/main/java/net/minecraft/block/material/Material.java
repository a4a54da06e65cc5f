// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.material;

public class Material {
	public static Material field_151576_e;
}
