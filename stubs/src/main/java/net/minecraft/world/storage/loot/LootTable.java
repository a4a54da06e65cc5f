// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.item.ItemStack;

/** Pools of loot, each drawn from in turn when the table generates (fills a chest, drops...). */
public class LootTable {
	private final List<LootPool> pools = new ArrayList<>();

	public LootTable(LootPool... pools) {
		for (LootPool p : pools)
			addPool(p);
	}
	/** Adds a pool; its name must not be taken in this table. */
	public void addPool(LootPool p0) {
		// Never frozen here; the host refuses new pools after LootTableLoadEvent.
		if (getPool(p0.getName()) != null)
			throw new IllegalArgumentException("Loot table already has a pool named " + p0.getName());
		pools.add(p0);
	}
	public LootPool getPool(String name) {
		for (LootPool p : pools)
			if (p.getName().equals(name))
				return p;
		return null;
	}
	/** The loot of one draw; luck is the opener's luck (0 for most). */
	public List<ItemStack> generate(Random rand, float luck, LootTableManager tables) {
		List<ItemStack> loot = new ArrayList<>();
		for (LootPool p : pools)
			p.addLoot(loot, rand, luck, tables);
		return loot;
	}
}
