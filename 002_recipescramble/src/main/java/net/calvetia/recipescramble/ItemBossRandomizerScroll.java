/*
 * Item scroll used on a living entity through func_111207_a; all of its work happens only when the
 * player's world has field_72995_K false. The reward path builds a fresh list of registry items on
 * each use. The swap path draws from allBossEntities, which is filled once and loses every entry
 * that fails a draw. The held scroll is consumed and true returned only when the target passes the
 * func_184222_aU check; otherwise the method returns false and changes nothing.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Scroll that, used on a boss mob, gives a random item with 5% odds or else swaps the mob for
 * another random boss monster.
 */
public class ItemBossRandomizerScroll extends ItemGenericScroll {
    public ItemBossRandomizerScroll() {
        super.func_77637_a(CommonProxy.ctRecipeScramble);
        super.setRegistryName("recipescramble", "bossrandomizer");
        super.func_77655_b("bossrandomizer");
        super.func_77625_d(16);
    }
    /**
     * Filled on the first swap with every registered entity entry whose class is an
     * EntityLivingBase subclass. As a field of this item object, its removals from rejected draws
     * carry over to later uses.
     */
    List<EntityEntry> allBossEntities = new ArrayList<>();
    @Override
    @SideOnly(Side.CLIENT)
    public void initModel() {
        // Only damage 0 gets a model.
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(this.getRegistryName(), "inventory"));
    }

    @Override
    public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn)
    {
        super.func_77624_a(stack, worldIn, tooltip, flagIn);
        tooltip.add(new TextComponentTranslation("info.bossrandomizertext.name").func_150254_d());
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer playerIn, EntityLivingBase target, EnumHand hand) {
        if (!playerIn.field_70170_p.field_72995_K) {
            // Mobs that func_184222_aU reports as no boss are left untouched and the scroll is
            // kept.
            if (!target.func_184222_aU()) {
                // Math.random() <= 0.05 gives the item reward about one time in twenty.
                if (Math.random() <= 0.05) {
                    List<Item> allItems = new ArrayList<>();
                    for (ResourceLocation r : Item.field_150901_e.func_148742_b()) {
                        Item item = Item.field_150901_e.func_82594_a(r);
                        // Block items and CommonProxy.unknown are left out. The index (int)(random
                        // × size) lands in 0 to size − 1; for example, 0.999 × 400 gives 399.
                        if (!(item instanceof ItemBlock) && item != CommonProxy.unknown) {
                            allItems.add(item);
                        }
                    }
                    Item item = allItems.get((int) (Math.random() * allItems.size()));
                    
                    ItemStack reward = new ItemStack(item);
                    String name = reward.func_82833_r();
                    // If func_70441_a returns false, the stack goes to func_71019_a instead. The
                    // message is sent in both cases.
                    if (!playerIn.field_71071_by.func_70441_a(reward)) {
                        playerIn.func_71019_a(reward, true);
                    }
                    playerIn.func_145747_a(new TextComponentString("You recieved " + (startsWithVowel(name) ? "an " : "a ") + name));
                } else {
                    if (allBossEntities.isEmpty()) {
                        for (Iterator<EntityEntry> it = ForgeRegistries.ENTITIES.iterator(); it.hasNext();) {
                            EntityEntry ee = it.next();
                            if (EntityLivingBase.class.isAssignableFrom(ee.getEntityClass())) {
                                allBossEntities.add(ee);
                            }
                        }
                    }
                    EntityLivingBase elb = null;
                    // keep drawing until a boss monster is found, dropping unusable entries
                    while (elb == null) {
                        // A draw is kept only when the new entity reports false from
                        // func_184222_aU and is a MONSTER creature type. Rejected entries are
                        // removed, as are classes that lack a public World constructor or fail to
                        // build, so each bad entry is tried at most once.
                        EntityEntry randomEntry = allBossEntities.get((int) (allBossEntities.size() * Math.random()));
                        Class<? extends Entity> clazz = randomEntry.getEntityClass();
                        try {
                            elb = ((EntityLivingBase) clazz.getConstructor(World.class).newInstance(playerIn.field_70170_p));
                            if (!elb.func_184222_aU()) {
                                if (!elb.isCreatureType(EnumCreatureType.MONSTER, false)) {
                                    elb = null;
                                    allBossEntities.remove(randomEntry);
                                }
                            } else {
                                elb = null;
                                allBossEntities.remove(randomEntry);
                            }
                        } catch (Exception ex) {
                            Logger.getLogger(RecipeScramble.class.getName()).log(Level.SEVERE, null, ex);
                            allBossEntities.remove(randomEntry);
                        }
                    }
                    // The replacement takes the target's field_70165_t, field_70163_u and
                    // field_70161_v as its position and gets field_98038_p set. It is added to the
                    // player's world, and only then is func_70106_y called on the target.
                    elb.func_70107_b(target.field_70165_t, target.field_70163_u, target.field_70161_v);
                    elb.field_98038_p = true;
                    playerIn.field_70170_p.func_72838_d(elb);
                    target.func_70106_y();
                }
                // Used up on both outcomes, but only when the target was a boss.
                consumeHeldItem(playerIn, hand);
                return true;
            }
        }
        return false;
    }
    /**
     * Filled on the first startsWithVowel call with the five letters a, e, i, o and u.
     */
    List<String> vowels = new ArrayList<>();

    boolean startsWithVowel(String word) {
        if (vowels.isEmpty()) {
            vowels.add("a");
            vowels.add("e");
            vowels.add("i");
            vowels.add("o");
            vowels.add("u");
        }
        // Lowercases the word and tests its first character, so "Apple" gets "an" and "Hour" gets
        // "a". The word must be non-empty, as subSequence(0, 1) throws on an empty string.
        return vowels.contains(word.toLowerCase().subSequence(0, 1));
    }
}
