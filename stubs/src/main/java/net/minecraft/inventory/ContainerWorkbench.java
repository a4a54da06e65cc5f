// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A crafting table's 3x3 grid and result slot, used by one player. */
public class ContainerWorkbench extends Container {
	private final EntityPlayer field_192390_i;
	private final World world;
	private final BlockPos pos;
	public final InventoryCrafting craftMatrix = new InventoryCrafting(this, 3, 3);
	public final IInventory craftResult = new InventoryBasic("Result", false, 1);

	public ContainerWorkbench(InventoryPlayer playerInventory, World world, BlockPos pos) {
		field_192390_i = playerInventory.player;
		this.world = world;
		this.pos = pos;
	}
	public boolean func_75145_c(EntityPlayer p0) {
		// Ignores p0; Minecraft also needs the player within 8 blocks.
		return world.func_180495_p(pos).func_177230_c() == Blocks.field_150462_ai;
	}
	public void func_75130_a(IInventory p0) {
		slotChangedCraftingGrid(world, craftMatrix, craftResult);
	}
	public ItemStack takeCraftResult() {
		return takeCraftResult(field_192390_i, craftMatrix, craftResult);
	}
}
