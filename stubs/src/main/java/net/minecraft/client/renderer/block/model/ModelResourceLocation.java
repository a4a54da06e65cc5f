// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

/** A model name: a resource location plus a variant, written "namespace:path#variant". */
public class ModelResourceLocation extends ResourceLocation {
	private final String variant;

	public ModelResourceLocation(ResourceLocation p0, String p1) {
		super(p0.func_110624_b(), p0.func_110623_a());
		// The variant is kept as given; Minecraft lowercases it.
		variant = p1;
	}
	public boolean equals(Object o) {
		return o instanceof ModelResourceLocation && super.equals(o) && variant.equals(((ModelResourceLocation) o).variant);
	}
	public int hashCode() {
		return 31 * super.hashCode() + variant.hashCode();
	}
	public String toString() {
		return super.toString() + "#" + variant;
	}
}
