// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.terraingen;

import java.util.Random;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.world.WorldEvent;

public class SaplingGrowTreeEvent extends WorldEvent {
	public BlockPos getPos() {
		return null;
	}
	public Random getRand() {
		return null;
	}
}
