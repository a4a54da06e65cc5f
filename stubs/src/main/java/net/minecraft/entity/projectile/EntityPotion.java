// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPotion extends EntityThrowable {
	public EntityPotion(World world) {
		super(world);
	}
	public void func_184541_a(ItemStack p0) { }
}
