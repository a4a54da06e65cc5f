/*
 * Scroll item that, when used from the main hand, queues a BossBarTimer in
 * EventHandler.defaultrecipescrollTimes and announces the player's name to everyone on the server.
 * Its duration in seconds is rolled once per stack by the per-slot update method and stored in the
 * stack's NBTTagCompound under "Time". The tooltip shows that value, and the use handler reads it
 * back, multiplies it by 20 and spends one scroll through consumeHeldItem from ItemGenericScroll.
 * A stack used before any roll falls back to 30 seconds.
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

public class ItemDefaultRecipeScroll extends ItemGenericScroll {
	/**
	 * initModel takes its model location from CommonProxy.defaultrecipescroll's registry name, so
	 * the name set here only reaches the model if that field refers to an instance of this class.
	 */
	public ItemDefaultRecipeScroll() {
		super.func_77637_a(CommonProxy.ctRecipeScramble);
		super.setRegistryName("recipescramble", "defaultrecipescroll");
		super.func_77655_b("defaultrecipescroll");
		super.func_77625_d(16);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void initModel() {
		// Only the value-0 variant gets a model, because the rolled duration lives in NBT rather
		// than in the stack's numeric value, so one model covers every scroll.
		ModelLoader.setCustomModelResourceLocation(CommonProxy.defaultrecipescroll, 0, new ModelResourceLocation(CommonProxy.defaultrecipescroll.getRegistryName(), "inventory"));
	}

	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
		// Rolling only happens when field_72995_K is false; otherwise the stack is left untouched.
		if (!worldIn.field_72995_K) {
			// An empty compound is created first so the "Time" lookup below always has a tag to
			// read.
			if (!stack.func_77942_o()) {
				stack.func_77982_d(new NBTTagCompound());
			}
			// The key check makes the roll happen once per stack; later calls keep the stored
			// value.
			if (!stack.func_77978_p().func_74764_b("Time")) {
				// One uniform draw picks the duration: below 0.05 gives 180 (5%), 0.05 to 0.1
				// gives 120 (5%), 0.1 to 0.3 gives 60 (20%), and anything else keeps 30 (70%). For
				// example, a draw of 0.07 lands on 120.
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
		tooltip.add(new TextComponentTranslation("info.defaultrecipescrolltext.name").func_150254_d());
		// Shows ??? until the stack has a "Time" entry, for example before its first roll.
		String time = "???";
		if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("Time")) {
			time = stack.func_77978_p().func_74762_e("Time") + "";
		}
		tooltip.add(time + " seconds.");
	}

	/**
	 * Inserted before "6" and before "l" in the broadcast text built in the use handler.
	 */
	char specialCharacter = 167;

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		// The sound call comes before the world check, so it runs whether field_72995_K is true or
		// false.
		worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1, 1);
		if (!worldIn.field_72995_K) {
			// Off-hand use skips the effect and falls through to the superclass result without
			// consuming anything.
			if (handIn == EnumHand.MAIN_HAND) {
				ItemStack is = playerIn.func_184586_b(handIn);
				// 30 matches the most common roll and covers stacks used before any "Time" was
				// stored.
				int time = 30;
				if (is.func_77942_o() && is.func_77978_p().func_74764_b("Time")) {
					time = is.func_77978_p().func_74762_e("Time");
				}
				// Each use appends its own timer, so several scrolls give several separate
				// entries; a 60-second scroll becomes 1200 here.
				EventHandler.defaultrecipescrollTimes.add(new BossBarTimer(time * 20));
				MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
				server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + playerIn.func_70005_c_() + specialCharacter + "l HAS TRIGGERED DEFAULT RECIPES!!!!"));
				// consumeHeldItem returns the stack left in the hand, and that stack becomes the
				// SUCCESS result.
				return ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(playerIn, handIn));
			}
		}
		return super.func_77659_a(worldIn, playerIn, handIn);
	}
}
