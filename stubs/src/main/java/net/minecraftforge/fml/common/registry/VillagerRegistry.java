// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import java.util.Random;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class VillagerRegistry {
	public static VillagerRegistry.VillagerProfession getById(int p0) {
		return null;
	}
	public static void setRandomProfession(EntityZombieVillager p0, Random p1) { }
	public static void setRandomProfession(EntityVillager p0, Random p1) { }

	public static class VillagerCareer {
		public VillagerRegistry.VillagerCareer addTrade(int p0, EntityVillager.ITradeList... p1) {
			return null;
		}
	}

	public static class VillagerProfession extends IForgeRegistryEntry.Impl<VillagerRegistry.VillagerProfession> {
		public VillagerRegistry.VillagerCareer getCareer(int p0) {
			return null;
		}
	}
}
