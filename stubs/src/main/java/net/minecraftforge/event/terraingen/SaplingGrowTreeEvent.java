// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.terraingen;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;

/** Posted on MinecraftForge.TERRAIN_GEN_BUS; result DENY: the sapling does not grow. */
public class SaplingGrowTreeEvent extends WorldEvent {
	private final Random rand;
	private final BlockPos pos;

	public SaplingGrowTreeEvent(World world, Random rand, BlockPos pos) {
		super(world);
		this.rand = rand;
		this.pos = pos;
	}
	public BlockPos getPos() {
		return pos;
	}
	public Random getRand() {
		return rand;
	}
}
