// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.item.ItemStack;

public class LivingEquipmentChangeEvent extends LivingEvent {
	public ItemStack getTo() {
		return null;
	}
}
