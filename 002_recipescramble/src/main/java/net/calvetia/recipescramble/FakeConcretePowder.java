package net.calvetia.recipescramble;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockConcretePowder;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Takes the place of placed concrete powder. When it hardens, the "Concrete odds" setting gives
 * the chance that it becomes a random craftable block instead of concrete.
 */
public class FakeConcretePowder extends BlockConcretePowder {

	public FakeConcretePowder() {
		super.setRegistryName("recipescramble", "fakeconcretepowder");
		super.func_149663_c("fakeconcretepowder");
	}

	/**
	 * Each of the three hooks runs the vanilla logic first, then rolls in onHarden.
	 */
	@Override
	public void func_176213_c(World worldIn, BlockPos pos, IBlockState state) {
		super.func_176213_c(worldIn, pos, state);
		onHarden(worldIn, pos);
	}

	@Override
	public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
		super.func_189540_a(state, worldIn, pos, blockIn, fromPos);
		onHarden(worldIn, pos);
	}

	@Override
	public void func_176502_a_(World worldIn, BlockPos pos, IBlockState fallingState, IBlockState hitState) {
		super.func_176502_a_(worldIn, pos, fallingState, hitState);
		onHarden(worldIn, pos);
	}

	/**
	 * Drops the vanilla powder, as this block has no item of its own.
	 */
	@Override
	public Item func_180660_a(IBlockState state, Random rand, int fortune) {
		return Item.func_150898_a(Blocks.field_192444_dS);
	}

	/**
	 * The vanilla code has already turned the powder into concrete if it touched water; this
	 * block is then no longer at pos.
	 */
	private void onHarden(World worldIn, BlockPos pos) {
		// The roll happens only on the server, and only when this block is gone from pos; the
		// default 0.125 is one chance in eight.
		if (!worldIn.field_72995_K && worldIn.func_180495_p(pos).func_177230_c() != this
				&& Math.random() < RecipeScramble.settings.get("Settings", "Concrete odds", 0.125, "Odds that a random block will grow when concrete cures").getDouble(0.125)) {
			// If the list is empty, the get below throws, since the index is then always 0.
			EventHandler.populateCraftableBlocks();
			// The index is floor(random * size), in 0..size-1, e.g. size 40 and random 0.99 give
			// 39.
			worldIn.func_175656_a(pos, EventHandler.craftableBlockStates.get((int) Math.floor(Math.random() * EventHandler.craftableBlockStates.size())));
		}
	}
}
