// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
	public EntityPlayer player;

	public static class ItemCraftedEvent extends PlayerEvent {
		public ItemStack crafting;
	}

	public static class PlayerLoggedInEvent extends PlayerEvent {
	}
}
