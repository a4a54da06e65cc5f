/*
 * Shuffles the game's crafting and smelting recipes and saves the shuffle to recipes.cfg, so the
 * same shuffle comes back on later loads. Forge's lifecycle runs it in order: preInit opens the
 * config files and registers the event handler, init registers the network messages, and post
 * builds the craftable and uncraftable item pools, runs scrambleRecipes, reads the mob drop
 * settings and installs two placeholder shuffling recipes. scrambleRecipes first calls
 * loadRecipes, which rebuilds saved recipes once per run. It then swaps each remaining eligible
 * recipe for a wrapper that borrows another recipe's ingredients and hands the result to
 * saveRecipes. The static sets and maps here hold the state this class fills: drop pools,
 * rarities, banned names, scrambled item names and the item-to-recipe lookup.
 */
package net.calvetia.recipescramble;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.oredict.ShapedOreRecipe;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryModifiable;
import net.minecraftforge.server.permission.DefaultPermissionLevel;
import net.minecraftforge.server.permission.PermissionAPI;
import net.calvetia.utils.ReflectionUtils;

import org.apache.logging.log4j.Logger;

/**
 * The mod is ordered after jei when jei is installed, and loads only on game version 1.12.2.
 */
@Mod(modid = RecipeScramble.MODID, name = RecipeScramble.NAME, dependencies = "after:jei", acceptedMinecraftVersions = "[1.12.2]")
public class RecipeScramble {
	
	public static final String MODID = "recipescramble";
	public static final String NAME = "Recipe Scramble";
	
	/**
	 * One channel carries every message type registered in init; each message must have the same
	 * discriminator on both sides.
	 */
	public static final SimpleNetworkWrapper network = NetworkRegistry.INSTANCE.newSimpleChannel("RecipeScramble");
	
	/**
	 * Set from the mod log in preInit; anything that runs before then finds it null.
	 */
	private static Logger logger;
	
	
	/**
	 * Holds the saved shuffle. The Recipes category is keyed by recipe registry name, and the
	 * Furnace category is keyed by the text form of each smelting input stack.
	 */
	static Configuration recipes;
	/**
	 * General settings of the mod.
	 */
	static Configuration settings;
	/**
	 * Banned items.
	 */
	static Configuration bannedItemsConfig;
	/**
	 * Banned entities.
	 */
	static Configuration bannedEntitiesConfig;
	/**
	 * Boss configuration.
	 */
	static Configuration bossesConfig;
	/**
	 * Items that are obtained by recipes.
	 */
	static Configuration recipeItemConfig;
	/**
	 * Items that are not obtained by recipes.
	 */
	static Configuration otherItemConfig;
	/**
	 * These items are known "crap" that shouldn't really drop!
	 */
	static Configuration crapItemsConfig;
	/**
	 * Registry names of items that are the output of a recipe.
	 */
	static Set<String> recipeItems = new HashSet<>();
	/**
	 * Registry names of all other items.
	 */
	static Set<String> otherItems = new HashSet<>();
	
	/**
	 * Drop mode (disabled, recipe, uncraftable) to the item names it can drop.
	 */
	static Map<String, Set<String>> DROPMAPPING = new HashMap<>();
	/**
	 * Drop chance per mob type (boss, hostile, friendly).
	 */
	static Map<String, Double> RARITYMAPPING = new HashMap<>();
	
	/**
	 * Lookups between items and their scrambled names (hash of the unlocalized name).
	 */
	static Map<String, Item> scrambledNameMappings = new HashMap<>();
	/**
	 * Reverse of scrambledNameMappings. Both are refilled by addUnscrambledRecipesPre and
	 * addUnscrambledRecipesPost.
	 */
	static Map<Item, String> scrambledItemMappings = new HashMap<>();
	
	/**
	 * Defaults for each mob type's drop mode. post overwrites them with lowercased values from the
	 * settings file.
	 */
	static String friendlyDrops = "recipe", hostileDrops = "recipe", bossDrops = "uncraftable";
	
	/**
	 * Forge fills this with the client or the server proxy class; init calls its register method.
	 */
	@SidedProxy(clientSide = "net.calvetia.recipescramble.ClientProxy", serverSide = "net.calvetia.recipescramble.CommonProxy")
	public static CommonProxy proxy;
	
	/**
	 * Forge injects the loaded mod object here.
	 */
	@Mod.Instance
	public static RecipeScramble instance;
	
	/**
	 * The RecipeScramble folder beside the suggested config file; every config file this class
	 * opens lives inside it.
	 */
	public static File parent;
	
	/**
	 * Every recipe seen at preInit, init and post. Because it is a set, a recipe met at more than
	 * one stage is kept only once. scrambleRecipes and loadRecipes each declare a local map with
	 * the same name, which hides this field inside them.
	 */
	public static Set<IRecipe> originals = new HashSet<>();
	
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		
		// Snapshot taken before any scrambling, so recipes registered by this point are recorded
		// unwrapped.
		for (IRecipe r : ForgeRegistries.RECIPES)
			
			originals.add(r);
		
		ReflectionUtils.init();
		
		logger = event.getModLog();
		
		parent = new File(event.getSuggestedConfigurationFile().getParentFile(), "RecipeScramble");
		
		// Creates the folder on first run, so the Configuration objects below have a directory to
		// read from and save to.
		parent.mkdirs();
		
		recipeItemConfig = new Configuration(new File(parent, "RecipeItems.cfg"));
		// Each config is loaded before any getter runs, so stored values take priority over the
		// defaults passed later.
		recipeItemConfig.load();
		
		otherItemConfig = new Configuration(new File(parent, "OtherItems.cfg"));
		otherItemConfig.load();
		
		bannedItemsConfig = new Configuration(new File(parent, "BannedItems.cfg"));
		bannedItemsConfig.load();
		
		bannedEntitiesConfig = new Configuration(new File(parent, "BannedEntities.cfg"));
		bannedEntitiesConfig.load();
		
