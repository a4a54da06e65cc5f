// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
	private final String text;

	public TextComponentString(String p0) {
		text = p0;
	}
	public String func_150260_c() {
		return text;
	}
}
