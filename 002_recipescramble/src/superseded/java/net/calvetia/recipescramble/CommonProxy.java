/*
 * Holds the mod's items and blocks in static fields that Forge fills by registry name, and
 * registers its entities, GUI handler and tile entity. Its other methods work per player on the
 * server side. unlockRecipes and lockRecipes pass a list of recipes to the object returned by
 * func_192037_E, then handle each recipe one at a time. unlockRandom picks a recipe the player
 * lacks from EventHandler.ALLRECIPES, records it in EventHandler.unlocked and unlocks it through
 * unlockRecipes. The class is subscribed to the Forge event bus on the server side only.
 */
package net.calvetia.recipescramble;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import scala.actors.threadpool.Arrays;

@Mod.EventBusSubscriber(value = Side.SERVER, modid = "recipescramble")
public class CommonProxy {

    /**
     * The icon stack is built only when this method is called, so itemScroll must already be
     * injected by then.
     */
    public static CreativeTabs ctRecipeScramble = new CreativeTabs("ctRecipeScramble") {
        public ItemStack func_78016_d() {
            return new ItemStack(itemScroll);
        }
    };

    /**
     * Forge fills each of these fields after registration, matched by the name given. If nothing
     * is registered under that name, the field stays null.
     */
    @GameRegistry.ObjectHolder("recipescramble:scroll")
    public static ItemScroll itemScroll;

    @GameRegistry.ObjectHolder("recipescramble:unknown")
    public static UnknownItem unknown;

    @GameRegistry.ObjectHolder("recipescramble:wabbajack")
    public static ItemWabbajack wabbajack;

    @GameRegistry.ObjectHolder("recipescramble:blockwalkscroll")
    public static ItemBlockWalkScroll itemblockwalkScroll;
    
    @GameRegistry.ObjectHolder("recipescramble:spinner")
    public static SpawnEgg spinner;
    
    @GameRegistry.ObjectHolder("recipescramble:masked")
    public static ItemMasked masked;
    
    @GameRegistry.ObjectHolder("recipescramble:bustersword")
    public static ItemBuster bustersword;
    
    @GameRegistry.ObjectHolder("recipescramble:greatsword")
    public static ItemGreatsword greatsword;
    
    @GameRegistry.ObjectHolder("recipescramble:trident")
    public static ItemTrident trident;
    
    @GameRegistry.ObjectHolder("recipescramble:vending")
    public static SpawnEgg vending;
    
    @GameRegistry.ObjectHolder("recipescramble:slotmachine")
    public static SpawnEgg slotmachine;
    
    @GameRegistry.ObjectHolder("recipescramble:fakeconcretepowder")
    public static FakeConcretePowder fakeconcretepowder;
    
    @GameRegistry.ObjectHolder("recipescramble:energyweapon")
    public static ItemEnergyWeapon energyweapon;
        
    @GameRegistry.ObjectHolder("recipescramble:kiritosword")
    public static ItemKiritoSword kiritosword;
    
    @GameRegistry.ObjectHolder("recipescramble:alterfire")
    public static BlockAlterFire alterfire;
    
    @GameRegistry.ObjectHolder("recipescramble:cheese")
    public static ItemCheese cheese;
    
    @GameRegistry.ObjectHolder("recipescramble:bossrandomizer")
    public static ItemBossRandomizerScroll bossrandomizer;
        
    @GameRegistry.ObjectHolder("recipescramble:randomdrops")
    public static BlockRandomDrops randomdrops;
    
    /**
     * Typed as a plain ItemBlock, unlike the other holders.
     */
    @GameRegistry.ObjectHolder("recipescramble:itemrandomdrops")
    public static ItemBlock itemRandomdrops;
    
    @GameRegistry.ObjectHolder("recipescramble:dupemobsscroll")
    public static ItemDupeMobsScroll dupemobsscroll;
    
    @GameRegistry.ObjectHolder("recipescramble:defaultrecipescroll")
    public static ItemDefaultRecipeScroll defaultrecipescroll;
    
    @GameRegistry.ObjectHolder("recipescramble:randomitemscroll")
    public static ItemRandomItemScroll randomitemscroll;
    
    @GameRegistry.ObjectHolder("recipescramble:randomenchantscroll")
    public static ItemRandomEnchantScroll randomenchantscroll;
    
    @GameRegistry.ObjectHolder("recipescramble:dupeharvestscroll")
    public static ItemDupeHarvestScroll dupeharvestscroll;
    
    @GameRegistry.ObjectHolder("recipescramble:randomteleportscroll")
    public static ItemTeleportScroll randomteleportscroll;
    
    @GameRegistry.ObjectHolder("recipescramble:randomweaponscroll")
    public static ItemRandomWeaponScroll randomweaponscroll;
    
