// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.chunk;

public interface IChunkProvider {
	/** The chunk at chunk coordinates x, z, loading it if needed. */
	Chunk func_186025_d(int x, int z);
}
