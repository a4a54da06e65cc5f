/*
 * Single-use scroll: using it plays a sound, and on the server gives the player a random sword
 * from EventHandler.getRandomAdminSword, announces it in chat with "a" or "an", and takes one
 * scroll from the hand. The item cannot be damaged, and its damage always reads 0.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemRandomAdminWeaponScroll extends Item {
	public ItemRandomAdminWeaponScroll() {
		super.func_77637_a(CommonProxy.ctRecipeScramble);
		super.setRegistryName("recipescramble", "randomadminweaponscroll");
		super.func_77655_b("randomadminweaponscroll");
		// Stacks hold at most one scroll.
		super.func_77625_d(1);
	}

	@Override
	public int getDamage(ItemStack stack) {
		return 0;
	}

	@Override
	public boolean func_77645_m() {
		return false;
	}

	@SideOnly(Side.CLIENT)
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}

	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
		// Reuses the tooltip key of the random weapon scroll.
		tooltip.add(new TextComponentTranslation("info.randomweaponscrolltext.name").func_150254_d());
	}

	@Override
	public ItemStack func_190903_i() {
		ItemStack def = super.func_190903_i();
		// Only the default instance gets this display name.
		def.func_151001_c("Random Admin Weapon");
		return def;
	}

	@Override
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		// The sound plays on both sides, before the side check.
		worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v,
				new SoundEvent(new ResourceLocation("recipescramble:randomscroll")),
				SoundCategory.MASTER, 1F, 1F);
		if (!worldIn.field_72995_K) {
			ItemStack reward = new ItemStack(EventHandler.getRandomAdminSword());
			String name = reward.func_82833_r();

			// If func_70441_a returns false, the reward goes to func_71019_a instead.
			if (!playerIn.field_71071_by.func_70441_a(reward)) {
				playerIn.func_71019_a(reward, true);
			}
			playerIn.func_145747_a(
					new TextComponentString("You recieved " + (startsWithVowel(name) ? "an " : "a ") + name));
			// Reports success with the held stack as it is after consumption.
			return ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(playerIn, handIn));
		}
		// The client side falls through to the superclass.
		return super.func_77659_a(worldIn, playerIn, handIn);
	}

	/**
	 * Filled on the first call and kept for this item instance.
	 */
	List<String> vowels = new ArrayList();

	boolean startsWithVowel(String str) {
		if (vowels.isEmpty()) {
			vowels.add("a");
			vowels.add("e");
			vowels.add("i");
			vowels.add("o");
			vowels.add("u");
		}
		// Only the first character is tested after lowercasing: "Iron Blade" gives "i" and so
		// "an".
		return vowels.contains(str.toLowerCase().subSequence(0, 1));
	}

	/**
	 * If func_184812_l_ returns true, the held stack is returned untouched. Otherwise its count
	 * drops by one; a count of 1 becomes 0, and the hand then gets ItemStack.field_190927_a, which
	 * is also returned.
	 */
	public ItemStack consumeHeldItem(EntityPlayer player, EnumHand hand) {
		if (player.func_184812_l_())
			return player.func_184586_b(hand);
		ItemStack is = player.func_184586_b(hand);
		is.func_190920_e(is.func_190916_E() - 1);
		if (is.func_190916_E() <= 0) {
			is = ItemStack.field_190927_a;
		}
		player.func_184611_a(hand, is);
		return is;
	}
}
