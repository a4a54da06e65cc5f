// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.chunk;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.BiomeProvider;

public class Chunk {
	public int field_76635_g;
	public int field_76647_h;
	public boolean func_177410_o() {
		return false;
	}
	public Biome func_177411_a(BlockPos p0, BiomeProvider p1) {
		return null;
	}
}
