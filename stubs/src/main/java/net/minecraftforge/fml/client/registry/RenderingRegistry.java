// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.client.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

/** The entity renderers registered per entity class: factories, and ready-made renderers. */
public class RenderingRegistry {
	private static final Map<Class<? extends Entity>, IRenderFactory<?>> FACTORIES = new HashMap<>();
	private static final Map<Class<? extends Entity>, Render<? extends Entity>> RENDERERS = new HashMap<>();

	public static <T extends Entity> void registerEntityRenderingHandler(Class<T> p0, IRenderFactory<? super T> p1) {
		FACTORIES.put(p0, p1);
	}
	public static void registerEntityRenderingHandler(Class<? extends Entity> p0, Render<? extends Entity> p1) {
		RENDERERS.put(p0, p1);
	}
	/** The renderer for the class: a new one from its factory if it has one (factories win), else the registered one, else null. */
	public static Render<? extends Entity> createRenderer(Class<? extends Entity> entityClass, RenderManager manager) {
		IRenderFactory<?> factory = FACTORIES.get(entityClass);
		return factory != null ? factory.createRenderFor(manager) : RENDERERS.get(entityClass);
	}
}
