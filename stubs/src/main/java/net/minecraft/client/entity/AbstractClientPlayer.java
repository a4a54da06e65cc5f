// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;

import net.minecraft.world.World;

public class AbstractClientPlayer extends EntityPlayer {
	public AbstractClientPlayer(World world) {
		super(world);
	}
}
