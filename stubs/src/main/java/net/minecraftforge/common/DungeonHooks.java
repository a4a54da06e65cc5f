// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

/** The mobs dungeon spawners may get, with their weights. */
public class DungeonHooks {
	private static final Map<ResourceLocation, Integer> MOBS = new LinkedHashMap<>();

	static {
		addDungeonMob(new ResourceLocation("minecraft", "skeleton"), 100);
		addDungeonMob(new ResourceLocation("minecraft", "zombie"), 200);
		addDungeonMob(new ResourceLocation("minecraft", "spider"), 100);
	}
	/** Adds the weight to the mob's weight (a new mob starts at 0); returns the mob's weight. */
	public static float addDungeonMob(ResourceLocation name, int rarity) {
		// Weights of zero or below are accepted here, while Forge throws on them.
		return MOBS.merge(name, rarity, Integer::sum);
	}
}
