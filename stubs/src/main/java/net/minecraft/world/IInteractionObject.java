// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;

public interface IInteractionObject extends IWorldNameable {
	default String func_174875_k() {
		return null;
	}
	default Container func_174876_a(InventoryPlayer p0, EntityPlayer p1) {
		return null;
	}
}
