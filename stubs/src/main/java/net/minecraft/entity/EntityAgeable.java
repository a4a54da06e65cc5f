// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.world.World;

public class EntityAgeable extends EntityCreature {
	public EntityAgeable(World world) {
		super(world);
	}
	public EntityAgeable func_90011_a(EntityAgeable p0) {
		return null;
	}
}
