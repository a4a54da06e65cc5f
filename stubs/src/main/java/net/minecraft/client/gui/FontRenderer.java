// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui;

/** Draws nothing; every character is 6 pixels wide and a line is 9 pixels high. */
public class FontRenderer {
	public int field_78288_b = 9;
	public int func_78256_a(String p0) {
		return p0 == null ? 0 : 6 * p0.length();
	}
	/** Returns the x where the text ends. */
	public int func_78276_b(String p0, int p1, int p2, int p3) {
		return p1 + func_78256_a(p0);
	}
}
