// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;

/** A crop that ages 0 to 7; each growth step is reported with CropGrowEvent.Post. */
public class BlockCrops extends Block {
	private static final PropertyInteger AGE = PropertyInteger.create("age", 0, 7);

	public BlockCrops() {
		super(Material.PLANTS, AGE);
	}
	// A random tick: one chance in three to grow a step.
	public void func_180650_b(World p0, BlockPos p1, IBlockState p2, Random p3) {
		// In Minecraft, crops also need light 9 and post CropGrowEvent.Pre first.
		if (p2.func_177229_b(AGE) < 7 && p3.nextInt(3) == 0) {
			grow(p0, p1, p2);
		}
	}
	public void grow(World world, BlockPos pos, IBlockState state) {
		int age = state.func_177229_b(AGE);
		if (age < 7) {
			IBlockState grown = state.func_177226_a(AGE, age + 1);
			world.func_175656_a(pos, grown);
			MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(world, pos, state, world.func_180495_p(pos)));
		}
	}
}
