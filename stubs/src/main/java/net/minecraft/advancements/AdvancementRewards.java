// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** What completing an advancement gives: recipes to unlock. */
public class AdvancementRewards {
	private final ResourceLocation[] field_192117_d;

	public AdvancementRewards(ResourceLocation... recipes) {
		this.field_192117_d = recipes;
	}
	/** Unlocks the reward recipes (those registered) in the player's recipe book. */
	public void apply(EntityPlayerMP player) {
		// Only recipes here; Minecraft also grants experience and loot.
		List<IRecipe> list = new ArrayList<>();
		for (ResourceLocation name : field_192117_d) {
			IRecipe recipe = ForgeRegistries.RECIPES.getValue(name);
			if (recipe != null)
				list.add(recipe);
		}
		player.func_192037_E().func_193835_a(list, player);
	}
}
