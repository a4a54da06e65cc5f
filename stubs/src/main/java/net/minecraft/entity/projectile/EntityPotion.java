// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.projectile;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/** A thrown potion; it breaks on whatever it hits. */
public class EntityPotion extends EntityThrowable {
	private ItemStack potion = ItemStack.field_190927_a;

	public EntityPotion(World world) {
		super(world);
	}
	public void func_184541_a(ItemStack potion) {
		this.potion = potion;
	}
	public ItemStack getPotion() {
		return potion;
	}
	protected void func_70184_a(RayTraceResult result) {
		// Only removes the potion; the game also applies its effects where it breaks.
		func_70106_y();
	}
}
