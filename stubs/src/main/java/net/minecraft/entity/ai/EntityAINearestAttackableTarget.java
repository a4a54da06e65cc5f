// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

/** Makes the entity target the nearest entity of a class. */
public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAIBase {
	public final EntityCreature taskOwner;
	public final Class<T> targetClass;
	public final boolean shouldCheckSight;

	public EntityAINearestAttackableTarget(EntityCreature owner, Class<T> targetClass, boolean checkSight) {
		this.taskOwner = owner;
		this.targetClass = targetClass;
		this.shouldCheckSight = checkSight;
	}
}
