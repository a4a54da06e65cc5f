// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage;

import java.io.File;

public interface ISaveHandler {
	default File func_75765_b() {
		return null;
	}
}
