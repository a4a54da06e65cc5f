/*
 * Wraps a recipe rec with a second recipe recRand. Matching, ingredients, leftovers and the size
 * check come from recRand, while the group and the output come from rec. The static maps hold the
 * state shared across wrappers: ORIGINAL keeps the first recipe seen under each name, and REMAPPED
 * maps each wrapper's name to its recRand. When PacketDefaultRecipes.defaultRecipes is true,
 * outputs come from the remapped recipe instead. On the effective server side func_77572_b may
 * swap the crafted stack for a random craftable item inside an unknown item, or add random
 * enchantments.
 */
package net.calvetia.recipescramble;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.calvetia.utils.ReflectionUtils;

public class CustomReusableRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {

    /**
     * An existing wrapper is returned as is, so recipes are never wrapped twice. The shaped
     * variant is chosen from recRand, because matching delegates to it.
     */
    static CustomReusableRecipe create(IRecipe rec, IRecipe recRand) {
        if (rec instanceof CustomReusableRecipe) {
            return (CustomReusableRecipe) rec;
        }
        if (recRand instanceof IShapedRecipe) {
            return new CustomReusableRecipeShaped(rec, recRand);
        } else {
            return new CustomReusableRecipe(rec, recRand);
        }
    }
    ItemStack savedIS = null;

    /**
     * Because of the containsKey guards, a later wrapper never overwrites an entry, so this keeps
     * the recipe first recorded under each name.
     */
    public static HashMap<ResourceLocation, IRecipe> ORIGINAL = new HashMap<>();
    /**
     * Keyed by the wrapper's registry name, which is rec's name. The last wrapper built under a
     * name sets its entry.
     */
    public static HashMap<ResourceLocation, IRecipe> REMAPPED = new HashMap<>();
    public static HashMap<ResourceLocation, IRecipe> REMAPPED2 = new HashMap<>();
    IRecipe rec;

    /**
     * Read on every call, so changing the entry in REMAPPED changes how an existing wrapper
     * behaves without rebuilding it.
     */
    public IRecipe getRemapped() {
        return REMAPPED.get(this.getRegistryName());
    }

    public IRecipe getOriginal() {
        return ORIGINAL.get(this.getRegistryName());
    }

    public static IRecipe getOriginal(ResourceLocation name) {
        return ORIGINAL.get(name);
    }

    protected CustomReusableRecipe(IRecipe rec, IRecipe recRand) {
        this.rec = rec;
        // The wrapper takes rec's registry name, and that name is the key it later uses for
        // REMAPPED.
        this.setRegistryName(rec.getRegistryName());
        if (!ORIGINAL.containsKey(rec.getRegistryName())) {
            ORIGINAL.put(rec.getRegistryName(), rec);
        }
        // recRand is recorded under its own name too, so getOriginal can find it.
        if (!ORIGINAL.containsKey(recRand.getRegistryName())) {
            ORIGINAL.put(recRand.getRegistryName(), recRand);
        }
        REMAPPED.put(this.getRegistryName(), recRand);
        REMAPPED2.put(this.getRegistryName(), recRand);
    }

    @Override
    public String func_193358_e() {
        return this.rec.func_193358_e();
    }

