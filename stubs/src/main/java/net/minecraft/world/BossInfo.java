// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

/** A boss bar: name, fill (0..1), colour and style. */
public abstract class BossInfo {
	protected ITextComponent name;
	protected BossInfo.Color color;
	protected BossInfo.Overlay overlay;
	protected float percent = 1.0F;

	public BossInfo(ITextComponent name, BossInfo.Color color, BossInfo.Overlay overlay) {
		this.name = name;
		this.color = color;
		this.overlay = overlay;
	}
	public ITextComponent getName() {
		return name;
	}
	public BossInfo.Color getColor() {
		return color;
	}
	public float getPercent() {
		return percent;
	}
	public void func_186735_a(float percent) {
		this.percent = percent;
	}
	public void func_186739_a(ITextComponent name) {
		this.name = name;
	}

	public static enum Color {
		PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE;
	}

	public static enum Overlay {
		PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20;
	}
}
