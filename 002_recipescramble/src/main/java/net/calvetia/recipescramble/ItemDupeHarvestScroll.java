/*
 * Scroll item that, on use, gives the using player one timed entry in EventHandler.dupeHarvestMap,
 * keyed by the string form of func_110124_au. Unlike the NBT-based scrolls, its duration in
 * seconds is kept in the stack's numeric value. The update method rolls it through func_77964_b
 * while func_77952_i reads 0, and both the tooltip and the use handler read it back. A player who
 * already has an entry gets an error message and keeps the scroll.
 */
package net.calvetia.recipescramble;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemDupeHarvestScroll extends ItemGenericScroll {
	public ItemDupeHarvestScroll() {
		super.func_77637_a(CommonProxy.ctRecipeScramble);
		super.setRegistryName("recipescramble", "dupeharvestscroll");
		super.func_77655_b("dupeharvestscroll");
		super.func_77625_d(16);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void initModel() {
		// Registers the same model for values 0 through 180, which covers every duration the roll
		// can store (30, 60, 120 or 180).
		for (int i = 0; i <= 180; i++) {
			ModelLoader.setCustomModelResourceLocation(this, i, new ModelResourceLocation(CommonProxy.dupeharvestscroll.getRegistryName(), "inventory"));
		}
	}

	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
		tooltip.add(new TextComponentTranslation("info.dupeharvestscrolltext.name").func_150254_d());
		String time = "???";
		// A value of 0 means no roll has happened yet, so the tooltip shows ???.
		if (stack.func_77952_i() != 0) {
			time = stack.func_77952_i() + "";
		}
		tooltip.add(time + " seconds.");
	}

	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
		if (!worldIn.field_72995_K) {
			// 0 marks an unrolled stack; once a nonzero duration is written, this branch never
			// runs again for that stack.
			if (stack.func_77952_i() == 0) {
				// The odds match the other scrolls: 180 for draws under 0.05, 120 under 0.1, 60
				// under 0.3, and 30 otherwise.
				double rand = Math.random();
				int time = 30;
				if (rand < 0.05) {
					time = 180;
				} else if (rand < 0.1) {
					time = 120;
				} else if (rand < 0.3) {
					time = 60;
				}
				stack.func_77964_b(time);
			}
		}
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1, 1);
		if (!worldIn.field_72995_K) {
			String key = playerIn.func_110124_au().toString();
			int time = 30;
			ItemStack is = playerIn.func_184586_b(handIn);
			// Falls back to 30 seconds while the value is still 0.
			if (is.func_77952_i() > 0) {
				time = is.func_77952_i();
			}
			// Each player can hold only one active entry. A second use while the key is present
			// sends info.dupeharvestscrollerror.name, consumes nothing and drops to the superclass
			// result. Either hand can trigger it.
			if (!EventHandler.dupeHarvestMap.containsKey(key)) {
				// Stored as the seconds value times 20, so 120 becomes 2400.
				EventHandler.dupeHarvestMap.put(key, time * 20);
				return ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(playerIn, handIn));
			} else {
				playerIn.func_145747_a(new TextComponentTranslation("info.dupeharvestscrollerror.name"));
			}
		}
		return super.func_77659_a(worldIn, playerIn, handIn);
	}
}
