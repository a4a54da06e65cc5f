// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * An item stack lying in the world. It falls and slides; once its pickup delay is over, a player touching it takes
 * as much of the stack as fits in the inventory. It vanishes after 6000 ticks.
 */
public class EntityItem extends Entity {
	private ItemStack stack = ItemStack.field_190927_a;
	private int pickupDelay;
	private int age;
	private String thrower;

	public EntityItem(World world) {
		super(world);
		field_70130_N = 0.25F;
		height = 0.25F;
	}
	public EntityItem(World world, double x, double y, double z, ItemStack stack) {
		this(world);
		func_70107_b(x, y, z);
		this.stack = stack;
		field_70177_z = (float) (Math.random() * 360.0D);
		field_70159_w = Math.random() * 0.2D - 0.1D;
		field_70181_x = 0.2D;
		field_70179_y = Math.random() * 0.2D - 0.1D;
	}
	public ItemStack func_92059_d() {
		return stack;
	}
	public void func_92058_a(ItemStack stack) {
		this.stack = stack;
	}
	public String func_145800_j() {
		return thrower;
	}
	public void func_145799_b(String thrower) {
		this.thrower = thrower;
	}
	public void func_174869_p() {
		pickupDelay = 10;
	}
	public void setPickupDelay(int ticks) {
		pickupDelay = ticks;
	}

	public void func_70071_h_() {
		super.func_70071_h_();
		if (field_70170_p.field_72995_K || isDead)
			return;
		if (stack.func_190926_b()) {
			func_70106_y();
			return;
		}
		if (pickupDelay > 0)
			pickupDelay--;
		field_70181_x -= 0.04D;
		move(field_70159_w, field_70181_x, field_70179_y);
		double friction = onGround ? 0.588D : 0.98D;
		field_70159_w *= friction;
		field_70179_y *= friction;
		field_70181_x *= 0.98D;
		// The lifespan is fixed at 6000 ticks in this stub, whereas Forge takes it from the item's
		// getEntityLifespan.
		if (++age >= 6000) {
			func_70106_y();
			return;
		}
		// Picking up here posts no EntityItemPickupEvent, unlike Forge, and item entities lying
		// close together are never merged, unlike the game.
		if (pickupDelay == 0)
			for (EntityPlayer player : field_70170_p.func_72872_a(EntityPlayer.class, func_174813_aQ().func_72314_b(1.0D, 0.5D, 1.0D)))
				if (!player.isDeadOrDying() && !stack.func_190926_b()) {
					player.field_71071_by.func_70441_a(stack);
					if (stack.func_190926_b())
						func_70106_y();
				}
	}

	protected void func_70014_b(NBTTagCompound nbt) {
		nbt.func_74782_a("Item", stack.serializeNBT());
		nbt.func_74768_a("Age", age);
		nbt.func_74768_a("PickupDelay", pickupDelay);
		if (thrower != null)
			nbt.func_74778_a("Thrower", thrower);
	}
	protected void func_70037_a(NBTTagCompound nbt) {
		if (nbt.func_74764_b("Item"))
			stack = new ItemStack(nbt.func_74775_l("Item"));
		age = nbt.func_74762_e("Age");
		pickupDelay = nbt.func_74762_e("PickupDelay");
		if (nbt.func_74764_b("Thrower"))
			thrower = nbt.func_74779_i("Thrower");
	}
}
