// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** Renders one kind of entity (nothing is drawn here). */
public abstract class Render<T extends Entity> {
	protected final RenderManager renderManager;

	protected Render(RenderManager p0) {
		renderManager = p0;
	}
	protected abstract ResourceLocation func_110775_a(T p0);
	public void func_76986_a(T p0, double p1, double p2, double p3, float p4, float p5) { }
}
