// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.text;

public abstract class TextComponentBase implements ITextComponent {
	/** A formatting code letter for the whole component (e.g. 'c' red), or 0 for none. */
	private char formatting;

	/** Gives the component a formatting code, e.g. 'c' for red; returns this. */
	public TextComponentBase setFormatting(char code) {
		formatting = code;
		return this;
	}
	public String func_150254_d() {
		String text = func_150260_c();
		return formatting == 0 ? text : "\u00a7" + formatting + text + "\u00a7r";
	}
	@Override
	public String toString() {
		return func_150260_c();
	}
}
