// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage;

import java.io.File;

/** Where a world keeps its files. */
public interface ISaveHandler {
	File func_75765_b();
}
