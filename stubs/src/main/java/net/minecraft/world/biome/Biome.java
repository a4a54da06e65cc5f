// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.biome;

import net.minecraft.entity.EntityLiving;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
	public float func_76727_i() {
		return 0.0F;
	}

	public static class SpawnListEntry {
		public SpawnListEntry(Class<? extends EntityLiving> p0, int p1, int p2, int p3) {
		}
	}
}
