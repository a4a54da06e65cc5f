// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.text;

public interface ITextComponent {
	/** The text with its colour code (section sign + code) in front, as chat and tooltips show it. */
	String func_150254_d();
	/** The text alone (formatting codes typed into the text itself stay in it). */
	String func_150260_c();
}
