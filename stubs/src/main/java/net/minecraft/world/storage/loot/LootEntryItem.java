// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.List;
import java.util.Random;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

/** An entry that yields a stack of one item (a count drawn from a range, a fixed metadata). */
public class LootEntryItem extends LootEntry {
	private final Item item;
	private final RandomValueRange count;
	private final RandomValueRange meta;

	public LootEntryItem(Item item, RandomValueRange count, RandomValueRange meta, int weight, int quality, String entryName) {
		super(weight, quality, new LootCondition[0], entryName);
		this.item = item;
		this.count = count;
		this.meta = meta;
	}
	public void addLoot(List<ItemStack> loot, Random rand, float luck, LootTableManager tables) {
		int n = count.generateInt(rand);
		if (n > 0)
			loot.add(new ItemStack(item, n, meta.generateInt(rand)));
	}
}
