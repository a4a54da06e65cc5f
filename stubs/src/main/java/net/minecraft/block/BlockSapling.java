// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block;

import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.terraingen.SaplingGrowTreeEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Grows in two stages, then into a tree (SaplingGrowTreeEvent first; DENY stops it). */
public class BlockSapling extends Block {
	private static final PropertyInteger STAGE = PropertyInteger.create("stage", 0, 1);

	public BlockSapling() {
		super(Material.PLANTS, STAGE);
	}
	public void func_180650_b(World p0, BlockPos p1, IBlockState p2, Random p3) {
		// In Minecraft, saplings also need light 9 above.
		if (p3.nextInt(7) == 0) {
			if (p2.func_177229_b(STAGE) == 0) {
				p0.func_175656_a(p1, p2.func_177226_a(STAGE, 1));
			} else {
				func_176476_e(p0, p1, p2, p3);
			}
		}
	}
	// A log trunk of 4 to 6 blocks with leaves round its top.
	public void func_176476_e(World p0, BlockPos p1, IBlockState p2, Random p3) {
		SaplingGrowTreeEvent event = new SaplingGrowTreeEvent(p0, p3, p1);
		MinecraftForge.TERRAIN_GEN_BUS.post(event);
		if (event.getResult() == Event.Result.DENY) {
			return;
		}
		// Minecraft grows the tree with a generator for the sapling's type.
		int height = 4 + p3.nextInt(3);
		IBlockState leaves = Block.field_149771_c.func_82594_a(new ResourceLocation("leaves")).func_176223_P();
		for (int y = height - 2; y <= height; y++) {
			for (int x = -1; x <= 1; x++) {
				for (int z = -1; z <= 1; z++) {
					if (p0.func_175623_d(p1.func_177982_a(x, y, z))) {
						p0.func_175656_a(p1.func_177982_a(x, y, z), leaves);
					}
				}
			}
		}
		for (int y = 0; y < height; y++) {
			p0.func_175656_a(p1.func_177982_a(0, y, 0), Blocks.field_150364_r.func_176223_P());
		}
	}
}
