// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
	public void func_178969_c(double p0, double p1, double p2) { }
	public BufferBuilder func_181662_b(double p0, double p1, double p2) {
		return null;
	}
	public BufferBuilder func_181663_c(float p0, float p1, float p2) {
		return null;
	}
	public void func_181668_a(int p0, VertexFormat p1) { }
	public void func_181675_d() { }
}
