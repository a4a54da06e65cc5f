// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BonemealEvent extends PlayerEvent {
	public BlockPos getPos() {
		return null;
	}
	public World getWorld() {
		return null;
	}
}
