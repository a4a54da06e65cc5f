// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.List;
import java.util.Random;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

/** One choice of a pool: drawn with chance weight (+ quality x luck) against the pool's other entries. */
public abstract class LootEntry {
	protected final int weight;
	protected final int quality;
	protected final LootCondition[] conditions;
	protected final String entryName;

	protected LootEntry(int weight, int quality, LootCondition[] conditions, String entryName) {
		this.weight = weight;
		this.quality = quality;
		this.conditions = conditions;
		this.entryName = entryName;
	}
	public int getEffectiveWeight(float luck) {
		return Math.max((int) Math.floor(weight + quality * luck), 0);
	}
	/** Adds what this entry yields. */
	public abstract void addLoot(List<ItemStack> loot, Random rand, float luck, LootTableManager tables);
}
