package net.calvetia.recipescramble;

import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class UnknownItem extends Item {

    public UnknownItem() {
        super.setRegistryName("recipescramble", "unknown");
        super.func_77655_b("unknown");
    }
    
    @SideOnly(Side.CLIENT)
    public void initModel(){
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
    }

    @Override
    public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected) {
        super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
        
        if (!worldIn.field_72995_K) {
            // Stacks without a "real" compound are left as they are.
            if (stack.func_77942_o() && stack.func_77978_p().func_74764_b("real")) {
                ItemStack is = new ItemStack(stack.func_77978_p().func_74775_l("real"));
                
                // The chance is read from config on every tick, defaulting to 0.05 (1 in 20). A
                // real item equal to Items.field_151134_bR is enchanted every time.
                double odds = RecipeScramble.settings.get("Settings", "Random Enchantment Odds",
                        0.05, "Odds that a crafting result will recieve a random enchantment.").getDouble(0.05);
                if (is.func_77973_b() == Items.field_151134_bR || Math.random() < odds) {
                    boolean enchantableOnly = RecipeScramble.settings.get("Settings", "Random Enchantment on enchantable only", false,
                        "Apply random enchantments only on valid items").getBoolean(false);
                    // With the enchantable-only setting off, enchantments go on any item. With it
                    // on, they go only on items the game counts as enchantable.
                    if (!enchantableOnly || is.func_77956_u()) {
                        // floor(size × random()) gives an index in 0..size-1. The chosen book's
                        // whole enchantment map is copied onto the real stack.
                        Map<Enchantment, Integer> map = EnchantmentHelper.func_82781_a(EventHandler.enchantedBooks.get((int) Math.floor(EventHandler.enchantedBooks.size() * Math.random())));
                        EnchantmentHelper.func_82782_a(map, is);
                    }
                }
                
                if (entityIn instanceof EntityPlayer) {
                    EntityPlayer player = (EntityPlayer) entityIn;
                    // The off-hand is checked by object identity. Any other stack is written back
                    // to the slot index the tick reported, in the main inventory.
                    if (player.func_184586_b(EnumHand.OFF_HAND) == stack) {
                        player.func_184611_a(EnumHand.OFF_HAND, is);
                    } else {
                        player.field_71071_by.func_70299_a(itemSlot, is);
                    }
                }
            }
        }
    }
}
