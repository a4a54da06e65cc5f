// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Loads and binds no textures. */
public class TextureManager {
	public void func_110577_a(ResourceLocation p0) {
	}
}
