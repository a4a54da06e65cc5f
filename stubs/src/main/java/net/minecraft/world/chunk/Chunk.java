// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.chunk;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;

/** A 16x16 column of a world (its blocks are kept by the world). */
public class Chunk {
	public final int field_76635_g;
	public final int field_76647_h;
	private boolean loaded;

	public Chunk(int x, int z) {
		this.field_76635_g = x;
		this.field_76647_h = z;
	}
	public boolean func_177410_o() {
		return loaded;
	}
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	public Biome func_177411_a(BlockPos pos, BiomeProvider provider) {
		return provider.getBiome();
	}
}