    @Override
    public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
        return this.getRemapped().func_179532_b(inv);
    }

    @Override
    public NonNullList<Ingredient> func_192400_c() {
        return this.getRemapped().func_192400_c();
    }

    /**
     * The grid that crafts this recipe is the one recRand matches. Example: if rec is "a" and
     * recRand is "b", a grid laid out for "b" gives "a"'s output.
     */
    @Override
    public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
        return this.getRemapped().func_77569_a(inv, worldIn);
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        ItemStack ret = rec.func_77572_b(inv);
        if (PacketDefaultRecipes.defaultRecipes) {
            ret = this.getRemapped().func_77572_b(inv);
        }

        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            // The setting is read on every craft. A random draw below 0.15 by default, such as
            // 0.1, replaces the result.
            double odds = RecipeScramble.settings.get("Settings", "Crafting result randomizes", 0.15, "Odds that a crafting result will randomize.").getDouble(0.15);
            if (Math.random() < odds) {

                // Populated before the random index is drawn, and the list must not be empty.
                EventHandler.populateCraftableItems();
                ret = EventHandler.craftableItemStacks.get((int) (Math.random() * EventHandler.craftableItemStacks.size())).func_77946_l();
                ItemStack u = new ItemStack(CommonProxy.unknown);
                u.func_77982_d(new NBTTagCompound());
                // The chosen stack is stored in serialized form under the key "real" in the
                // unknown item's tag.
                u.func_77978_p().func_74782_a("real", ret.serializeNBT());
                ret = u;
            }
            // Filled only while empty, so later crafts reuse the same book list.
            if (EventHandler.enchantedBooks.isEmpty()) {
                NonNullList<ItemStack> nnl = NonNullList.func_191196_a();
                Items.field_151134_bR.func_150895_a(CreativeTabs.field_78027_g, nnl);
                EventHandler.enchantedBooks.addAll(nnl);
            }
            if (inv != null) {
                // The owning container and its player are read from private fields by reflection.
                // Containers other than the two handled leave player null, and this step is
                // skipped.
                Container container = (Container) ReflectionUtils.getPrivateFieldValue(InventoryCrafting.class, inv, "eventHandler");
                EntityPlayer player = null;

                if (container instanceof ContainerWorkbench) {
                    player = (EntityPlayer) ReflectionUtils.getPrivateFieldValue(ContainerWorkbench.class, container, "player");

                } else if (container instanceof ContainerPlayer) {
                    player = (EntityPlayer) ReflectionUtils.getPrivateFieldValue(ContainerPlayer.class, container, "player");
                }

                if (player != null && !player.field_70170_p.field_72995_K) {
                    String key = player.func_110124_au().toString();
                    // Only the presence of the key is checked. Such players get one random book's
                    // enchantments on every craft that reaches this point.
                    if (EventHandler.randomenchantMap.containsKey(key)) {
                        ItemStack book = EventHandler.enchantedBooks.get((int) Math.floor(EventHandler.enchantedBooks.size() * Math.random()));
                        Map<Enchantment, Integer> map = EnchantmentHelper.func_82781_a(book);
                        EnchantmentHelper.func_82782_a(map, ret);
                    }
                }
            }
            odds = RecipeScramble.settings.get("Settings", "Random Enchantment Odds", 0.05, "Odds that a crafting result will recieve a random enchantment.").getDouble(0.05);
            // A result whose item is Items.field_151134_bR always qualifies. Any other result
            // qualifies when a draw falls below 0.05 by default.
            if (ret.func_77973_b() == Items.field_151134_bR || Math.random() < odds) {
                boolean enchantableOnly = RecipeScramble.settings.get("Settings", "Random Enchantment on enchantable only", false, "Apply random enchantments only on valid items").getBoolean(false);
                // With the setting on, only results for which func_77956_u is true are enchanted.
                if (!enchantableOnly || ret.func_77956_u()) {
                    Map<Enchantment, Integer> map = EnchantmentHelper.func_82781_a(
                            EventHandler.enchantedBooks.get((int) Math.floor(EventHandler.enchantedBooks.size() * Math.random())));
                    EnchantmentHelper.func_82782_a(map, ret);
                }

            }

        }

        return ret;
    }

    @Override
    public boolean func_194133_a(int width, int height) {
        return this.getRemapped().func_194133_a(width, height);
    }

    @Override
    public ItemStack func_77571_b() {
        // Uses the same output choice as the base result of func_77572_b, without the random
        // changes.
        if (PacketDefaultRecipes.defaultRecipes) {
            return this.getRemapped().func_77571_b();
        }
        return rec.func_77571_b();
    }

}
