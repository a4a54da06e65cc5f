// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockDynamicLiquid;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.BlockSand;

/** Filled by Bootstrap.register() (first use of this class runs it). */
public class Blocks {
	static {
		// The real class throws when it is used before bootstrap instead of running it, and its
		// fields are final; here they are set from outside.
		Bootstrap.register();
	}
	public static Block field_150322_A;
	public static Block field_150325_L;
	public static BlockPistonBase field_150331_J;
	public static Block field_150344_f;
	public static Block field_150346_d;
	public static Block field_150347_e;
	public static Block field_150348_b;
	public static BlockGrass field_150349_c;
	public static Block field_150350_a;
	public static Block field_150351_n;
	public static BlockSand field_150354_m;
	public static BlockDynamicLiquid field_150356_k;
	public static Block field_150357_h;
	public static Block field_150363_s;
	public static Block field_150364_r;
	public static Block field_150382_bo;
	public static BlockCauldron field_150383_bp;
	public static Block field_150409_cd;
	public static Block field_150424_aL;
	public static Block field_150426_aN;
	public static Block field_150431_aC;
	public static Block field_150432_aD;
	public static Block field_150433_aE;
	public static Block field_150435_aG;
	public static BlockHopper field_150438_bZ;
	public static Block field_150440_ba;
	public static Block field_150460_al;
	public static Block field_150462_ai;
	public static Block field_150467_bQ;
	public static BlockFire field_150480_ab;
	public static Block field_150483_bI;
	public static Block field_192444_dS;
}
