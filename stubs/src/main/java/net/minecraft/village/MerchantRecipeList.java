// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.village;

import java.util.ArrayList;

public class MerchantRecipeList extends ArrayList<MerchantRecipe> {
}
