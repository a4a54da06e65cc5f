// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import net.minecraft.item.ItemStack;

public class ForgeHooks {
	/** What is left of the stack after it was used in crafting (a bucket for a filled bucket), or the empty stack. */
	public static ItemStack getContainerItem(ItemStack stack) {
		if (stack.func_190926_b())
			return ItemStack.field_190927_a;
		// Unlike Forge, this stub has no hasContainerItem check and does not empty a result worn
		// past its maximum damage.
		ItemStack left = stack.func_77973_b().getContainerItem(stack);
		return left == null ? ItemStack.field_190927_a : left;
	}
}
