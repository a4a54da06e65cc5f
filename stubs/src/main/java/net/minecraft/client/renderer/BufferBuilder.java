// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

/** Builds nothing to draw; only checks that begin and the tessellator's draw come in pairs. */
public class BufferBuilder {
	private boolean building;

	public void func_178969_c(double p0, double p1, double p2) { }
	public BufferBuilder func_181662_b(double p0, double p1, double p2) {
		return this;
	}
	public BufferBuilder func_187315_a(double p0, double p1) {
		return this;
	}
	public BufferBuilder func_181663_c(float p0, float p1, float p2) {
		return this;
	}
	public void func_181668_a(int p0, VertexFormat p1) {
		if (building) {
			throw new IllegalStateException("Already building");
		}
		building = true;
	}
	public void func_181675_d() {
	}
	void finishDrawing() {
		if (!building) {
			throw new IllegalStateException("Not building");
		}
		building = false;
	}
}
