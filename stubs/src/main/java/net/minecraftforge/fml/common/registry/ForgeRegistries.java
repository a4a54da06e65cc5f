// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * This stub has six registries; Forge also has biomes, sound events, potion types and villager
 * professions.
 */
public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<Block>(Block.class, new ResourceLocation("air"), Block.field_149771_c);
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<Item>(Item.class, null, Item.field_150901_e);
	public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<Potion>(Potion.class, null, Potion.field_188414_b);
	public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<Enchantment>(Enchantment.class, null, null);
	public static final IForgeRegistry<IRecipe> RECIPES = new ForgeRegistry<IRecipe>(IRecipe.class, null, null);
	public static final IForgeRegistry<EntityEntry> ENTITIES = new ForgeRegistry<EntityEntry>(EntityEntry.class, null, null);
}
