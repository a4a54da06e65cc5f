// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

/** Something a player can open a container on. */
public interface IInteractionObject extends IWorldNameable {
	String func_174875_k();
	Container func_174876_a(InventoryPlayer inventory, EntityPlayer player);
}
