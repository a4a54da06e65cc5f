// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.text;

public interface ITextComponent {
	default String func_150254_d() {
		return null;
	}
	default String func_150260_c() {
		return null;
	}
}
