// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common;

import java.util.List;

public class Loader {
	public static Loader instance() {
		return null;
	}
	public List<ModContainer> getActiveModList() {
		return null;
	}
}
