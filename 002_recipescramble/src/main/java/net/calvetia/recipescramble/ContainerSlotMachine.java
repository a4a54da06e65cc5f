package net.calvetia.recipescramble;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ContainerHopper;
import net.minecraft.inventory.IInventory;

/**
 * The slot machine's stake slot above the player inventory, laid out like a hopper (GUI height
 * 133).
 */
public class ContainerSlotMachine extends ContainerHopper {

	/**
	 * All slots and layout come from ContainerHopper; this class only gives the container its own
	 * type.
	 */
	public ContainerSlotMachine(InventoryPlayer playerInventory, IInventory inventory, EntityPlayer player) {
		super(playerInventory, inventory, player);
	}
}
