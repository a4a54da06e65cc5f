/*
 * Stackable scroll whose damage value holds a duration in seconds. The server rolls that duration
 * once, when the stack first ticks in an inventory, and the tooltip shows it. Using the scroll on
 * the server stores the duration in ticks in EventHandler.randomprojectileMap, keyed by the string
 * of the player's func_110124_au value. It refuses while an entry for that player is still
 * present.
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

public class ItemRandomProjectileScroll extends ItemGenericScroll {

    public ItemRandomProjectileScroll() {
        super();
        this.func_77637_a(CommonProxy.ctRecipeScramble);
        this.setRegistryName("recipescramble", "randomprojectilescroll");
        this.func_77655_b("randomprojectilescroll");
        this.func_77625_d(16);
    }

    @SideOnly(Side.CLIENT)
    public void initModel() {
        // Registers one model for every damage value 0..360, since the damage value holds the
        // duration.
        int max = 360;
        for (int i = 0; i <= max; i++) {
            ModelLoader.setCustomModelResourceLocation(this, i, new ModelResourceLocation(getRegistryName(), "inventory"));
        }
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        tooltip.add(new TextComponentTranslation("info.randomprojectiletext.name", new Object[0]).func_150254_d());
        // A damage value of 0 means not yet rolled and is shown as "???".
        String time = "???";
        if (stack.func_77952_i() != 0) {
            time = stack.func_77952_i() + "";
        }
        tooltip.add("" + time + " seconds.");
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        if (!worldIn.field_72995_K) {
            // Rolls only while the value is 0, so each stack is rolled once: below 0.05 gives 360,
            // below 0.1 gives 240, below 0.3 gives 120, else 60, i.e. about 5%, 5%, 20% and 70%.
            if (stack.func_77952_i() == 0) {
                double rand = Math.random();
                int time = 60;
                if (rand < 0.05) {
                    time = 360;
                } else if (rand < 0.1) {
                    time = 240;
                } else if (rand < 0.3) {
                    time = 120;
                }
                stack.func_77964_b(time);
            }
        }
    }

    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        // The sound plays on both sides, before the server-side check.
        worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1.0f, 1.0f);
        if (!worldIn.field_72995_K) {
            String key = playerIn.func_110124_au().toString();
            int time = 60;
            ItemStack is = playerIn.func_184586_b(handIn);
            // A stack never rolled falls back to 60 seconds.
            if (is.func_77952_i() > 0) {
                time = is.func_77952_i();
            }
            // One entry per player at a time: seconds are stored times 20, so 120 becomes 2400,
            // and the held item goes through consumeHeldItem; otherwise an error message is sent
            // and the call falls through to the superclass.
            if (!EventHandler.randomprojectileMap.containsKey(key)) {
                EventHandler.randomprojectileMap.put(key, time * 20);
                return ActionResult.newResult(EnumActionResult.SUCCESS, this.consumeHeldItem(playerIn, handIn));
            }
            playerIn.func_145747_a(new TextComponentTranslation("info.randomprojectileerror.name", new Object[0]));
        }
        return super.func_77659_a(worldIn, playerIn, handIn);
    }
}
