// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The item of a block; with subtypes, its metadata picks the block state. */
public class ItemBlock extends Item {
	protected final Block block;

	public ItemBlock(Block p0) {
		block = p0;
	}
	public Block func_179223_d() {
		return block;
	}
	public String func_77658_a() {
		return block.getUnlocalizedName();
	}
	public String func_77667_c(ItemStack p0) {
		return block.getUnlocalizedName();
	}
	public CreativeTabs func_77640_w() {
		CreativeTabs tab = block.getCreativeTab();
		return tab != null ? tab : super.func_77640_w();
	}
	public void func_150895_a(CreativeTabs p0, NonNullList<ItemStack> p1) {
		if (!isInCreativeTab(p0)) {
			return;
		}
		// Minecraft asks block.getSubBlocks instead.
		int variants = getHasSubtypes() ? block.func_176194_O().func_177619_a().size() : 1;
		for (int meta = 0; meta < variants; meta++) {
			p1.add(new ItemStack(this, 1, meta));
		}
	}
	// Places the block on the clicked face (or in the clicked block if that can be replaced).
	public EnumActionResult func_180614_a(EntityPlayer p0, World p1, BlockPos p2, EnumHand p3, EnumFacing p4, float p5, float p6, float p7) {
		ItemStack stack = p0.func_184586_b(p3);
		if (stack.func_190926_b()) {
			return EnumActionResult.FAIL;
		}
		BlockPos target = p1.func_180495_p(p2).getMaterial().isReplaceable() ? p2 : p2.func_177972_a(p4);
		// Minecraft also checks edit permission and entities in the way, and plays the place
		// sound.
		if (!block.func_176196_c(p1, target)) {
			return EnumActionResult.FAIL;
		}
		p1.func_175656_a(target, block.getStateFromMeta(getHasSubtypes() ? stack.func_77960_j() : 0));
		if (!p0.func_184812_l_()) {
			stack.shrink(1);
		}
		return EnumActionResult.SUCCESS;
	}
}