		bossesConfig = new Configuration(new File(parent, "Bosses.cfg"));
		bossesConfig.load();
		
		crapItemsConfig = new Configuration(new File(parent, "CrapItems.cfg"));
		crapItemsConfig.load();
		
		recipes = new Configuration(new File(parent, "recipes.cfg"));
		recipes.load();
		
		boolean reshuffle = false;
		
		if (reshuffle) {
			
			if (recipes.getConfigFile().exists()) {
				
				logger.info("Reshuffling!");
				
				recipes.getConfigFile().delete();
				recipes = new Configuration(recipes.getConfigFile());
				recipes.load();
				
			}
			
			recipes.getString("version", "version", event.getModMetadata().version, "Do not modify");
			
		}
		
		// The general settings file takes the suggested config file's name but is placed inside
		// the RecipeScramble folder.
		settings = new Configuration(new File(parent, event.getSuggestedConfigurationFile().getName()));
		settings.load();
		
		logger = event.getModLog();
		
		// One handler object is registered on both the main bus and the terrain generation bus, so
		// both kinds of events reach the same instance.
		EventHandler eh = new EventHandler();
		MinecraftForge.EVENT_BUS.register(eh);
		MinecraftForge.TERRAIN_GEN_BUS.register(eh);
		
	}
	
	/**
	 * Next message discriminator. Each message type takes the current value for both sides and
	 * then moves it on by one.
	 */
	int packetID = 0;
	
	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		
		for (IRecipe r : ForgeRegistries.RECIPES)
			
			originals.add(r);
		
		proxy.register();
		
		// The SERVER registration reads packetID and the CLIENT registration post-increments it,
		// so both sides of a message share one id. Traced: furnace recipe 0, crafting recipe 1,
		// furnace sync 2, default recipes 3, random block recipe 4. Adding or reordering a message
		// here shifts the ids of every message after it.
		network.registerMessage(PacketFurnaceRecipe.Handler.class, PacketFurnaceRecipe.class, packetID, Side.SERVER);
		network.registerMessage(PacketFurnaceRecipe.Handler.class, PacketFurnaceRecipe.class, packetID++, Side.CLIENT);
		
		network.registerMessage(PacketCraftingRecipe.Handler.class, PacketCraftingRecipe.class, packetID, Side.SERVER);
		network.registerMessage(PacketCraftingRecipe.Handler.class, PacketCraftingRecipe.class, packetID++, Side.CLIENT);
		
		network.registerMessage(PacketSyncFurnaceRecipes.Handler.class, PacketSyncFurnaceRecipes.class, packetID, Side.SERVER);
		network.registerMessage(PacketSyncFurnaceRecipes.Handler.class, PacketSyncFurnaceRecipes.class, packetID++, Side.CLIENT);
		
		network.registerMessage(PacketDefaultRecipes.Handler.class, PacketDefaultRecipes.class, packetID, Side.SERVER);
		network.registerMessage(PacketDefaultRecipes.Handler.class, PacketDefaultRecipes.class, packetID++, Side.CLIENT);
		
		network.registerMessage(PacketRandomBlockCraftingRecipe.Handler.class, PacketRandomBlockCraftingRecipe.class, packetID, Side.SERVER);
		network.registerMessage(PacketRandomBlockCraftingRecipe.Handler.class, PacketRandomBlockCraftingRecipe.class, packetID++, Side.CLIENT);
		
	}
	
	/**
	 * Set from the RewardRecipeAllIngre setting at the end of scrambleRecipes; false until then.
	 */
	public static boolean rewardRecipeIfHaveAllIngredients = false;
	
	/**
	 * This is the main function used to randomize crafting recipes in the mod.
	 */
	public static void scrambleRecipes(boolean force) {
		
		// These reads only make sure each setting exists in the file with its default and comment.
		// The returned values are dropped, and settings.save at the end writes the file.
		settings.get("Settings", "Base Rainfall item drop odds", 0.0025, "Base odds that an item will drop per tick, per player.").getDouble(0.0025);
		settings.get("Settings", "Crop odds", 0.125, "Odds that a random block will grow when a crop grows").getDouble(0.125);
		settings.get("Settings", "Random baby odds", 0.5, "Odds that a random mob will spawn when a baby is born").getDouble(0.5);
		settings.get("Settings", "Scramble Portals", true, "Enable portal scrambling").getBoolean(true);
		settings.get("Settings", "Scramble Flint odds", 0.125, "Odds that flint dropping from gravel will scramble").getDouble(0.125);
		settings.get("Settings", "Scramble Fishing", true, "Fishing gives random items").getBoolean(true);
		settings.get("Settings", "Concrete odds", 0.125, "Odds that a random block will grow when concrete cures").getDouble(0.125);
		settings.get("Settings", "Cobblestone odds", 0.125, "Odds that a random block will grow when cobblestone is made by mixing water and lava").getDouble(0.125);
		settings.get("Settings", "Sapling decay odds", 0.125, "Odds that a random item will drop when a sapling cures").getDouble(0.125);
		settings.get("Settings", "Scramble Leaf decay", true, "Leaf decay gives random items").getBoolean(true);
		settings.get("Settings", "Scramble Arrows", true, "Arrows shot gets scrambled").getBoolean(true);
		settings.get("Settings", "Arrows scramble odds", 0.125, "Odds that a random arrow will be shot").getDouble(0.125);
		settings.get("Settings", "Bookshelf enchanted book odds", 0.15, "Odds that a random enchanted book will drop when a bookshelf is broken").getDouble(0.15);
		settings.get("Settings", "Break melon random odds", 0.15, "Odds that a random craftable item will drop when a melon is broken").getDouble(0.15);

		settings.get("Settings", "Break snow random odds", 0.02, "Odds that a random craftable item will drop when snow is broken").getDouble(0.02);
		settings.get("Settings", "Break glowstone random odds", 0.04, "Odds that a random craftable item will drop when glowstone is broken").getDouble(0.04);
		settings.get("Settings", "Scramble Fishing Odds", 0.25, "Odds that Fishing gives random items").getDouble(0.25);
		settings.get("Settings", "Scramble Snow golem snow", 0.15, "Odds that the snow left by snow golems will randomize").getDouble(0.15);

		// Hoppers, and dropper mail below, default to on everywhere except on the server side.
		settings.get("Settings", "Scramble Hoppers", !FMLCommonHandler.instance().getSide().isServer(), "Should hopper items have a chance of being scramble on item transfer").getBoolean(!FMLCommonHandler.instance().getSide().isServer());
		settings.get("Settings", "Odds Hoppers will scramble", 0.15, "Odds that hopper items will scramble when passing through").getDouble(0.15);

		settings.get("Settings", "Scramble Ice odds", 0.15, "Odds that ice will scramble when freezing").getDouble(0.15);
		settings.get("Settings", "Scramble Ice", true, "Should ice have a chance of scrambling when it freezes").getBoolean(true);

		settings.get("Settings", "Dropper Mail", !FMLCommonHandler.instance().getSide().isServer(), "Can droppers be made into daily mail boxes").getBoolean(!FMLCommonHandler.instance().getSide().isServer());

		settings.get("Settings", "Random Milk", 0.25, "Odds that milking a cow will be randomized to a random fluid").getDouble(0.25);
		settings.get("Settings", "Scramble Bowls", 0.5, "Odds that a bowl will scramble after eating soup/stew.").getDouble(0.5);
		settings.get("Settings", "Crafting result randomizes", 0.15, "Odds that a crafting result will randomize.").getDouble(0.15);
		settings.get("Settings", "Random Cauldron Chance", 0.15, "Odds that a random item will spawn when filling a cauldron").getDouble(0.15);

		settings.get("Settings", "Random Enchantment Odds", 0.05, "Odds that a crafting result will recieve a random enchantment.").getDouble(0.05);
		settings.get("Settings", "Random Enchantment on enchantable only", false, "Apply random enchantments only on valid items").getBoolean(false);

		// A fresh set is made on each call, so a rerun does not keep entries from an earlier pass.
		EventHandler.crapItemList = new HashSet<>();

		// Built-in defaults; their registry names become the default Crap Items list in
		// CrapItems.cfg.
		EventHandler.crapItemList.addAll(Arrays.asList(new Item[] { Items.field_151119_aD, Item.func_150898_a(Blocks.field_150351_n), Item.func_150898_a(Blocks.field_150346_d), Item.func_150898_a(Blocks.field_150348_b), Item.func_150898_a(Blocks.field_150354_m), Item.func_150898_a(Blocks.field_150322_A), Item.func_150898_a(Blocks.field_150349_c), Item.func_150898_a(Blocks.field_150344_f), Item.func_150898_a(Blocks.field_150364_r), Item.func_150898_a(Blocks.field_150363_s), Item.func_150898_a(Blocks.field_150424_aL), Item.func_150898_a(Blocks.field_150435_aG) }));

		List<String> crapItemNames = new ArrayList<>();

		for (Item item : EventHandler.crapItemList)

			crapItemNames.add(item.getRegistryName().toString());

		String[] vals = crapItemNames.toArray(new String[crapItemNames.size()]);

		// A stored list replaces the defaults. setDefaultValues keeps the file's recorded default
		// in step with the built-in list.
		vals = crapItemsConfig.get("Settings", "Crap Items", vals).setDefaultValues(vals).getStringList();

		// The set is rebuilt from names so that items added to the config count, not only the
		// built-ins.
		EventHandler.crapItemList.clear();

		for (String str : vals)

			EventHandler.crapItemList.add(Item.func_111206_d(str));
		
		// Entries are lowercased on the way in. The sets are not cleared first, so entries already
		// in them stay and are merged with the file's.
		for (String str : bannedItemsConfig.get("Settings", "Banned Items", new String[] {}, "Banned Items").getStringList())
			
			EventHandler.bannedItems.add(str.toLowerCase());
		
		for (String str : bannedEntitiesConfig.get("Settings", "Banned Entities", new String[] {}, "Banned Entities").getStringList())
			
			EventHandler.bannedEntites.add(str.toLowerCase());
		
		// Writes the merged, lowercased sets back, so the files show the lists that actually take
		// effect.
		bannedItemsConfig.get("Settings", "Banned Items", new String[] {}, "Banned Items").set(EventHandler.bannedItems.toArray(new String[EventHandler.bannedItems.size()]));
		
		bannedEntitiesConfig.get("Settings", "Banned Entities", new String[] {}, "Banned Entities").set(EventHandler.bannedEntites.toArray(new String[EventHandler.bannedEntites.size()]));
		
		bannedItemsConfig.save();
		bannedEntitiesConfig.save();
		
		boolean reuseRecipes = true;
		
		Map<ResourceLocation, IRecipe> originals = new HashMap<>();
		
		for (IRecipe r : ForgeRegistries.RECIPES)
			
			originals.put(r.getRegistryName(), r);
		
		// Restores any shuffle saved in recipes.cfg before new recipes are collected. Restored
		// recipes come back already wrapped, so the filter below passes over them.
		loadRecipes();
		
		List<IRecipe> toRemoveRec = new ArrayList<>();
		List<ResourceLocation> toRemove = new ArrayList<>();
		
		if (settings.getBoolean("Scramble smelting", "Settings", true, "Scramble smelting recipes")) {
			
			// Copies of the smelting map's inputs and outputs are taken before the loop because
			// the loop writes into that map. Both lists are the same size, and each output removes
			// one input, so inputs are drawn without repeats and never run out.
			List<ItemStack> ingr = new ArrayList(FurnaceRecipes.func_77602_a().func_77599_b().keySet());
			List<ItemStack> res = new ArrayList(FurnaceRecipes.func_77602_a().func_77599_b().values());
			
			for (ItemStack is : res) {
				
				// floor(random times size) gives an index from 0 to size minus 1. With 5 inputs
				// left, a random value of 0.93 gives index 4.
				ItemStack rand = ingr.remove((int)Math.floor(Math.random() * ingr.size()));
				
				// Default entry is registry name, meta and count joined by pipes. An output of 2
				// items with meta 1 gives name|1|2.
				String val = (is.func_77973_b().getRegistryName().toString() + "|" + is.func_77960_j() + "|" + is.func_190916_E());
				
				// A value already stored under this input's text form takes priority, so the same
				// input keeps the same output across loads.
				val = recipes.getString(rand.toString(), "Furnace", val, "");
				
				// Pattern.quote makes the pipe a literal character rather than regex alternation.
				// The name part holds a colon, not a pipe, so the entry splits into exactly three
				// parts.
				String[] parts = val.split(Pattern.quote("|"));
				
				ResourceLocation rl = new ResourceLocation(parts[0]);
				int meta = Integer.valueOf(parts[1]);
				int count = Integer.valueOf(parts[2]);
				
				// If building the stack fails, the trace is printed and is keeps the unscrambled
				// output.
				try {
					
					Item item = Item.func_111206_d(parts[0]);
					
					is = new ItemStack(item, count, meta);
					
				}
				
				catch (Throwable ex) {
					
					ex.printStackTrace();
					
				}
				
				// Gives the drawn input this output, replacing whatever that input smelted into
				// before.
				FurnaceRecipes.func_77602_a().func_77599_b().put(rand, is);
				
			}
		
		}
		
		// Collects recipes to wrap. A recipe qualifies only if its output is not empty and
		// building its result with a null grid neither throws nor returns empty.
		for (IRecipe r : ForgeRegistries.RECIPES) {
			
			if (r.func_77571_b().func_190926_b())
				
				continue;
			
			try {
				
				// A recipe that reads the grid throws here and is skipped.
				if (r.func_77572_b(null).func_190926_b())
					
					continue;
				
			}
			
			catch (Throwable ex) {
				
				continue;
				
			}
			
			// Recipes whose output text matches the single crafting table stack, or contains the
			// four-plank stack text, are never scrambled in this pass.
			if (r.func_77571_b().toString().equalsIgnoreCase("1xtile.workbench@0") || r.func_77571_b().toString().toLowerCase().contains("4xtile.wood@"))
				
				continue;
			
			if (!force && (r instanceof CustomRandomRecipe || r instanceof CustomReusableRecipe))
				
				continue;
			
			// Recipes that are already wrapped are never collected, and each registry name is
			// taken only once.
			if (r instanceof CustomRandomRecipe || r instanceof CustomReusableRecipe || toRemove.contains(r.getRegistryName()))
				
				continue;
			
			toRemove.add(r.getRegistryName());
			toRemoveRec.add(r);
			
		}
		
		// Pool of target recipes. Each draw removes its target, so no two recipes are paired with
		// the same one.
		List<IRecipe> scrambleList = new ArrayList(toRemoveRec);
		
		if (reuseRecipes) {
			
			for (int i = 0; i< toRemove.size(); i++) {
				
				ResourceLocation rl = toRemove.get(i);
				IRecipe rec = toRemoveRec.get(i);
				
				((IForgeRegistryModifiable<IRecipe>) ForgeRegistries.RECIPES).remove(rl);
				
				// Recipes that loadRecipes marked as duplicates get a CustomRandomRecipe and take
				// nothing from the pool.
				if (randomize.contains(rl))
					
					ForgeRegistries.RECIPES.register(new CustomRandomRecipe(rl, toRemoveRec.get(i)));
				
				else {
					
					// The pool starts as large as toRemove and shrinks at most once per pass, so
					// it is never empty when a draw is made. A recipe may draw itself.
					int rand = (int)Math.floor(Math.random() * scrambleList.size());
					ForgeRegistries.RECIPES.register(CustomReusableRecipe.create(rec, scrambleList.remove(rand)));
				
				}
				
			}
		
		} else {
			
			for (int i = 0; i< toRemove.size(); i++) {
				
				ResourceLocation rl = toRemove.get(i);
				
				((IForgeRegistryModifiable<IRecipe>) ForgeRegistries.RECIPES).remove(rl);
				
				ForgeRegistries.RECIPES.register(new CustomRandomRecipe(toRemove.get(i), toRemoveRec.get(i)));
				
			}
			
		}
		
		// Writes the final registry state, wrapped recipes included, to recipes.cfg.
		saveRecipes();
		
		// Builds a map from registry name and damage to recipe names, so all recipes making the
		// same item share one set. For example, an output with damage 2 is filed under name|2.
		if (settings.getBoolean("RecipePickup", "Settings", true, "Award Crafting Recipe of Item Picked Up.")) {
			
			for (IRecipe r : ForgeRegistries.RECIPES) {
				
				ItemStack is = r.func_77571_b();
				
				String key = is.func_77973_b().getRegistryName().toString() +"|" + is.func_77952_i();
				
				if (!EventHandler.itemRecipeLookup.containsKey(key))
					
					EventHandler.itemRecipeLookup.put(key, new HashSet());
				
				EventHandler.itemRecipeLookup.get(key).add(r.getRegistryName());
				
			}
			
		}
		
		rewardRecipeIfHaveAllIngredients = settings.getBoolean("RewardRecipeAllIngre", "Settings", false, "Award all recipes if materials held in inventory.");
		
		settings.save();
		
	}
	
	static void saveRecipes() {
		
		// When this is false, the crafting table recipe is not written, which matches how
		// loadRecipes treats it.
		boolean keepCraftingTableAndWood = settings.getBoolean("keepCraftingTableAndWood", "Settings", false, "Scramble crafting table and planks.");
		
		for (IRecipe r : ForgeRegistries.RECIPES) {
			
			// Uses the same empty-output and null-grid filter as scrambleRecipes, so only recipes
			// that could have been wrapped are saved.
			if (r.func_77571_b().func_190926_b())
				
				continue;
			
			try {
				
				if (r.func_77572_b(null).func_190926_b())
					
					continue;
				
			}
			
			catch (Throwable ex) {
				
				continue;
				
			}
			
			if (!keepCraftingTableAndWood && r.func_77571_b().toString().equalsIgnoreCase("1xtile.workbench@0"))
				
				continue;
			
			// A paired recipe is stored as two strings: the marker reusable and the registry name
			// of the recipe it was paired with. loadRecipes looks that name up on the next load.
			if (r instanceof CustomReusableRecipe) {
				
				List<String> list = new ArrayList<>();
				list.add("reusable");
				list.add(((CustomReusableRecipe) r).getRemapped().getRegistryName().toString());
				
				String[] val = list.toArray(new String[list.size()]);
				recipes.get("Recipes", r.getRegistryName().toString(), val).set(val);
			
			}
			
			else if (r instanceof CustomRandomRecipe) {
				
				List<String> list = new ArrayList<>();
				
				// Writes one string per ingredient slot: the slot's matching stacks as name|damage
				// joined by commas, or air when the slot matches nothing.
				for (int i = 0; i < r.func_192400_c().size(); i++) {
					
					Ingredient ing = r.func_192400_c().get(i);
					
					if (ing.func_193365_a().length > 0) {
						
						String str = "";
						
						for (ItemStack is : ing.func_193365_a())
							
							str += ("," + is.func_77973_b().getRegistryName().toString() +"|" + is.func_77952_i());
						
						// Drops the leading comma left by the loop above.
						str = str.substring(1);
						
						list.add(str);
						
					}
					
					else
						
						list.add("air");
				
				}
				
				if (r instanceof CustomReusableRecipe) {
					
					String entry = "reusable,";
					boolean shapeless = !(((CustomReusableRecipe) r).getRemapped() instanceof ShapedRecipes) || (((CustomReusableRecipe) r).getRemapped() instanceof ShapedOreRecipe);
					entry += (shapeless);
					
					if (!shapeless)
						
						if (((CustomReusableRecipe) r).getRemapped() instanceof ShapedRecipes)
							
							entry += ("," + ((ShapedRecipes) ((CustomReusableRecipe) r).getRemapped()).field_77576_b + "," + ((ShapedRecipes) ((CustomReusableRecipe) r).getRemapped()).field_77577_c);
						
						else if (((CustomReusableRecipe) r).getRemapped() instanceof ShapedOreRecipe)
							
							entry += ("," + ((ShapedOreRecipe) ((CustomReusableRecipe) r).getRemapped()).getRecipeWidth() + "," + ((ShapedRecipes) ((CustomReusableRecipe) r).getRemapped()).getRecipeHeight());
					
					list.add(entry);
				
				} else {
					
					// The shape entry is appended last: reusable,true means shapeless, and
					// reusable,false,width,height means shaped. A 2 by 3 shaped recipe gives
					// reusable,false,2,3. The recipe's reusable field is what fills the shapeless
					// position.
					String entry = "reusable,";
					boolean shapeless = ((CustomRandomRecipe)r).reusable;
					entry += shapeless;
					
					if (!shapeless)
						
							entry += ("," + ((CustomRandomRecipe)r).width + "," + ((CustomRandomRecipe)r).height);
					
					list.add(entry);
				
				}
				
				String[] val = list.toArray(new String[list.size()]);
				// Replaces any earlier entry under the same registry name.
				recipes.get("Recipes", r.getRegistryName().toString(), val).set(val);
			
			}
			
		}
		
		recipes.save();
		
	}
	
	/**
	 * Names of crafting table and plank recipes that loadRecipes leaves unscrambled when
	 * keepCraftingTableAndWood is false.
	 */
	public static final Set<ResourceLocation> FREERECIPES = new HashSet<>();
	
	/**
	 * Registry names of recipes whose saved ingredient list repeats an earlier recipe's.
	 * scrambleRecipes gives each of them a CustomRandomRecipe.
	 */
	static Set randomize = new HashSet();
	/**
	 * Whether the recipe file was already loaded.
	 */
	static boolean loaded = false;
	/**
	 * Set by addUnscrambledRecipesPre; addUnscrambledRecipesPost writes into them, so Pre must run
	 * first on the same instance.
	 */
	ShufflingRecipe randomBlockRecipe;
	ShufflingRecipe goldenRecipe;
	
	static void loadRecipes() {
		
		Map<ResourceLocation, IRecipe> originals = new HashMap<>();
		
		for (IRecipe r : ForgeRegistries.RECIPES)
			
			originals.put(r.getRegistryName(), r);
		
		// Only the first call does any work; later calls return here.
		if (loaded)
			
			return;
		
		loaded = true;
		
		boolean keepCraftingTableAndWood = settings.getBoolean("keepCraftingTableAndWood", "Settings", false, "Scramble crafting table and planks.");
		
		List<IRecipe> toReg = new ArrayList<>();
		// The cast is needed to reach remove on the recipe registry.
		ForgeRegistry fr = (ForgeRegistry) ForgeRegistries.RECIPES;
		
		// Maps the text form of each saved ingredient list to the output text of the first recipe
		// that claimed it.
		Map nodupes = new HashMap();
		
		for (IRecipe r : ForgeRegistries.RECIPES) {
			
			if (r.func_77571_b().func_190926_b())
				
				continue;
			
			try {
				
				if (r.func_77572_b(null).func_190926_b())
					
					continue;
				
			}
			
			catch (Throwable ex) {
				
				continue;
				
			}
			
			if (r instanceof CustomReusableRecipe)
				
				return;
			
			// Crafting table and plank recipes are left as they are and listed in FREERECIPES.
			if (!keepCraftingTableAndWood && r.func_77571_b().toString().equalsIgnoreCase("1xtile.workbench@0")) {
				
				FREERECIPES.add(r.getRegistryName());
				
				continue;
			
			}
			
			if (!keepCraftingTableAndWood && r.func_77571_b().toString().toLowerCase().contains("4xtile.wood@")) {
				
				FREERECIPES.add(r.getRegistryName());
				
				continue;
			
			}
			
			// Only recipes that have an entry in recipes.cfg are rebuilt here; all others are left
			// for scrambleRecipes.
			if (recipes.hasKey("Recipes", r.getRegistryName().toString())) {
				
				String[] strs = recipes.getStringList(r.getRegistryName().toString(), "Recipes", new String[] {}, "");
				
				// An empty entry for a recipe already wrapped as CustomRandomRecipe is refilled
				// from the live recipe, using the same format saveRecipes writes.
				if (strs.length == 0 && r instanceof CustomRandomRecipe) {
					
					List<String> list = new ArrayList<>();
					
					for (int i = 0; i < r.func_192400_c().size(); i++) {
						
						Ingredient ing = r.func_192400_c().get(i);
						
						if (ing.func_193365_a().length > 0) {
							
							String str = "";
							
							for (ItemStack is : ing.func_193365_a())
								
								str += ("," + is.func_77973_b().getRegistryName().toString() + "|" + is.func_77952_i());
							
							str = str.substring(1);
							
							list.add(str);
						
						}
						
						else
							
							list.add("air");
						
					}
					
					if (!((CustomRandomRecipe) r).reusable && ((CustomRandomRecipe) r).width == 3 && ((CustomRandomRecipe) r).height == 3) {
						
						// a shaped 3x3 recipe needs no shape entry
					
					}
					
					else
					if (r instanceof CustomReusableRecipe) {
						
						String entry = "reusable,";
						boolean shapeless = !(((CustomReusableRecipe) r).getRemapped() instanceof ShapedRecipes) || (((CustomReusableRecipe) r).getRemapped() instanceof ShapedOreRecipe);
						entry += (shapeless);
						
						if (!shapeless)
							
							if (((CustomReusableRecipe) r).getRemapped() instanceof ShapedRecipes)
								
								entry += ("," + ((ShapedRecipes) ((CustomReusableRecipe) r).getRemapped()).field_77576_b + "," + ((ShapedRecipes) ((CustomReusableRecipe) r).getRemapped()).field_77577_c);
							
							else if (((CustomReusableRecipe) r).getRemapped() instanceof ShapedOreRecipe)
								
								entry += ("," + ((ShapedOreRecipe) ((CustomReusableRecipe) r).getRemapped()).getRecipeWidth() + "," + ((ShapedRecipes) ((CustomReusableRecipe) r).getRemapped()).getRecipeHeight());
						
						list.add(entry);
					
					} else {
						
						String entry = "reusable,";
						boolean shapeless = (((CustomRandomRecipe) r).reusable);
						entry += shapeless;
						
						if (!shapeless)
							
							entry += ("," + ((CustomRandomRecipe) r).width + "," + ((CustomRandomRecipe) r).height);
						
						list.add(entry);
					
					}
					
					strs = list.toArray(new String[list.size()]);
					recipes.get("Recipes", r.getRegistryName().toString(), strs).set(strs);
				
				}
				
				if (strs.length > 0) {
					
					// Paired entry: strs[1] names the recipe whose ingredients this one takes.
					if (strs[0].equals("reusable")) {
						
						ResourceLocation rl = new ResourceLocation(strs[1]);
						// An exact lookup is tried first, then a case-insensitive scan. If the
						// name is still not found, the recipe is left unchanged.
						IRecipe recRand = originals.get(rl);
						
						if (recRand == null) {
							
							for (IRecipe t : originals.values())
								
								if (t.getRegistryName().toString().equalsIgnoreCase(strs[1])) {
									
									recRand = t;
									
									break;
								
								}
							
						}
						
						if (recRand == null)
							
							continue;
						
						CustomReusableRecipe crc = CustomReusableRecipe.create(r, recRand);
						
						toReg.add(crc);
					
					}
					
					else {
						
						// The list's text form is the duplicate key. Two recipes saved with
						// identical strings in the same order collide.
						String key = Arrays.asList(strs).toString();
						boolean duplicate = false;
						
						if (!nodupes.containsKey(key)) {
							
							nodupes.put(key, r.func_77571_b().toString());
							
							ResourceLocation rl = r.getRegistryName();
							
							NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
							boolean reusable = false;
							int width = 3;
							int height = 3;
							
							// Walks the saved strings. The shape entry sets the flags, air adds an
							// empty ingredient, and any other string becomes an ingredient
							// matching each listed stack. Traced: reusable,false,2,3 gives
							// reusable false, width 2 and height 3, while reusable,true leaves
							// reusable true with the 3 by 3 defaults.
							for (int j = 0; j < strs.length; j++) {
								
								if (strs[j].startsWith("reusable")) {
									
									reusable = true;
									
									String[] s = strs[j].split(Pattern.quote(","));
									
									if (s[1].equalsIgnoreCase("false")) {
										
										reusable = false;
										width = Integer.parseInt(s[2]);
										height = Integer.parseInt(s[3]);
									
									}
								
								} else if (strs[j].equalsIgnoreCase("air"))
									
									ingredients.add(Ingredient.field_193370_a);
								
								else {
									
									List<ItemStack> stacks = new ArrayList<>();
									String[] s = strs[j].split(Pattern.quote(","));
									
									for (String st : s) {
										
										String[] str = st.split(Pattern.quote("|"));
										
										// A stack written without a damage part uses 0, and the
										// count is always 1.
										ItemStack is = new ItemStack(Item.func_111206_d(str[0]), 1, str.length > 1 ? Integer.parseInt(str[1]) : 0);
										
										stacks.add((is));
									
									}
									
									ingredients.add(Ingredient.func_193369_a(stacks.toArray(new ItemStack[stacks.size()])));
								
								}
							
							}
							
							// Wraps the original recipe under its own name, using the saved
							// ingredients and shape.
							CustomRandomRecipe nr = new CustomRandomRecipe(rl, r, ingredients, reusable, width, height);
							
							toReg.add(nr);
							
							fr.remove(rl);
						
						}
						
						else {
							
							// a duplicate ingredient list gets randomized later instead
							strs = new String[] {};
							duplicate = true;
							randomize.add(r.getRegistryName());
						
						}
					
					}
				
				}
			
			}
		
		}
		
		// Registers the replacements collected above. Each one first frees its name by removing
		// the entry registered under it.
		for (int i = 0; i < toReg.size(); i++) {
			
			IRecipe r = toReg.get(i);
			
			fr.remove(r.getRegistryName());
			
			ForgeRegistries.RECIPES.register(r);
			
		}
		
		recipes.save();
		
	}
	
	@Mod.EventHandler
	public void post(FMLPostInitializationEvent event) {
		
		// Adds recipes registered since init to the snapshot.
		for (IRecipe r : ForgeRegistries.RECIPES)
			
			originals.add(r);
		
		List<String> list = new ArrayList<>();
		for (ModContainer mc : Loader.instance().getActiveModList())
			
			list.add(mc.getModId());
		
		List<String> storedModIds = new ArrayList<>();
		// Writes the current mod ids as the default of the Internal entry; if an entry already
		// exists, it is read back instead.
		storedModIds.addAll(Arrays.asList(settings.get("Internal", "Internal", list.toArray(new String[list.size()])).getStringList()));
		
		boolean reset = false;
		
		if (reset) {
			
			File file = recipes.getConfigFile();
			File backup = new File(file.getParentFile(), file.getName() + ".bak");
			
			if (backup.exists())
				
				backup.delete();
			
			file.renameTo(backup);
			file.delete();
			
			recipes = new Configuration(file);
			recipes.load();
			
			file = recipeItemConfig.getConfigFile();
			backup = new File(file.getParentFile(), file.getName() + ".bak");
			
			if (backup.exists())
				
				backup.delete();
			
			file.renameTo(backup);
			file.delete();
			
			recipeItemConfig = new Configuration(file);
			recipeItemConfig.load();
			
			file = otherItemConfig.getConfigFile();
			backup = new File(file.getParentFile(), file.getName() + ".bak");
			
			if (backup.exists())
				
				backup.delete();
			
			file.renameTo(backup);
			file.delete();
			
			otherItemConfig = new Configuration(file);
			otherItemConfig.load();
			
		}
		
		// The registry name of every recipe output, lowercased and trimmed, counts as a craftable
		// item.
		for (IRecipe r : ForgeRegistries.RECIPES)
			
			recipeItems.add(r.func_77571_b().func_77973_b().getRegistryName().toString().toLowerCase().trim());
		
		recipeItems.remove("heroesexpansion:black_hole");
		
		// Any registered item whose name is not a recipe output, in lowercase or original case,
		// goes into the uncraftable pool.
		for (ResourceLocation rl : Item.field_150901_e.func_148742_b())
			
			if (!recipeItems.contains(rl.toString().toLowerCase()) && !recipeItems.contains(rl.toString()))
				
				otherItems.add(rl.toString().toLowerCase().trim());
		
		otherItems.remove("heroesexpansion:black_hole");
		
		// Runs after both pools are filled, so recipeItems lists the outputs of recipes as they
		// were registered before this scramble.
		scrambleRecipes(reset);
		
		friendlyDrops = settings.getString("Friendly", "Additional Mob Drops", friendlyDrops, "Add additional drops to this mob type. [Valid values: disabled, recipe, uncraftable]", new String[] { "disabled", "recipe", "uncraftable" }).toLowerCase();
		
		hostileDrops = settings.getString("Hostile", "Additional Mob Drops", hostileDrops, "Add additional drops to this mob type. [Valid values: disabled, recipe, uncraftable]", new String[] { "disabled", "recipe", "uncraftable" }).toLowerCase();
		
		bossDrops = settings.getString("Boss", "Additional Mob Drops", bossDrops, "Add additional drops to this mob type. [Valid values: disabled, recipe, uncraftable]", new String[] { "disabled", "recipe", "uncraftable" }).toLowerCase();
		
		// Drop mode names map to pools. disabled maps to an empty set, while recipe and
		// uncraftable map to the live sets above rather than copies.
		DROPMAPPING.put("disabled", new HashSet());
		DROPMAPPING.put("recipe", recipeItems);
		DROPMAPPING.put("uncraftable", otherItems);
		
		// Each chance is read as a float bounded by the setting's 0 to 100 range, then widened to
		// double.
		RARITYMAPPING.put("boss", (double)settings.getFloat("Boss", "Drop Chance", 1.f, 0, 100, "Chance that an item will drop. Numbers higher than 1 will drop more than 1 item. This is ignored if drops are disabled. (0.5 = 50% drop rate, 2.5 = 2 guarenteed drops, 3 drops 50% of the time)"));
		RARITYMAPPING.put("hostile", (double)settings.getFloat("Hostile", "Drop Chance", 0.25f, 0, 100, "Chance that an item will drop. Numbers higher than 1 will drop more than 1 item. This is ignored if drops are disabled. (0.5 = 50% drop rate, 2.5 = 2 guarenteed drops, 3 drops 50% of the time)"));
		RARITYMAPPING.put("friendly", (double)settings.getFloat("Friendly", "Drop Chance", 0.015f, 0, 100, "Chance that an item will drop. Numbers higher than 1 will drop more than 1 item. This is ignored if drops are disabled. (0.5 = 50% drop rate, 2.5 = 2 guarenteed drops, 3 drops 50% of the time)"));
		
		settings.save();
		crapItemsConfig.save();
		
		// Installs the two placeholder shuffling recipes after scrambling, so neither of them is
		// wrapped by this pass.
		addUnscrambledRecipesPre();
		
	}
	
	public void addUnscrambledRecipesPre() {
		
		for (Item item : GameRegistry.findRegistry(Item.class)) {
			
			// The key is the decimal hash of the unlocalized name. Items that share an unlocalized
			// name share a key, and the last one iterated wins in scrambledNameMappings.
			scrambledItemMappings.put(item, "" + item.func_77658_a().hashCode());
			scrambledNameMappings.put("" + item.func_77658_a().hashCode(), item);
			
		}
		
		// A 3 by 3 grid with the placeholder item in every slot. Corners D, edges E and centre G
		// are separate keys so that Post can give each group its own item.
		CraftingHelper.ShapedPrimer primer = CraftingHelper.parseShaped(new Object[] { "DED", "EGE", "DED", 'D', new ItemStack(CommonProxy.unknown), 'E', new ItemStack(CommonProxy.unknown), 'G', new ItemStack(CommonProxy.unknown) });
		
		// Outputs one randomdrops item and is registered under that item's registry name.
		randomBlockRecipe = (ShufflingRecipe) new ShufflingRecipe("", primer.width, primer.height, primer.input, new ItemStack(CommonProxy.randomdrops)).setRegistryName(CommonProxy.randomdrops.getRegistryName());
		
		ForgeRegistries.RECIPES.register(randomBlockRecipe);
		
		// Nine keys, one per slot, so that Post can fill each slot separately.
		primer = CraftingHelper.parseShaped(new Object[] { "ABC", "DEF", "GHI", 'A', new ItemStack(CommonProxy.unknown), 'B', new ItemStack(CommonProxy.unknown), 'C', new ItemStack(CommonProxy.unknown), 'D', new ItemStack(CommonProxy.unknown), 'E', new ItemStack(CommonProxy.unknown), 'F', new ItemStack(CommonProxy.unknown), 'G', new ItemStack(CommonProxy.unknown), 'H', new ItemStack(CommonProxy.unknown), 'I', new ItemStack(CommonProxy.unknown) });
		
		goldenRecipe = (ShufflingRecipe) new ShufflingRecipe("", primer.width, primer.height, primer.input, new ItemStack(CommonProxy.unknown)).setRegistryName(CommonProxy.unknown.getRegistryName());
		
		ForgeRegistries.RECIPES.register(goldenRecipe);
		
	}
	
	public void addUnscrambledRecipesPost(Item[] randomBlockItems, Item[] goldenItems) {
		
		// Refills the same name maps that Pre builds.
		for (Item item : GameRegistry.findRegistry(Item.class)) {
			
			scrambledItemMappings.put(item, "" + item.func_77658_a().hashCode());
			scrambledNameMappings.put("" + item.func_77658_a().hashCode(), item);
			
		}
		
		// randomBlockItems needs at least 3 entries: index 0 for the corners, 1 for the edges and
		// 2 for the centre. primer.input lists the 9 slots row by row.
		CraftingHelper.ShapedPrimer primer = CraftingHelper.parseShaped(new Object[] { "DED", "EGE", "DED", 'D', new ItemStack(randomBlockItems[0]), 'E', new ItemStack(randomBlockItems[1]), 'G', new ItemStack(randomBlockItems[2]) });
		
		// Each call replaces any earlier list rather than appending to it.
		randomBlockRecipe.newRecipeItems = NonNullList.func_191196_a();
		randomBlockRecipe.newRecipeItems.addAll(primer.input);
		
		// goldenItems needs at least 9 entries, one per slot in row order from A to I.
		primer = CraftingHelper.parseShaped(new Object[] { "ABC", "DEF", "GHI", 'A', new ItemStack(goldenItems[0]), 'B', new ItemStack(goldenItems[1]), 'C', new ItemStack(goldenItems[2]), 'D', new ItemStack(goldenItems[3]), 'E', new ItemStack(goldenItems[4]), 'F', new ItemStack(goldenItems[5]), 'G', new ItemStack(goldenItems[6]), 'H', new ItemStack(goldenItems[7]), 'I', new ItemStack(goldenItems[8]) });
		
		goldenRecipe.newRecipeItems = NonNullList.func_191196_a();
		goldenRecipe.newRecipeItems.addAll(primer.input);
		
	}
	
	
	String[] vals = { "A", "B", "C", "D", "E", "F", "G", "H", "I" };
	
	@Mod.EventHandler
	public void serverInit(FMLServerStartingEvent event) {
		
		// Commands are registered again on every server start.
		event.registerServerCommand(new CommandShuffle());
		event.registerServerCommand(new CommandScrollParty());
		event.registerServerCommand(new CommandLootParty());
		event.registerServerCommand(new CommandWishMeLuck());
		event.registerServerCommand(new CommandBossParty());
		event.registerServerCommand(new CommandMask());
		event.registerServerCommand(new CommandBuster());
		event.registerServerCommand(new CommandGreatsword());
		event.registerServerCommand(new CommandTrident());
		event.registerServerCommand(new CommandPenguinParty());
		event.registerServerCommand(new CommandCleanupNear());
		event.registerServerCommand(new CommandBanItem());
		event.registerServerCommand(new CommandReloadBosses());
		event.registerServerCommand(new CommandReloadEntities());
		event.registerServerCommand(new CommandEnergyWeapon());
		event.registerServerCommand(new CommandKiritoSword());
		event.registerServerCommand(new CommandGiveAllRecipes());
		event.registerServerCommand(new CommandDimInfo());
		
		// Every permission node defaults to operator level.
		PermissionAPI.registerNode("rich.admin", DefaultPermissionLevel.OP, "Access to Admin level commands in Maplecrest mods and plugins");
		PermissionAPI.registerNode("rich.lootparty", DefaultPermissionLevel.OP, "Access to the /lootparty command.");
		PermissionAPI.registerNode("rich.scrollparty", DefaultPermissionLevel.OP, "Access to the /scrollparty command.");
		PermissionAPI.registerNode("rich.wishmeluck", DefaultPermissionLevel.OP, "Access to the /wishmeluck command.");
		
	}
	
	@Mod.EventHandler
	public void serverStarted(FMLServerStartedEvent event) {
		
		// Each time the server finishes starting, adds a boolean game rule named scrambledrecipes,
		// set to true, to the rules of the dimension 0 world.
		FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0).func_82736_K().func_180262_a("scrambledrecipes", "true", GameRules.ValueType.BOOLEAN_VALUE);
		
	}
	
}
