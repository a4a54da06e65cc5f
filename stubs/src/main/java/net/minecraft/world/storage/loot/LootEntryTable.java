// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.List;
import java.util.Random;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.conditions.LootCondition;

/** An entry that yields what another loot table generates. */
public class LootEntryTable extends LootEntry {
	private final ResourceLocation table;

	public LootEntryTable(ResourceLocation p0, int p1, int p2, LootCondition[] p3, String p4) {
		super(p1, p2, p3, p4);
		table = p0;
	}
	public void addLoot(List<ItemStack> loot, Random rand, float luck, LootTableManager tables) {
		// A table that reaches itself overflows the stack; the host stops the loop.
		loot.addAll(tables.get(table).generate(rand, luck, tables));
	}
}
