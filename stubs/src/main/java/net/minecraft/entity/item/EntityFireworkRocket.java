// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityFireworkRocket extends Entity {
	public EntityFireworkRocket(World world) {
		super(world);
	}
	public EntityFireworkRocket(World p0, ItemStack p1, EntityLivingBase p2) {
		super(p0);
	}
}