    @GameRegistry.ObjectHolder("recipescramble:randomprojectilescroll")
    public static ItemRandomProjectileScroll randomprojectilescroll;
    
        
    /**
     * Each entity's numeric ID from 0 to 3 must differ from the others in this mod. All of them
     * use a tracking range of 80, an update frequency of 1 and velocity updates.
     */
    public void register() {
        EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntitySpinner"), EntitySpinner.class, "EntitySpinner", 0, RecipeScramble.instance, 80, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntityVendingMachine"), EntityVendingMachine.class, "EntityVendingMachine", 1, RecipeScramble.instance, 80, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntitySlotMachine"), EntitySlotMachine.class, "EntitySlotMachine", 2, RecipeScramble.instance, 80, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntityWabbajack"), EntityWabbajack.class, "EntityWabbajack", 3, RecipeScramble.instance, 80, 1, true);
        NetworkRegistry.INSTANCE.registerGuiHandler("recipescramble", new GuiHandler());
        GameRegistry.registerTileEntity(TileEntityAlterFire.class, new ResourceLocation("recipescramble", "teAlterFire"));
    }

    void unlockRecipes(EntityPlayer player, List<IRecipe> list) {
        // Does nothing off the effective server side.
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            // The list is handed over whole before the per-recipe calls. func_192826_c runs only
            // after all of them.
            if (player instanceof EntityPlayerMP) {
                ((EntityPlayerMP) player).func_192037_E().func_193835_a(list, (EntityPlayerMP) player);
            }
            list.forEach((rec) -> {
                // Calls through RecipeScramble.proxy, so that instance's unlockRecipe is used
                // rather than necessarily this one.
                RecipeScramble.proxy.unlockRecipe(player, rec);
            });
            if (player instanceof EntityPlayerMP) {
                ((EntityPlayerMP) player).func_192037_E().func_192826_c((EntityPlayerMP) player);
            }
        }
    }

    void unlockRecipe(EntityPlayer player, IRecipe recipe) {
        // Casts without checking, so the player must be an EntityPlayerMP. func_194073_a is called
        // only when func_193830_f is false for the recipe.
        if (!((EntityPlayerMP) player).func_192037_E().func_193830_f(recipe)) {
            ((EntityPlayerMP) player).func_192037_E().func_194073_a(recipe);
        }
    }

    void lockRecipes(EntityPlayer player, List<IRecipe> list) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            if (player instanceof EntityPlayerMP) {
                ((EntityPlayerMP) player).func_192037_E().func_193834_b(list, (EntityPlayerMP) player);
            }
            list.forEach((rec) -> {
                // Unlike unlockRecipes, this calls this instance's lockRecipe directly.
                lockRecipe(player, rec);
            });
        }
    }

    public EntityPlayer getPlayer() {
        // Callers get null from this class.
        return null;
    }

    void lockRecipe(EntityPlayer player, IRecipe recipe) {
        // The mirror of unlockRecipe: func_193831_b is called only when func_193830_f is true.
        if (((EntityPlayerMP) player).func_192037_E().func_193830_f(recipe)) {
            ((EntityPlayerMP) player).func_192037_E().func_193831_b(recipe);
        }
    }

    ItemStack unlockRandom(EntityPlayer playerIn) {
        // EventHandler.unlocked must already hold a set under this player's func_110124_au string.
        // The difference view is copied into a list so it can be read by index.
        List<ResourceLocation> diff = new ArrayList<>(Sets.difference(EventHandler.ALLRECIPES, EventHandler.unlocked.get(playerIn.func_110124_au().toString())));
        if (diff.size() > 0) {
            // The index always falls between 0 and size - 1. Example: with 5 candidates and a
            // random value of 0.73, floor(3.65) gives 3.
            ResourceLocation reward = diff.get((int) Math.floor(diff.size() * Math.random()));
            // Recorded before unlocking, so the same recipe is not drawn again for this player.
            EventHandler.unlocked.get(playerIn.func_110124_au().toString()).add(reward);
            IRecipe recipe = ForgeRegistries.RECIPES.getValue(reward);
            unlockRecipes(playerIn, Arrays.asList(new IRecipe[]{recipe}));
            return recipe.func_77571_b();
        }
        // Reached once the player already has every recipe in ALLRECIPES.
        return null;
    }

    public void showInventoryGui(EntityPlayer player, EntitySlotMachine slotMachine) {
        // Opens GUI ID 0 with the slot machine's func_145782_y value in the x argument and 0 for y
        // and z.
        player.openGui(RecipeScramble.instance, 0, player.field_70170_p, slotMachine.func_145782_y(), 0, 0);
    }

    public PlayerList getPlayerList() {
        return FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al();
    }
}
