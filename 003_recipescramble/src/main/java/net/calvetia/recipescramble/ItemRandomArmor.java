/*
 * Armor piece that passes itself off as a randomly chosen armor item. Each stack stores a registry
 * name under "type" in its compound. The model, texture, material, protection and display methods,
 * plus func_82816_b_ and func_82814_b, resolve that name and forward to the named item, falling
 * back to their own defaults when that fails. onArmorTick builds the shared per-slot pool of
 * candidates on first use and gives untagged stacks a type. On the server it also re-rolls the
 * type periodically and replaces a piece worn at the wrong armor index with the matching
 * CommonProxy instance. The static CURRENTACTIVE player, set by onArmorTick and getArmorModel, is
 * what func_82812_d reads, so that method only mimics after one of those has run.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.common.util.EnumHelper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.calvetia.utils.ReflectionUtils;

public class ItemRandomArmor extends ItemArmor implements ISpecialArmor {

    //Armor Material
    static final ItemArmor.ArmorMaterial RANDOM = EnumHelper.addArmorMaterial("hardcore_armor", "recipescramble:hardcore_armor", 26, new int[]{0, 0, 0, 0}, 10, SoundEvents.field_187716_o, 0F);

    /**
     * One instance is built per equipment slot, and the registry path appends the lowercased
     * func_188450_d() of the slot, so each slot registers under its own name; only the CHEST
     * instance is passed to func_77637_a.
     */
    public ItemRandomArmor(EntityEquipmentSlot slot) {
        super(RANDOM, 0, slot);
        this.func_77655_b("randomarmor");
        if (slot == EntityEquipmentSlot.CHEST) {
            this.func_77637_a(CommonProxy.ctRecipeScramble);
        }
        this.setRegistryName("recipescramble", "randomarmor" + slot.func_188450_d().toLowerCase());
        this.func_77656_e(5000);
    }

    @SideOnly(Side.CLIENT)
    public void initModel() {
        ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
    }

    /**
     * Candidate pool keyed by each candidate's own field_77881_a; filled once inside onArmorTick
     * and never cleared, so items registered after that first fill are never picked.
     */
    static Map<EntityEquipmentSlot, List<ItemArmor>> armors = new HashMap();
    /**
     * Last player passed to onArmorTick, or to getArmorModel for a player; one value shared by
     * every instance and every player, read by func_82812_d to find which worn stack to mimic.
     */
    public static EntityPlayer CURRENTACTIVE = null;

    /**
     * Delegates to the mimicked item's model, first copying that item's field_77880_c into this
     * item's private renderIndex by reflection; since the field lives on this shared item object,
     * the value stays until the next call overwrites it.
     */
    @SideOnly(Side.CLIENT)
    public ModelBiped getArmorModel(EntityLivingBase entityLiving, ItemStack is, EntityEquipmentSlot armorSlot, ModelBiped _default) {
        if (entityLiving instanceof EntityPlayer) {
            CURRENTACTIVE = (EntityPlayer) entityLiving;
        }
        // The "type" string is parsed as a ResourceLocation and looked up in the item registry; a
        // missing compound or key, an unknown name or a non-armor item all drop to the fallback at
        // the end, and the same chain repeats in each delegating method below.
        if (!is.func_190926_b() && is.func_77973_b() instanceof ItemRandomArmor) {
            if (is.func_77942_o() && is.func_77978_p().func_74764_b("type")) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(is.func_77978_p().func_74779_i("type")));
                if (item != null && item instanceof ItemArmor) {
                    ItemArmor armor = (ItemArmor) item;
                    ItemStack armorIS = new ItemStack(armor);
                    ReflectionUtils.setPrivateFieldValue(ItemArmor.class, this, "renderIndex", armor.field_77880_c);
                    return armor.getArmorModel(entityLiving, armorIS, armorSlot, _default);
                }
            }
        }
        return super.getArmorModel(entityLiving, is, armorSlot, _default);
    }

    /**
     * Answers for a fresh single stack of the mimicked item, not for this stack, so nothing in
     * this stack's compound reaches the delegate.
     */
    @Override
    public boolean func_82816_b_(ItemStack is) {
        if (!is.func_190926_b() && is.func_77973_b() instanceof ItemRandomArmor) {
            if (is.func_77942_o() && is.func_77978_p().func_74764_b("type")) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(is.func_77978_p().func_74779_i("type")));
                if (item != null && item instanceof ItemArmor) {
                    ItemArmor armor = (ItemArmor) item;
                    return armor.func_82816_b_(new ItemStack(armor));
                }
            }
        }
        return super.func_82816_b_(is);
    }

    @Override
    public int func_82814_b(ItemStack is) {
        if (!is.func_190926_b() && is.func_77973_b() instanceof ItemRandomArmor) {
            if (is.func_77942_o() && is.func_77978_p().func_74764_b("type")) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(is.func_77978_p().func_74779_i("type")));
                if (item != null && item instanceof ItemArmor) {
                    ItemArmor armor = (ItemArmor) item;
                    return armor.func_82814_b(new ItemStack(armor));
                }
            }
        }
        // With no resolvable type this returns 0xFFFFFF rather than the superclass result.
        return 0xFFFFFF;
    }

    /**
     * The texture path comes from a fresh stack of the mimicked item, with entity, slot and type
     * passed through unchanged.
     */
    @Override
    public String getArmorTexture(ItemStack is, Entity entity, EntityEquipmentSlot slot, String type) {
        if (!is.func_190926_b() && is.func_77973_b() instanceof ItemRandomArmor) {
            if (is.func_77942_o() && is.func_77978_p().func_74764_b("type")) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(is.func_77978_p().func_74779_i("type")));
                if (item != null && item instanceof ItemArmor) {
                    ItemArmor armor = (ItemArmor) item;
                    return armor.getArmorTexture(new ItemStack(armor), entity, slot, type);
                }
            }
        }
        return super.getArmorTexture(is, entity, slot, type);
    }

    /**
     * Takes no stack, so it reads CURRENTACTIVE's armor inventory at index
     * field_77881_a.func_188452_c() - 1, the same index onArmorTick treats as this piece's home;
     * with no player recorded yet it returns the superclass value.
     */
    @Override
    public ItemArmor.ArmorMaterial func_82812_d() {
        if (CURRENTACTIVE == null) {
            return super.func_82812_d();
        } else {
            ItemStack is = CURRENTACTIVE.field_71071_by.field_70460_b.get(field_77881_a.func_188452_c() - 1);
            if (!is.func_190926_b() && is.func_77973_b() instanceof ItemRandomArmor) {
                if (is.func_77942_o() && is.func_77978_p().func_74764_b("type")) {
                    Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(is.func_77978_p().func_74779_i("type")));
                    if (item != null && item instanceof ItemArmor) {
                        ItemArmor armor = (ItemArmor) item;
                        return armor.func_82812_d();
                    }
                }
            }
            return super.func_82812_d();
        }
    }

    /**
     * Re-roll counter starting at 0..19; it sits on the item object, so every stack of this slot
     * instance advances the same counter.
     */
    int ticks = (int) (Math.random() * 20);

    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack itemStack) {
        CURRENTACTIVE = player;
        // The pool is filled under the lock so concurrent first calls build it once, while the
        // reads further down take no lock. Only armor items not of this class whose registry name
        // contains one of the listed substrings are added, grouped by their field_77881_a, and a
        // Throwable from any item is printed and that item skipped.
        synchronized (armors) {
            if (armors.isEmpty()) {
                for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
                    try {
                        if ((item instanceof ItemArmor) && !(item instanceof ItemRandomArmor)) {
                            if (item.getRegistryName().toString().contains("minecraft") || item.getRegistryName().toString().contains("aoa") || item.getRegistryName().toString().contains("cqr") || item.getRegistryName().toString().contains("avaritia") || item.getRegistryName().toString().contains("gobbler") || item.getRegistryName().toString().contains("infinity")) {
                                if (!armors.containsKey(((ItemArmor) item).field_77881_a)) {
                                    armors.put(((ItemArmor) item).field_77881_a, new ArrayList());
                                }
                                armors.get(((ItemArmor) item).field_77881_a).add((ItemArmor) item);
                            }
                        }
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        // A stack without a compound gets a new one naming a uniformly chosen candidate for this
        // slot, e.g. 12 candidates and Math.random() 0.5 give index (int)(12 * 0.5) = 6; this runs
        // on both sides.
        if (!itemStack.func_77942_o()) {
            ItemArmor randomArmor = armors.get(this.field_77881_a).get((int) (armors.get(this.field_77881_a).size() * Math.random()));
            itemStack.func_77982_d(new NBTTagCompound());
            itemStack.func_77978_p().func_74778_a("type", ForgeRegistries.ITEMS.getKey(randomArmor).toString());
        }
        // Whenever this item's field_77879_b is nonzero, the private damageReduceAmount field is
        // set to 0 by reflection.
        if (this.field_77879_b != 0) {
            ReflectionUtils.setPrivateFieldValue(ItemArmor.class, this, "damageReduceAmount", 0);
        }
        if (!world.field_72995_K) {
            // Finds which of the four armor indices holds this exact stack object, compared by
            // reference; slotID stays -1 if none does.
            int slotID = -1;
            for (int i = 0; i < 4; i++) {
                if (player.field_71071_by.field_70460_b.get(i) == itemStack) {
                    slotID = i;
                    break;
                }
            }
            // Periodically re-roll the armor this piece looks and acts like
            if (ticks++ % 30 == 0) {
                ItemArmor randomArmor = armors.get(this.field_77881_a).get((int) (armors.get(this.field_77881_a).size() * Math.random()));

                itemStack.func_77978_p().func_74778_a("type", ForgeRegistries.ITEMS.getKey(randomArmor).toString());
                // A copy of the re-rolled stack is written back into the index found above.
                player.field_71071_by.field_70460_b.set(slotID, itemStack.func_77946_l());
                // The counter restarts at 0..9, so with a restart value of 4 the next re-roll
                // fires when ticks reaches 30, on the 27th following call.
                ticks = (int) (Math.random() * 10);

            }
            // Worn in another slot: swap for the random armor piece of that slot
            if (slotID != this.field_77881_a.func_188452_c() - 1) {
                // Index 0 maps to randomarmorfeet, 1 to legs, 2 to chest and 3 to head; the
                // replacement keeps this stack's func_77952_i value and compound, so the type
                // survives the swap, and a slotID matching no case sets nothing.
                switch (slotID) {
                    case 0:
                        player.field_71071_by.field_70460_b.set(slotID, new ItemStack(CommonProxy.randomarmorfeet, 1, itemStack.func_77952_i(), itemStack.func_77978_p()));
                        break;
                    case 1:
                        player.field_71071_by.field_70460_b.set(slotID, new ItemStack(CommonProxy.randomarmorlegs, 1, itemStack.func_77952_i(), itemStack.func_77978_p()));
                        break;
                    case 2:
                        player.field_71071_by.field_70460_b.set(slotID, new ItemStack(CommonProxy.randomarmorchest, 1, itemStack.func_77952_i(), itemStack.func_77978_p()));
                        break;
                    case 3:
                        player.field_71071_by.field_70460_b.set(slotID, new ItemStack(CommonProxy.randomarmorhead, 1, itemStack.func_77952_i(), itemStack.func_77978_p()));
                        break;
                }
            }
        }
        // The superclass tick still runs after any swap, on both sides.
        super.onArmorTick(world, player, itemStack);
    }

    /**
     * Accepts every non-hand slot whichever instance this is; a piece placed at the wrong index is
     * then swapped by onArmorTick.
     */
    @Override
    public boolean isValidArmor(ItemStack stack, EntityEquipmentSlot armorType, Entity entity) {
        return (armorType != EntityEquipmentSlot.MAINHAND && armorType != EntityEquipmentSlot.OFFHAND);
    }

    /**
     * Puts a copy of the held stack into the first non-hand slot, in EntityEquipmentSlot.values()
     * order, whose current stack passes func_190926_b, then calls func_190920_e(0) on the held
     * stack and reports SUCCESS; with no such slot it reports FAIL and leaves the stack as it was.
     */
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack itemstack = playerIn.func_184586_b(handIn);
        for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
            if (slot != EntityEquipmentSlot.MAINHAND && slot != EntityEquipmentSlot.OFFHAND) {
                ItemStack slotStack = playerIn.func_184582_a(slot);

                if (slotStack.func_190926_b()) {
                    playerIn.func_184201_a(slot, itemstack.func_77946_l());
                    itemstack.func_190920_e(0);
                    return new ActionResult(EnumActionResult.SUCCESS, itemstack);
                }
            }
        }
        return new ActionResult(EnumActionResult.FAIL, itemstack);
    }

    @Override
    public ArmorProperties getProperties(EntityLivingBase player, ItemStack is, DamageSource source, double damage, int slot) {
        if (!is.func_190926_b() && is.func_77973_b() instanceof ItemRandomArmor) {
            if (is.func_77942_o() && is.func_77978_p().func_74764_b("type")) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(is.func_77978_p().func_74779_i("type")));
                if (item != null && item instanceof ItemArmor) {
                    ItemArmor armor = (ItemArmor) item;
                    if (armor instanceof ISpecialArmor) {
                        // Special armor answers for a fresh stack of itself, with damage, source
                        // and slot passed through unchanged.
                        return ((ISpecialArmor) armor).getProperties(player, new ItemStack(armor), source, damage, slot);
                    } else {
                        // Non-special armor gets priority 1, a ratio of its field_77879_b over 100
                        // (8 gives 0.08) and a cap of 1000; an unresolvable stack below gets ratio
                        // 0.
                        return new ArmorProperties(1, (float) armor.field_77879_b / 100.0f, 1000);
                    }
                }
            }
        }
        return new ArmorProperties(1, 0.0, 1000);
    }

    @Override
    public int getArmorDisplay(EntityPlayer player, ItemStack is, int slot) {
        if (!is.func_190926_b() && is.func_77973_b() instanceof ItemRandomArmor) {
            if (is.func_77942_o() && is.func_77978_p().func_74764_b("type")) {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(is.func_77978_p().func_74779_i("type")));
                if (item != null && item instanceof ItemArmor) {
                    ItemArmor armor = (ItemArmor) item;
                    if (armor instanceof ISpecialArmor) {
                        return ((ISpecialArmor) armor).getArmorDisplay(player, new ItemStack(armor), slot);
                    } else {
                        // Reports the mimicked material's func_78044_b for this item's own
                        // field_77881_a minus this item's field_77879_b, e.g. 6 and 0 give 6; an
                        // unresolvable stack reports 0.
                        return armor.func_82812_d().func_78044_b(field_77881_a) - this.field_77879_b;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot) {
        // All absorbed damage wears the stack, which breaks once past its durability.
        stack.func_77972_a(damage, entity);
    }
}
