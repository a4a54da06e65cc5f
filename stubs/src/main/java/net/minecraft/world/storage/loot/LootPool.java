// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import net.minecraft.world.storage.loot.conditions.LootCondition;

public class LootPool {
	public LootPool(LootEntry[] p0, LootCondition[] p1, RandomValueRange p2, RandomValueRange p3, String p4) {
	}
}
