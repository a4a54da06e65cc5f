// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.entity;

import net.minecraft.client.util.RecipeBookClient;
import net.minecraft.stats.RecipeBook;
import net.minecraft.world.World;

/** The client's own player, with its client-side recipe book. */
public class EntityPlayerSP extends AbstractClientPlayer {
	private final RecipeBookClient recipeBook = new RecipeBookClient();

	public EntityPlayerSP(World world, String name) {
		super(world, name);
	}
	public RecipeBook func_192035_E() {
		return recipeBook;
	}
}
