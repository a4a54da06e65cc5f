// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
	public static <T extends Entity> void registerEntityRenderingHandler(Class<T> p0, IRenderFactory<? super T> p1) { }
	public static void registerEntityRenderingHandler(Class<? extends Entity> p0, Render<? extends Entity> p1) { }
}
