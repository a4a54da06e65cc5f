// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class LivingEquipmentChangeEvent extends LivingEvent {
	private final ItemStack to;

	public LivingEquipmentChangeEvent(EntityLivingBase entity, ItemStack to) {
		super(entity);
		this.to = to;
	}
	public ItemStack getTo() {
		return to;
	}
}
