// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.entity;

/** What renderers are made with (RenderingRegistry holds the renderer of each entity class). */
public class RenderManager {
}
