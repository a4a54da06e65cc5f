// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
	private final EntityLivingBase entityLiving;

	public LivingEvent(EntityLivingBase entity) {
		super(entity);
		this.entityLiving = entity;
	}
	public EntityLivingBase getEntityLiving() {
		return entityLiving;
	}
}
