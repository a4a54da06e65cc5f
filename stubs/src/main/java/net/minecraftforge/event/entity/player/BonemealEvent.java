// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Canceled: the bone meal does nothing. Result ALLOW: a handler used the bone meal (the host takes one). */
public class BonemealEvent extends PlayerEvent {
	private final World world;
	private final BlockPos pos;

	public BonemealEvent(EntityPlayer player, World world, BlockPos pos) {
		super(player);
		this.world = world;
		this.pos = pos;
	}
	@Override
	public boolean isCancelable() {
		return true;
	}
	public BlockPos getPos() {
		return pos;
	}
	public World getWorld() {
		return world;
	}
}
