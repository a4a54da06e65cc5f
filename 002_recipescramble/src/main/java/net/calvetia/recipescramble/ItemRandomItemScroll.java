/*
 * Scroll item that, when used, gives the player one randomly chosen registered item that is
 * neither an ItemBlock nor CommonProxy.unknown. It then reports the item in chat with "a" or "an",
 * chosen by startsWithVowel. The candidate list is rebuilt from Item.field_150901_e on every use,
 * and one scroll is spent through consumeHeldItem. The scroll has no duration, so it has no update
 * method and its tooltip carries only its translated text.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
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

public class ItemRandomItemScroll extends ItemGenericScroll {

	public ItemRandomItemScroll() {
		super.func_77637_a(CommonProxy.ctRecipeScramble);
		super.setRegistryName("recipescramble", "randomitemscroll");
		super.func_77655_b("randomitemscroll");
		super.func_77625_d(16);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void initModel() {
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}

	@Override
	public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
		super.func_77624_a(stack, worldIn, tooltip, flagIn);
		tooltip.add(new TextComponentTranslation("info.randomitemscrolltext.name").func_150254_d());
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
		// The sound plays before the field_72995_K check, so every call reaches it.
		worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1, 1);
		if (!worldIn.field_72995_K) {
			List<Item> allItems = new ArrayList<Item>();
			// Filtering here means blocks and the CommonProxy.unknown item can never be rewarded.
			for (ResourceLocation rl : Item.field_150901_e.func_148742_b()) {
				Item item = Item.field_150901_e.func_82594_a(rl);
				if (!(item instanceof ItemBlock) && item != CommonProxy.unknown) {
					allItems.add(item);
				}
			}
			// Math.random() is below 1, so the index runs from 0 to size - 1; with 400 candidates,
			// a draw of 0.5 picks index 200.
			Item item = allItems.get((int) (Math.random() * allItems.size()));
			ItemStack reward = new ItemStack(item);
			// The name is read before the stack goes to func_70441_a, so the message uses the name
			// of the stack as created.
			String name = reward.func_82833_r();
			// If func_70441_a returns false, func_71019_a is called with the same stack instead.
			if (!playerIn.field_71071_by.func_70441_a(reward)) {
				playerIn.func_71019_a(reward, true);
			}
			playerIn.func_145747_a(new TextComponentString("You recieved " + (startsWithVowel(name) ? "an " : "a ") + name));
			return ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(playerIn, handIn));
		}
		return super.func_77659_a(worldIn, playerIn, handIn);
	}

	/**
	 * Filled lazily by startsWithVowel on its first call.
	 */
	List<String> vowels = new ArrayList<String>();

	/**
	 * Compares the lower-cased first character against the five letters. For example, "Iron Ingot"
	 * gives "i" and so "an"; only those five letters count, so "Yellow" gets "a".
	 */
	boolean startsWithVowel(String str) {
		if (vowels.isEmpty()) {
			vowels.add("a");
			vowels.add("e");
			vowels.add("i");
			vowels.add("o");
			vowels.add("u");
		}
		return vowels.contains(str.toLowerCase().subSequence(0, 1));
	}
}
