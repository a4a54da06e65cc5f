// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LootTableLoadEvent extends Event {
	private final ResourceLocation name;
	/**
	 * Fixed here; Forge's event lets handlers replace it with setTable.
	 */
	private final LootTable table;

	public LootTableLoadEvent(ResourceLocation name, LootTable table) {
		this.name = name;
		this.table = table;
	}
	@Override
	public boolean isCancelable() {
		return true;
	}
	public ResourceLocation getName() {
		return name;
	}
	public LootTable getTable() {
		return table;
	}
}
