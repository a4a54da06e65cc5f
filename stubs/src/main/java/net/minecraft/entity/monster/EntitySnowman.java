// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;

import net.minecraft.world.World;

public class EntitySnowman extends EntityCreature {
	public EntitySnowman(World world) {
		super(world);
	}
}
