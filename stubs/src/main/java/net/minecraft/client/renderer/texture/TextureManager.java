// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

/** Loads no textures; remembers the one bound last. */
public class TextureManager {
	private ResourceLocation bound;

	public void func_110577_a(ResourceLocation p0) {
		bound = p0;
	}
	public ResourceLocation getBoundTexture() {
		return bound;
	}
}
