// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public abstract class BossInfo {
	public void func_186735_a(float p0) { }
	public void func_186739_a(ITextComponent p0) { }

	public static enum Color {
		BLUE, RED, YELLOW;
	}

	public static enum Overlay {
		PROGRESS;
	}
}
