// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

/** The first-person held item: the stack shown in the main hand and how far it is raised (0 to 1). Draws nothing. */
public class ItemRenderer {
	private ItemStack field_187467_d = ItemStack.field_190927_a;
	private float field_187469_f;
	private float field_187470_g;

	public void func_178099_a(EntityLivingBase p0, ItemStack p1, ItemCameraTransforms.TransformType p2) { }
}
