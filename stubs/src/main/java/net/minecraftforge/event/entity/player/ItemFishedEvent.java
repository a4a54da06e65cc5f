// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class ItemFishedEvent extends PlayerEvent {
	public NonNullList<ItemStack> getDrops() {
		return null;
	}
}
