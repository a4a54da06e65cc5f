// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
	public static final VertexFormat field_181708_h = new VertexFormat();
	public static final VertexFormat field_181710_j = new VertexFormat();
}
