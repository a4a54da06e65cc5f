/*
 * Registers the mod's entities, GUI handler and tile entity, and holds static references to the
 * mod's items and blocks, which Forge fills by registry name. It also grants or revokes crafting
 * recipes for single players. unlockRandom picks a recipe the player has not yet been given from
 * EventHandler's recipe sets, records it for that player, and passes it through unlockRecipes.
 * unlockRecipes acts only on the server and wraps per-recipe calls in batch calls on the player's
 * recipe book. Two small helpers open the slot machine GUI and fetch the server's player list.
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
import net.minecraftforge.common.DungeonHooks;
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
	 * The tab's icon reads itemScroll only when the tab asks for it, so that field must already be
	 * filled by its object holder at that point.
	 */
	public static CreativeTabs ctRecipeScramble = new CreativeTabs("ctRecipeScramble") {
		@Override
		public ItemStack func_78016_d() {
			return new ItemStack(itemScroll);
		}
	};
	/**
	 * Each object holder field stays null until Forge injects the registered object with the
	 * matching name. The names must agree with the registry names set by the item and block
	 * classes; for example ItemHardcoreArmor with the FEET slot gives hardcorearmorfeet.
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
	@GameRegistry.ObjectHolder("recipescramble:randomadminweaponscroll")
	public static ItemRandomAdminWeaponScroll randomadminweaponscroll;
	@GameRegistry.ObjectHolder("recipescramble:randomprojectilescroll")
	public static ItemRandomProjectileScroll randomprojectilescroll;
	@GameRegistry.ObjectHolder("recipescramble:hardcorearmorfeet")
	public static ItemHardcoreArmor hardcorearmorfeet; // Hardcore armors
	@GameRegistry.ObjectHolder("recipescramble:hardcorearmorlegs")
	public static ItemHardcoreArmor hardcorearmorlegs; // Hardcore armors
	@GameRegistry.ObjectHolder("recipescramble:hardcorearmorchest")
	public static ItemHardcoreArmor hardcorearmorchest; // Hardcore armors
	@GameRegistry.ObjectHolder("recipescramble:hardcorearmorhead")
	public static ItemHardcoreArmor hardcorearmorhead; // Hardcore armors
	@GameRegistry.ObjectHolder("recipescramble:randomarmorfeet")
	public static ItemRandomArmor randomarmorfeet;
	@GameRegistry.ObjectHolder("recipescramble:randomarmorlegs")
	public static ItemRandomArmor randomarmorlegs;
	@GameRegistry.ObjectHolder("recipescramble:randomarmorchest")
	public static ItemRandomArmor randomarmorchest;
	@GameRegistry.ObjectHolder("recipescramble:randomarmorhead")
	public static ItemRandomArmor randomarmorhead;

	/**
	 * Entity ids 0 to 3 must stay unique within this mod. Each entity uses tracking range 80,
	 * update frequency 1 and velocity updates on. The three machines are also added to dungeon
	 * spawners with weight 40.
	 */
	public void register() {
		EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntitySpinner"), EntitySpinner.class,
				"EntitySpinner", 0, RecipeScramble.instance, 80, 1, true);
		DungeonHooks.addDungeonMob(new ResourceLocation("recipescramble:EntitySpinner"), 40);
		EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntityVendingMachine"),
				EntityVendingMachine.class, "EntityVendingMachine", 1, RecipeScramble.instance, 80, 1, true);
		DungeonHooks.addDungeonMob(new ResourceLocation("recipescramble:EntityVendingMachine"), 40);
		EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntitySlotMachine"),
				EntitySlotMachine.class, "EntitySlotMachine", 2, RecipeScramble.instance, 80, 1, true);
		DungeonHooks.addDungeonMob(new ResourceLocation("recipescramble:EntitySlotMachine"), 40);
		// EntityWabbajack is registered like the other three but is not added as a dungeon mob.
		EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntityWabbajack"), EntityWabbajack.class,
				"EntityWabbajack", 3, RecipeScramble.instance, 80, 1, true);

		// GUI id 0, which showInventoryGui opens, is resolved through this handler.
		NetworkRegistry.INSTANCE.registerGuiHandler("recipescramble", new GuiHandler());

		// Tile entities of this class are stored and matched under the id
		// recipescramble:teAlterFire.
		GameRegistry.registerTileEntity(TileEntityAlterFire.class,
				new ResourceLocation("recipescramble", "teAlterFire"));
	}

	/**
	 * Does nothing off the server side. For an EntityPlayerMP the whole list first goes to
	 * func_193835_a, then each recipe goes through unlockRecipe on RecipeScramble.proxy rather
	 * than on this instance, and func_192826_c runs last. A player of another type still reaches
	 * the per-recipe step.
	 */
	void unlockRecipes(EntityPlayer player, List<IRecipe> list) {
		if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
			if (player instanceof EntityPlayerMP) {
				((EntityPlayerMP) player).func_192037_E().func_193835_a(list, (EntityPlayerMP) player);
			}

			list.forEach(rec -> RecipeScramble.proxy.unlockRecipe(player, rec));

			if (player instanceof EntityPlayerMP) {
				((EntityPlayerMP) player).func_192037_E().func_192826_c((EntityPlayerMP) player);
			}
		}
	}

	/**
	 * The cast requires an EntityPlayerMP. func_194073_a runs only when func_193830_f returns
	 * false for the recipe, so a recipe that check already reports is left alone. lockRecipe uses
	 * the same check inverted.
	 */
	void unlockRecipe(EntityPlayer player, IRecipe recipe) {
		if (!((EntityPlayerMP) player).func_192037_E().func_193830_f(recipe)) {
			((EntityPlayerMP) player).func_192037_E().func_194073_a(recipe);// func_194073_a unlocks recipe
		}
	}

	/**
	 * Server side only. The batch call runs for an EntityPlayerMP, then each recipe goes through
	 * this instance's lockRecipe; unlike unlockRecipes there is no closing call.
	 */
	void lockRecipes(EntityPlayer player, List<IRecipe> list) {
		if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
			if (player instanceof EntityPlayerMP) {
				((EntityPlayerMP) player).func_192037_E().func_193834_b(list, (EntityPlayerMP) player);
			}

			list.forEach(rec -> lockRecipe(player, rec));
		}
	}

	public EntityPlayer getPlayer() {
		return null;
	}

	/**
	 * Calls func_193831_b only when func_193830_f returns true for the recipe; the cast requires
	 * an EntityPlayerMP.
	 */
	void lockRecipe(EntityPlayer player, IRecipe recipe) {
		if (((EntityPlayerMP) player).func_192037_E().func_193830_f(recipe)) {
			((EntityPlayerMP) player).func_192037_E().func_193831_b(recipe);
		}
	}

	/**
	 * Picks uniformly among names in EventHandler.ALLRECIPES that are missing from the player's
	 * own set in EventHandler.unlocked, keyed by the string of func_110124_au. Returns null when
	 * every name is already in that set.
	 */
	ItemStack unlockRandom(EntityPlayer playerIn) {
		List<ResourceLocation> diff = new ArrayList(
				Sets.difference(EventHandler.ALLRECIPES, EventHandler.unlocked.get(playerIn.func_110124_au().toString())));
		if (diff.size() > 0) {
			// For example, 5 remaining names and Math.random() of 0.73 give floor(3.65) = 3; since
			// the random value is below 1, the index stays within 0 to 4.
			ResourceLocation reward = diff.get((int) Math.floor(diff.size() * Math.random()));
			// The name is recorded in the player's set before unlocking, so later calls leave it
			// out of the difference.
			EventHandler.unlocked.get(playerIn.func_110124_au().toString()).add(reward);
			IRecipe recipe = ForgeRegistries.RECIPES.getValue(reward);
			unlockRecipes(playerIn, Arrays.asList(new IRecipe[] { recipe }));
			// Returns the chosen recipe's func_77571_b stack.
			return recipe.func_77571_b();
		}
		return null;
	}

	public void showInventoryGui(EntityPlayer player, EntitySlotMachine slotMachine) {
		// Opens GUI id 0 with the slot machine's entity id passed in the x argument; y and z are
		// passed as 0.
		player.openGui(RecipeScramble.instance, 0, player.field_70170_p, slotMachine.func_145782_y(), 0, 0);
	}

	/**
	 * Reads the list from the server instance that FMLCommonHandler reports.
	 */
	public PlayerList getPlayerList() {
		return FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al();
	}

}
