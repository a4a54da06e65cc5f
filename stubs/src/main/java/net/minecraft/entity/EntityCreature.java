// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;

/** A mob that walks about. */
public class EntityCreature extends EntityLiving {
	public EntityCreature(World world) {
		super(world);
	}
}
