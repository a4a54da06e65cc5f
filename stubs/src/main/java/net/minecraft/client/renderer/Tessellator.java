// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

/** The shared vertex buffer; draw ends the shape being built (nothing is drawn). */
public class Tessellator {
	private static final Tessellator INSTANCE = new Tessellator();
	private final BufferBuilder buffer = new BufferBuilder();

	public static Tessellator func_178181_a() {
		return INSTANCE;
	}
	public BufferBuilder func_178180_c() {
		return buffer;
	}
	public void func_78381_a() {
		buffer.finishDrawing();
	}
}
