// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item.crafting;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/** Input stack -> result stack (keys by identity: ItemStack has no equals). Input metadata 32767 = any. */
public class FurnaceRecipes {
	private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
	/** A client joined to a dedicated server is another machine, so it has a table of its own (empty until synced). */
	private static final FurnaceRecipes REMOTE_CLIENT = new FurnaceRecipes();
	/**
	 * Starts empty here; vanilla fills its table with the game's smelting recipes on construction.
	 */
	private final Map<ItemStack,ItemStack> smeltingList = new HashMap<ItemStack,ItemStack>();

	public static FurnaceRecipes func_77602_a() {
		FMLCommonHandler fml = FMLCommonHandler.instance();
		if (fml.getSide() == Side.SERVER && fml.getEffectiveSide() == Side.CLIENT)
			return REMOTE_CLIENT;
		return INSTANCE;
	}
	public Map<ItemStack,ItemStack> func_77599_b() {
		return smeltingList;
	}
	public void addSmelting(ItemStack input, ItemStack result) {
		smeltingList.put(input, result);
	}
	public ItemStack getSmeltingResult(ItemStack stack) {
		for (Map.Entry<ItemStack,ItemStack> e : smeltingList.entrySet()) {
			ItemStack in = e.getKey();
			if (!stack.func_190926_b() && in.func_77973_b() == stack.func_77973_b()
					&& (in.func_77960_j() == Ingredient.ANY_META || in.func_77960_j() == stack.func_77960_j())) {
				return e.getValue();
			}
		}
		return ItemStack.field_190927_a;
	}
}
