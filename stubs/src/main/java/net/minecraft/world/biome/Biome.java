// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.biome;

import net.minecraft.entity.EntityLiving;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A biome: a name and how much it rains there. */
public class Biome extends IForgeRegistryEntry.Impl<Biome> {
	public static final Biome PLAINS = new Biome("Plains", 0.4F);
	public static final Biome HELL = new Biome("Hell", 0.0F);
	public static final Biome SKY = new Biome("The End", 0.5F);

	private final String name;
	private final float rainfall;

	public Biome(String name, float rainfall) {
		this.name = name;
		this.rainfall = rainfall;
	}
	public String toString() {
		return name;
	}
	public float func_76727_i() {
		return rainfall;
	}

	public static class SpawnListEntry {
		public final Class<? extends EntityLiving> entityClass;
		public final int itemWeight;
		public final int minGroupCount;
		public final int maxGroupCount;

		public SpawnListEntry(Class<? extends EntityLiving> entityClass, int weight, int min, int max) {
			this.entityClass = entityClass;
			this.itemWeight = weight;
			this.minGroupCount = min;
			this.maxGroupCount = max;
		}
	}
}
