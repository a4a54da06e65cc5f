// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
	public static IForgeRegistry<EntityEntry> ENTITIES;
	public static IForgeRegistry<Item> ITEMS;
	public static IForgeRegistry<IRecipe> RECIPES;
}
