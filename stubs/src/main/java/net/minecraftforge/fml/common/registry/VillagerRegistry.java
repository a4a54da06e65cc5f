// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** The villager professions (ids 0-5, as vanilla) with their careers and the trades of each career level. */
public class VillagerRegistry {
	/**
	 * This stub holds only the six vanilla professions, with ids as list positions; unlike Forge's
	 * profession registry, nothing here takes in mod-registered professions.
	 */
	private static final List<VillagerProfession> PROFESSIONS = new ArrayList<>();

	static {
		add("farmer", "farmer", "fisherman", "shepherd", "fletcher");
		add("librarian", "librarian", "cartographer");
		add("priest", "cleric");
		add("smith", "armor", "weapon", "tool");
		add("butcher", "butcher", "leather");
		add("nitwit", "nitwit");
	}
	private static void add(String name, String... careers) {
		VillagerProfession profession = new VillagerProfession(new ResourceLocation("minecraft", name));
		for (String career : careers)
			new VillagerCareer(profession, career);
		PROFESSIONS.add(profession);
	}
	/** The profession with that id, or null. */
	public static VillagerRegistry.VillagerProfession getById(int id) {
		return id >= 0 && id < PROFESSIONS.size() ? PROFESSIONS.get(id) : null;
	}
	public static int getId(VillagerProfession profession) {
		return PROFESSIONS.indexOf(profession);
	}
	public static void setRandomProfession(EntityZombieVillager villager, Random rand) {
		villager.setProfession(rand.nextInt(PROFESSIONS.size()));
	}
	public static void setRandomProfession(EntityVillager villager, Random rand) {
		VillagerProfession profession = PROFESSIONS.get(rand.nextInt(PROFESSIONS.size()));
		villager.setProfession(profession, rand.nextInt(profession.careers.size()));
	}

	public static class VillagerCareer {
		private final String name;
		/** Trades by level (index 0 = level 1). */
		private final List<List<EntityVillager.ITradeList>> trades = new ArrayList<>();

		public VillagerCareer(VillagerProfession profession, String name) {
			this.name = name;
			profession.careers.add(this);
		}
		public String toString() {
			return name;
		}
		public VillagerRegistry.VillagerCareer addTrade(int level, EntityVillager.ITradeList... lists) {
			while (trades.size() < level)
				trades.add(new ArrayList<>());
			trades.get(level - 1).addAll(Arrays.asList(lists));
			return this;
		}
		/** The trades of a level (empty for a level without any). */
		public List<EntityVillager.ITradeList> getTrades(int level) {
			return level >= 1 && level <= trades.size() ? Collections.unmodifiableList(trades.get(level - 1)) : Collections.emptyList();
		}
	}

	public static class VillagerProfession extends IForgeRegistryEntry.Impl<VillagerRegistry.VillagerProfession> {
		private final List<VillagerCareer> careers = new ArrayList<>();

		/**
		 * This stub takes only a registry name; Forge's constructor takes a name plus villager and
		 * zombie-villager texture paths.
		 */
		public VillagerProfession(ResourceLocation name) {
			setRegistryName(name);
		}
		/** The career with that id, or null. */
		public VillagerRegistry.VillagerCareer getCareer(int id) {
			return id >= 0 && id < careers.size() ? careers.get(id) : null;
		}
	}
}
