// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.List;
import java.util.Random;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

/** An entry that yields one of an item. */
public class LootEntryItem extends LootEntry {
	private final Item item;

	public LootEntryItem(Item item, int weight, String entryName) {
		super(weight, 0, new LootCondition[0], entryName);
		this.item = item;
	}
	public void addLoot(List<ItemStack> loot, Random rand, float luck, LootTableManager tables) {
		loot.add(new ItemStack(item));
	}
}
