// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.init;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockCommandBlock;
import net.minecraft.block.BlockConcretePowder;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDropper;
import net.minecraft.block.BlockDynamicLiquid;
import net.minecraft.block.BlockFire;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockHopper;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.BlockPortal;
import net.minecraft.block.BlockSand;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockStem;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAir;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemEnchantedBook;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.potion.Potion;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.ShapedOreRecipe;

/**
 * The vanilla content the mod meets: every Blocks./Items. constant under its vanilla name (plus a
 * few blocks and items those need), a handful of crafting and smelting recipes, potions,
 * enchantments, and the English names of all of them.
 */
public class Bootstrap {
	private static final PropertyInteger PLANKS_VARIANT = PropertyInteger.create("variant", 0, 5);
	private static final PropertyInteger LOG_VARIANT = PropertyInteger.create("variant", 0, 3);
	private static final PropertyInteger LOG2_VARIANT = PropertyInteger.create("variant", 0, 1);
	private static final PropertyInteger SNOW_LAYERS = PropertyInteger.create("layers", 1, 8);
	private static final PropertyEnum<EnumDyeColor> WOOL_COLOR = PropertyEnum.create("color", EnumDyeColor.class);
	private static final Set<String> NO_ITEM = new HashSet<String>(Arrays.asList("air", "flowing_lava", "lava", "flowing_water", "water", "fire", "wheat", "melon_stem", "portal"));
	private static final Set<String> SUBTYPES = new HashSet<String>(Arrays.asList("planks", "log", "log2", "wool", "concrete_powder", "concrete"));

	private static boolean registered;
	private static final StringBuilder names = new StringBuilder();

	/**
	 * The real bootstrap registers all vanilla content, dispenser behaviours and more, and its
	 * English names come from the game's language file; here only the content below is registered,
	 * and the names are generated as lang-file text.
	 */
	public static synchronized void register() {
		if (registered) {
			return;
		}
		registered = true;
		registerBlocks();
		registerItems();
		registerRecipes();
		registerSmelting();
		registerPotions();
		registerEnchantments();
		EntityList.init();
		TextComponentTranslation.addTranslations(new ByteArrayInputStream(names.toString().getBytes(StandardCharsets.UTF_8)));
	}

	private static void registerBlocks() {
		CreativeTabs building = CreativeTabs.field_78030_b;
		CreativeTabs decorations = CreativeTabs.field_78031_c;
		CreativeTabs redstone = CreativeTabs.field_78028_d;
		CreativeTabs brewing = CreativeTabs.field_78038_k;
		Material rock = Material.field_151576_e;
		Blocks.field_150350_a = block("air", new Block(Material.AIR), null);
		Blocks.field_150348_b = block("stone", new Block(rock), building);
		Blocks.field_150349_c = block("grass", new BlockGrass(), building);
		Blocks.field_150346_d = block("dirt", new Block(Material.GROUND), building);
		Blocks.field_150347_e = block("cobblestone", new Block(rock), building);
		Blocks.field_150344_f = block("planks", "wood", new Block(Material.WOOD, PLANKS_VARIANT), building);
		Blocks.field_150357_h = block("bedrock", new Block(rock), building);
		Blocks.field_150356_k = block("flowing_lava", new BlockDynamicLiquid(Material.LAVA), null);
		block("lava", new BlockLiquid(Material.LAVA), null);
		block("flowing_water", new BlockDynamicLiquid(Material.WATER), null);
		block("water", new BlockLiquid(Material.WATER), null);
		Blocks.field_150354_m = block("sand", new BlockSand(), building);
		Blocks.field_150351_n = block("gravel", new Block(Material.SAND), building);
		Blocks.field_150364_r = block("log", new Block(Material.WOOD, LOG_VARIANT), building);
		Blocks.field_150363_s = block("log2", new Block(Material.WOOD, LOG2_VARIANT), building);
		block("leaves", new Block(Material.LEAVES), decorations);
		block("sapling", new BlockSapling(), decorations);
		Blocks.field_150325_L = block("wool", new Block(Material.CLOTH, WOOL_COLOR), building);
		Blocks.field_150426_aN = block("glowstone", new Block(Material.GLASS), building);
		Blocks.field_150431_aC = block("snow_layer", new Block(Material.SNOW, SNOW_LAYERS), decorations);
		Blocks.field_150432_aD = block("ice", new Block(Material.ICE), building);
		Blocks.field_150433_aE = block("snow", new Block(Material.CRAFTED_SNOW), building);
		Blocks.field_150435_aG = block("clay", new Block(Material.CLAY), building);
		Blocks.field_150440_ba = block("melon_block", new Block(Material.GOURD), building);
		Blocks.field_150322_A = block("sandstone", new Block(rock), building);
		Blocks.field_150424_aL = block("netherrack", new Block(rock), building);
		block("glass", new Block(Material.GLASS), building);
		block("bookshelf", new Block(Material.WOOD), building);
		block("iron_ore", new Block(rock), building);
		block("gold_ore", new Block(rock), building);
		block("diamond_ore", new Block(rock), building);
		Blocks.field_192444_dS = block("concrete_powder", new BlockConcretePowder(), building);
		block("concrete", new Block(rock, BlockConcretePowder.field_192426_a), building);
		Blocks.field_150462_ai = block("crafting_table", "workbench", new Block(Material.WOOD), decorations);
		Blocks.field_150460_al = block("furnace", new Block(rock), decorations);
		Blocks.field_150467_bQ = block("anvil", new Block(Material.ANVIL), decorations);
		Blocks.field_150382_bo = block("brewing_stand", new Block(Material.IRON), brewing);
		Blocks.field_150383_bp = block("cauldron", new BlockCauldron(), brewing);
		Blocks.field_150438_bZ = block("hopper", new BlockHopper(), redstone);
		Blocks.field_150409_cd = block("dropper", new BlockDropper(), redstone);
		Blocks.field_150331_J = block("piston", new BlockPistonBase(), redstone);
		Blocks.field_150483_bI = block("command_block", new BlockCommandBlock(), null);
		Blocks.field_150480_ab = block("fire", new BlockFire(), null);
		block("wheat", new BlockCrops(), null);
		block("melon_stem", new BlockStem(), null);
		block("portal", new BlockPortal(), null);
	}

