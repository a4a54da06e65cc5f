// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.biome;

/** Gives the biomes of a world (every position of a world here has the world's one biome). */
public class BiomeProvider {
	private final Biome biome;

	public BiomeProvider(Biome biome) {
		this.biome = biome;
	}
	public Biome getBiome() {
		return biome;
	}
}
