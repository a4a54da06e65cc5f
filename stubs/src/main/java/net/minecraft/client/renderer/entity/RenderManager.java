// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

/** Holds the renderer of each entity class. */
public class RenderManager {
	private final Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new HashMap<>();

	/** The renderer for an entity class: built once from its registered factory, else the registered renderer (or null). */
	public Render<? extends Entity> getRenderer(Class<? extends Entity> entityClass) {
		return renderers.computeIfAbsent(entityClass, c -> RenderingRegistry.createRenderer(c, this));
	}
}