	private static void registerItems() {
		for (Block b : ForgeRegistries.BLOCKS.getValues()) {
			String path = b.getRegistryName().func_110623_a();
			if (!NO_ITEM.contains(path)) {
				ItemBlock item = new ItemBlock(b);
				item.setRegistryName(b.getRegistryName());
				item.setHasSubtypes(SUBTYPES.contains(path));
				ForgeRegistries.ITEMS.register(item);
			}
		}
		Items.field_190931_a = item("air", new ItemAir(Blocks.field_150350_a), null);
		CreativeTabs misc = CreativeTabs.field_78026_f;
		CreativeTabs combat = CreativeTabs.field_78037_j;
		String[] materials = { "wooden", "stone", "iron", "diamond", "golden" };
		for (Item.ToolMaterial m : Item.ToolMaterial.values()) {
			String prefix = materials[m.ordinal()];
			item(prefix + "_sword", new ItemSword(m), null);
			item(prefix + "_shovel", new ItemTool(m, "shovel", 1.5F, -3.0F), null);
			item(prefix + "_pickaxe", new ItemTool(m, "pickaxe", 1.0F, -2.8F), null);
			// Every material gets the same axe numbers here, while the real axe's damage and speed
			// depend on its material.
			item(prefix + "_axe", new ItemTool(m, "axe", 6.0F, -3.1F), null);
		}
		Items.field_151040_l = get("iron_sword");
		String[] pieces = { "boots", "leggings", "chestplate", "helmet" };
		for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] { EntityEquipmentSlot.FEET, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD }) {
			item("iron_" + pieces[slot.getIndex()], new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, slot), null);
			item("diamond_" + pieces[slot.getIndex()], new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 3, slot), null);
		}
		Items.field_151161_ac = (ItemArmor) get("diamond_helmet");
		item("bow", new ItemBow(), null);
		item("arrow", new Item(), combat);
		Item bucket = Items.field_151133_ar = item("bucket", new Item().func_77625_d(16), misc);
		// The buckets are plain items here, keeping only stack size and container item; the real
		// filled buckets place their liquid, and milk is drunk.
		Items.field_151131_as = item("water_bucket", new Item().func_77625_d(1).setContainerItem(bucket), misc);
		item("lava_bucket", new Item().func_77625_d(1).setContainerItem(bucket), misc);
		Items.field_151117_aB = item("milk_bucket", new Item().func_77625_d(1).setContainerItem(bucket), misc);
		Items.field_151054_z = item("bowl", new Item(), misc);
		Items.field_151119_aD = item("clay_ball", new Item(), misc);
		Items.field_151121_aF = item("paper", new Item(), misc);
		Items.field_151145_ak = item("flint", new Item(), misc);
		Items.field_151152_bP = item("fireworks", new Item(), misc);
		Items.field_151166_bC = item("emerald", new Item(), misc);
		Items.field_151134_bR = item("enchanted_book", new ItemEnchantedBook(), null);
		item("potion", new ItemPotion(), null);
		Items.field_185155_bH = item("splash_potion", new ItemPotion(), null);
		Items.field_185156_bI = item("lingering_potion", new ItemPotion(), null);
		item("glass_bottle", new Item(), CreativeTabs.field_78038_k);
		for (String name : new String[] { "stick", "iron_ingot", "gold_ingot", "diamond", "reeds", "brick", "wheat", "wheat_seeds", "book", "leather", "glowstone_dust" }) {
			item(name, new Item(), misc);
		}
		item("coal", new Item().setHasSubtypes(true), misc);
		item("snowball", new Item().func_77625_d(16), misc);
		item("bread", new Item(), CreativeTabs.field_78039_h);
		item("flint_and_steel", new Item().func_77625_d(1).func_77656_e(64), CreativeTabs.field_78040_i);
	}

	/**
	 * The real game loads its recipes from JSON files and has many more; these few are built in
	 * code.
	 */
	private static void registerRecipes() {
		Item planks = Item.func_150898_a(Blocks.field_150344_f);
		ItemStack anyPlanks = new ItemStack(planks, 1, Ingredient.ANY_META);
		Item stick = get("stick");
		Item iron = get("iron_ingot");
		Block cobblestone = Blocks.field_150347_e;
		shaped("crafting_table", "", new ItemStack(Blocks.field_150462_ai), "##", "##", '#', anyPlanks);
		String[] woods = { "oak", "spruce", "birch", "jungle", "acacia", "dark_oak" };
		for (int i = 0; i < woods.length; i++) {
			Block log = i < 4 ? Blocks.field_150364_r : Blocks.field_150363_s;
			shapeless(woods[i] + "_planks", "planks", new ItemStack(planks, 4, i), new ItemStack(Item.func_150898_a(log), 1, i % 4));
		}
		shaped("stick", "sticks", new ItemStack(stick, 4), "#", "#", '#', anyPlanks);
		shaped("furnace", "", new ItemStack(Blocks.field_150460_al), "###", "# #", "###", '#', cobblestone);
		register("wooden_sword", new ShapedOreRecipe(null, new ItemStack(get("wooden_sword")), "X", "X", "#", 'X', anyPlanks, '#', stick));
		shaped("iron_sword", "", new ItemStack(Items.field_151040_l), "X", "X", "#", 'X', iron, '#', stick);
		shaped("stone_pickaxe", "", new ItemStack(get("stone_pickaxe")), "XXX", " # ", " # ", 'X', cobblestone, '#', stick);
		shaped("iron_pickaxe", "", new ItemStack(get("iron_pickaxe")), "XXX", " # ", " # ", 'X', iron, '#', stick);
		shaped("bucket", "", new ItemStack(Items.field_151133_ar), "# #", " # ", '#', iron);
		shaped("bowl", "", new ItemStack(Items.field_151054_z, 4), "# #", " # ", '#', anyPlanks);
		shaped("paper", "", new ItemStack(Items.field_151121_aF, 3), "###", '#', get("reeds"));
		shaped("sandstone", "sandstone", new ItemStack(Blocks.field_150322_A), "##", "##", '#', Blocks.field_150354_m);
		shaped("diamond_helmet", "", new ItemStack(Items.field_151161_ac), "XXX", "X X", 'X', get("diamond"));
		shaped("bread", "", new ItemStack(get("bread")), "###", '#', get("wheat"));
		shaped("clay", "", new ItemStack(Blocks.field_150435_aG), "##", "##", '#', Items.field_151119_aD);
		shaped("snow", "", new ItemStack(Blocks.field_150433_aE), "##", "##", '#', get("snowball"));
		shaped("glowstone", "", new ItemStack(Blocks.field_150426_aN), "##", "##", '#', get("glowstone_dust"));
		shaped("cauldron", "", new ItemStack(Blocks.field_150383_bp), "# #", "# #", "###", '#', iron);
		shaped("bookshelf", "", new ItemStack(Block.field_149771_c.func_82594_a(new ResourceLocation("bookshelf"))), "###", "XXX", "###", '#', anyPlanks, 'X', get("book"));
		shapeless("book", "", new ItemStack(get("book")), Items.field_151121_aF, Items.field_151121_aF, Items.field_151121_aF, get("leather"));
		shapeless("flint_and_steel", "", new ItemStack(get("flint_and_steel")), iron, Items.field_151145_ak);
	}

	private static void registerSmelting() {
		FurnaceRecipes f = FurnaceRecipes.func_77602_a();
		f.addSmelting(new ItemStack(Blocks.field_150347_e), new ItemStack(Blocks.field_150348_b));
		f.addSmelting(new ItemStack(Blocks.field_150354_m), new ItemStack(block("glass")));
		f.addSmelting(new ItemStack(Item.func_150898_a(Blocks.field_150364_r), 1, Ingredient.ANY_META), new ItemStack(get("coal"), 1, 1));
		f.addSmelting(new ItemStack(Item.func_150898_a(Blocks.field_150363_s), 1, Ingredient.ANY_META), new ItemStack(get("coal"), 1, 1));
		f.addSmelting(new ItemStack(block("iron_ore")), new ItemStack(get("iron_ingot")));
		f.addSmelting(new ItemStack(block("gold_ore")), new ItemStack(get("gold_ingot")));
		f.addSmelting(new ItemStack(block("diamond_ore")), new ItemStack(get("diamond")));
		f.addSmelting(new ItemStack(Items.field_151119_aD), new ItemStack(get("brick")));
	}

	/**
	 * The real effects are built with a harmful flag and a colour; here good and bad get the same
	 * no-argument Potion, so the split has no effect.
	 */
	private static void registerPotions() {
		String[] good = { "speed", "haste", "strength", "instant_health", "jump_boost", "regeneration", "resistance", "fire_resistance",
				"water_breathing", "invisibility", "night_vision", "health_boost", "absorption", "saturation", "luck" };
		String[] bad = { "slowness", "mining_fatigue", "instant_damage", "nausea", "blindness", "hunger", "weakness", "poison", "wither",
				"glowing", "levitation", "unluck" };
		for (String name : good) {
			ForgeRegistries.POTIONS.register(new Potion().setRegistryName(new ResourceLocation(name)));
		}
		for (String name : bad) {
			ForgeRegistries.POTIONS.register(new Potion().setRegistryName(new ResourceLocation(name)));
		}
	}

	private static void registerEnchantments() {
		// Some real enchantments, such as frost_walker, sweeping, lure and the two curses, are
		// missing from this list.
		String[] names = { "protection", "fire_protection", "feather_falling", "blast_protection", "projectile_protection", "respiration",
				"aqua_affinity", "thorns", "smite", "bane_of_arthropods", "knockback", "fire_aspect", "looting", "efficiency", "silk_touch",
				"unbreaking", "fortune", "power", "punch", "flame", "infinity", "mending" };
		int[] maxLevels = { 4, 4, 4, 4, 4, 3, 1, 3, 5, 5, 2, 2, 3, 5, 1, 3, 3, 5, 2, 1, 1, 1 };
		for (int i = 0; i < names.length; i++) {
			enchantment(names[i], new Enchantment(maxLevels[i]));
		}
		// Sharpness adds 1 for level I and 0.5 for each level above, against anything.
		enchantment("sharpness", new Enchantment(5) {
			// The real sharpness clamps level - 1 at zero, so level 0 gives 1.0 there but 0.5
			// here.
			public float calcDamageByCreature(int level, EnumCreatureAttribute type) {
				return 1.0F + 0.5F * (level - 1);
			}
		});
	}

	private static <T extends Block> T block(String name, T block, CreativeTabs tab) {
		return block(name, name, block, tab);
	}
	private static <T extends Block> T block(String name, String unlocalizedName, T block, CreativeTabs tab) {
		block.setRegistryName(new ResourceLocation(name));
		// Wool's key is built from "wool" here, while the real block uses "cloth".
		block.func_149663_c(unlocalizedName);
		block.func_149647_a(tab);
		ForgeRegistries.BLOCKS.register(block);
		name(block.getUnlocalizedName(), name);
		return block;
	}
	private static <T extends Item> T item(String name, T item, CreativeTabs tab) {
		item.setRegistryName(new ResourceLocation(name));
		// The registry path becomes the translation key, as in item.iron_sword, where the real
		// items mostly use other keys, such as item.swordIron for the iron sword.
		item.func_77655_b(name);
		if (tab != null) {
			item.func_77637_a(tab);
		}
		ForgeRegistries.ITEMS.register(item);
		name(item.func_77658_a(), name);
		return item;
	}
	private static void enchantment(String name, Enchantment e) {
		e.setRegistryName(new ResourceLocation(name));
		ForgeRegistries.ENCHANTMENTS.register(e);
	}
	// "tile.crafting_table" + ".name" = "Crafting Table", and so on.
	private static void name(String key, String registryPath) {
		StringBuilder title = new StringBuilder();
		for (String word : registryPath.split("_")) {
			title.append(title.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		names.append(key).append(".name=").append(title).append('\n');
	}
	private static Item get(String name) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
	}
	private static Block block(String name) {
		return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
	}
	private static void shaped(String name, String group, ItemStack output, Object... pattern) {
		CraftingHelper.ShapedPrimer primer = CraftingHelper.parseShaped(pattern);
		register(name, new ShapedRecipes(group, primer.width, primer.height, primer.input, output));
	}
	private static void shapeless(String name, String group, ItemStack output, Object... ingredients) {
		NonNullList<Ingredient> list = NonNullList.func_191196_a();
		for (Object o : ingredients) {
			list.add(CraftingHelper.getIngredient(o));
		}
		register(name, new ShapelessRecipes(group, output, list));
	}
	private static void register(String name, IRecipe recipe) {
		recipe.setRegistryName(new ResourceLocation(name));
		ForgeRegistries.RECIPES.register(recipe);
	}
}
