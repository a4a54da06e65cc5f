// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.entity;

import net.minecraft.stats.RecipeBook;

import net.minecraft.world.World;

public class EntityPlayerSP extends AbstractClientPlayer {
	public EntityPlayerSP(World world) {
		super(world);
	}
	public RecipeBook func_192035_E() {
		return null;
	}
}
