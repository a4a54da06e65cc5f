// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
	public TextComponentString(String p0) {
	}
}
