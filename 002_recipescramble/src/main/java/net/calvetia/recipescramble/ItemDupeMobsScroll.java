/*
 * Scroll item whose main-hand use adds time to the shared EventHandler.dupePartyTime counter and
 * broadcasts the player's name to everyone on the server. The duration in seconds is rolled once
 * per stack by the update method and kept in the stack's NBTTagCompound under "Time", which the
 * tooltip shows and the use handler reads. Because the counter is a single sum, uses by any
 * players extend the same party rather than running separately.
 */
package net.calvetia.recipescramble;

import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemDupeMobsScroll extends ItemGenericScroll {
	public ItemDupeMobsScroll() {
		super.func_77637_a(CommonProxy.ctRecipeScramble);
		super.setRegistryName("recipescramble", "dupemobsscroll");
		super.func_77655_b("dupemobsscroll");
		super.func_77625_d(16);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void initModel() {
		// A single value-0 model is enough because the duration is held in NBT.
		ModelLoader.setCustomModelResourceLocation(CommonProxy.dupemobsscroll, 0, new ModelResourceLocation(CommonProxy.dupemobsscroll.getRegistryName(), "inventory"));
	}

	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
		if (!worldIn.field_72995_K) {
			// An empty compound is attached first so the key check and the write below always have
			// a tag.
			if (!stack.func_77942_o()) {
				stack.func_77982_d(new NBTTagCompound());
			}
			if (!stack.func_77978_p().func_74764_b("Time")) {
				// One draw picks the duration: under 0.05 gives 180, under 0.1 gives 120, under
				// 0.3 gives 60, and anything else gives 30. For example, a draw of 0.2 gives 60.
				double rand = Math.random();
				int time = 30;
				if (rand < 0.05) {
					time = 180;
				} else if (rand < 0.1) {
					time = 120;
				} else if (rand < 0.3) {
					time = 60;
				}
				stack.func_77978_p().func_74768_a("Time", time);
			}
		}
	}

	@SideOnly(Side.CLIENT)

	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
		tooltip.add(new TextComponentTranslation("info.dupemobsscrolltext.name").func_150254_d());
		// ??? is shown until the update method has stored "Time".
		String time = "???";
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("Time")) {
			time = stack.func_77978_p().func_74762_e("Time") + "";
		}
		tooltip.add(time + " seconds.");
	}

	/**
	 * Goes before "6" and before "l" in the broadcast text.
	 */
	char specialCharacter = 167;

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1, 1);
		if (!worldIn.field_72995_K) {
			// Only the main hand triggers the party; the off hand reaches the superclass call with
			// the scroll intact.
			if (handIn == EnumHand.MAIN_HAND) {
				ItemStack is = playerIn.func_184586_b(handIn);
				// Default for a stack that has no "Time" yet.
				int time = 30;
				if (is.func_77942_o() && is.func_77978_p().func_74764_b("Time")) {
					time = is.func_77978_p().func_74762_e("Time");
				}
				// Adds rather than replaces: two 60-second scrolls used back to back add 1200
				// each, for 2400 in total.
				EventHandler.dupePartyTime += time * 20;
				MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
				server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + playerIn.func_70005_c_() + specialCharacter + "l HAS TRIGGERED A DUPE PARTY!!!!"));
				// One scroll is removed through consumeHeldItem, and the stack left in the hand is
				// returned with SUCCESS.
				return ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(playerIn, handIn));
			}
		}
		return super.func_77659_a(worldIn, playerIn, handIn);
	}
}
