// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
	public EntityItem(World world) {
		super(world);
	}
	public EntityItem(World p0, double p1, double p2, double p3, ItemStack p4) {
		super(p0);
	}
	public void func_145799_b(String p0) { }
	public String func_145800_j() {
		return null;
	}
	public void func_174869_p() { }
	public void func_92058_a(ItemStack p0) { }
	public ItemStack func_92059_d() {
		return null;
	}
}
