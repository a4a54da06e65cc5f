// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

/** Draws rolls (+ bonus rolls x luck) entries by weight; each drawn entry adds its loot. */
public class LootPool {
	private final List<LootEntry> entries;
	private final LootCondition[] conditions;
	private final RandomValueRange rolls;
	private final RandomValueRange bonusRolls;
	private final String name;

	public LootPool(LootEntry[] p0, LootCondition[] p1, RandomValueRange p2, RandomValueRange p3, String p4) {
		entries = new ArrayList<>(Arrays.asList(p0));
		conditions = p1;
		rolls = p2;
		bonusRolls = p3;
		name = p4;
	}
	public String getName() {
		return name;
	}
	public void addLoot(List<ItemStack> loot, Random rand, float luck, LootTableManager tables) {
		// Pool and entry conditions are never tested; the host skips those that fail.
		int n = rolls.generateInt(rand) + (int) Math.floor(bonusRolls.generateFloat(rand) * luck);
		for (int i = 0; i < n; i++) {
			int total = 0;
			for (LootEntry e : entries)
				total += e.getEffectiveWeight(luck);
			if (total <= 0)
				return;
			int pick = rand.nextInt(total);
			for (LootEntry e : entries) {
				pick -= e.getEffectiveWeight(luck);
				if (pick < 0) {
					e.addLoot(loot, rand, luck, tables);
					break;
				}
			}
		}
	}
}
