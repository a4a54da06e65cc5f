// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
	public EntityPlayer(World world) {
		super(world);
	}
	public InventoryPlayer field_71071_by;
	public PlayerCapabilities field_71075_bZ;
	public void func_146105_b(ITextComponent p0, boolean p1) { }
	public boolean func_175151_a(BlockPos p0, EnumFacing p1, ItemStack p2) {
		return false;
	}
	public boolean func_184812_l_() {
		return false;
	}
	public void func_71007_a(IInventory p0) { }
	public EntityItem func_71019_a(ItemStack p0, boolean p1) {
		return null;
	}
	public void openGui(Object p0, int p1, World p2, int p3, int p4, int p5) { }
}
