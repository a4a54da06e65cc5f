// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.chunk;

public interface IChunkProvider {
	default Chunk func_186025_d(int p0, int p1) {
		return null;
	}
}
