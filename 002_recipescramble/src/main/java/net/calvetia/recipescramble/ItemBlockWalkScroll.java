/*
 * Scroll item whose damage value holds a duration in seconds. func_77663_a rolls that duration
 * once while the damage is still 0, and the tooltip shows it. func_77659_a plays a sound. Then,
 * when field_72995_K is false, it stores the duration times 20 in EventHandler.blockWalkMap under
 * the player's func_110124_au string and consumes one scroll, unless that player already has an
 * entry.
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

public class ItemBlockWalkScroll extends ItemGenericScroll {
    public ItemBlockWalkScroll() {
        super.func_77637_a(CommonProxy.ctRecipeScramble);
        super.setRegistryName("recipescramble", "blockwalkscroll");
        super.func_77655_b("blockwalkscroll");
        super.func_77625_d(16);
    }
    @Override
    @SideOnly(Side.CLIENT)
    public void initModel() {
        // Registers the same inventory model for damage 0 through 180, which covers every value
        // the roll can store: 15, 30, 60 or 90.
        for(int i=0;i<=180; i++) 
            ModelLoader.setCustomModelResourceLocation(CommonProxy.itemblockwalkScroll, i, new ModelResourceLocation(CommonProxy.itemblockwalkScroll.getRegistryName(), "inventory"));
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn)
    {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        tooltip.add(new TextComponentTranslation("info.blockwalktext.name").func_150254_d());
        // A damage of 0 means no roll has happened yet, so the tooltip shows "???" instead of a
        // number.
        String time = "???";
        if (stack.func_77952_i() != 0) {
            time = stack.func_77952_i() +"";
        }
        tooltip.add(time +" seconds.");
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        if (!worldIn.field_72995_K) {
            // Rolling only while the damage is 0 means each stack rolls once and then keeps its
            // value.
            if (stack.func_77952_i() == 0) {
                // roll a duration in seconds, then halve it; stored as the item damage
                double rand = Math.random();
                int time = 30;
                // Odds are 5% for 180, 5% for 120, 20% for 60 and 70% for 30; after halving, the
                // stored values are 90, 60, 30 or 15.
                if (rand < 0.05) {
                    time = 180;
                } else if (rand < 0.1) {
                    time = 120;
                }else if (rand < 0.3) {
                    time = 60;
                }
                time = time /2;

                stack.func_77964_b(time);
            }
        }
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        worldIn.func_184148_a(playerIn, playerIn.field_70165_t, playerIn.field_70163_u, playerIn.field_70161_v, new SoundEvent(new ResourceLocation("recipescramble:randomscroll")), SoundCategory.MASTER, 1.0f, 1.0f);
        if (!worldIn.field_72995_K) {
            String key = playerIn.func_110124_au().toString();
            // An unrolled scroll, with damage 0, still works and counts as 30 seconds.
            int time = 30;
            ItemStack is = playerIn.func_184586_b(handIn);
            if (is.func_77952_i() > 0) {
                time = is.func_77952_i();
            }
            // One entry per player. While the key exists, another scroll sends the error message,
            // is kept, and falls through to the parent's result. A new entry for damage 15 stores
            // 15 × 20 = 300.
            if (!EventHandler.blockWalkMap.containsKey(key)) {
                EventHandler.blockWalkMap.put(key, time*20);
                return ActionResult.newResult(EnumActionResult.SUCCESS, consumeHeldItem(playerIn, handIn));
            } else {
                playerIn.func_145747_a(new TextComponentTranslation("info.blockwalkerror.name"));
            }            
        }
        return super.func_77659_a(worldIn, playerIn, handIn);
    }

}
