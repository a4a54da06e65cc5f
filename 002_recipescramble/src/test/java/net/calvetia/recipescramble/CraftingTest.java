/*
 * Checks crafting, smelting and recipe unlocking against one TestServer built in a temporary
 * directory. A recipes.cfg is written before the server starts so that its Furnace entry is read
 * at start-up. The static helpers find scrambled recipes in the Forge recipe registry, lay their
 * ingredients on a workbench opened for the test player, and read the result slot. odds() writes
 * settings that the next craft reads. The server, player and settings are shared by all tests, so
 * tests that raise odds set them back. The after-each hook turns the scrambledrecipes gamerule
 * back on and clears the default-recipe scroll timers.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.advancements.Criterion;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.init.Items;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.stats.RecipeBook;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Crafting through the scramble, default recipes, the shuffling recipes, the furnace scramble, unlocking. */
class CraftingTest {

	@TempDir
	static File dir;
	/**
	 * Created once in start() and shared by every test in the class.
	 */
	static TestServer s;

	@BeforeAll
	static void start() throws Exception {
		// The config is written before the server exists. Its Furnace category maps one sand at
		// meta 0 to two diamonds at meta 0, which
		// furnaceResultsFollowTheFurnaceCategoryOfRecipesCfg asserts.
		File cfg = new File(dir, "config/RecipeScramble/recipes.cfg");
		cfg.getParentFile().mkdirs();
		Files.write(cfg.toPath(), "Furnace {\n    S:\"1xtile.sand@0\"=minecraft:diamond|0|2\n}\n".getBytes("UTF-8"));
		s = new TestServer(dir);
		// Lets the server run 100 ticks before any test starts.
		s.tick(100);
	}

	@AfterEach
	void scrambledAgain() {
		// Tests may switch the gamerule off or start a default-recipe scroll timer. Restoring both
		// here keeps later tests crafting scrambled results.
		s.command("gamerule scrambledrecipes true");
		EventHandler.defaultrecipescrollTimes.clear();
		s.tick(1);
	}

	static void odds(String key, double value) {
		// The setting is fetched with value as its default and then set anyway, so the value holds
		// whether or not the key already existed.
		RecipeScramble.settings.get("Settings", key, value, "").set(value);
	}

	/**
	 * Returns the first CustomReusableRecipe in registry order that the predicate accepts.
	 */
	static CustomReusableRecipe scrambled(Predicate<CustomReusableRecipe> test) {
		for (IRecipe r : ForgeRegistries.RECIPES)
			if (r instanceof CustomReusableRecipe && test.test((CustomReusableRecipe) r))
				return (CustomReusableRecipe) r;
		// Reaching here means no registered scrambled recipe passed the predicate, which fails the
		// calling test.
		throw new AssertionError("no such scrambled recipe");
	}

	/** Opens a workbench and lays two of each of the recipe's ingredients in its shape. */
	static ContainerWorkbench bench(IRecipe r) {
		// Shapeless recipes are treated as 3 wide, so their ingredients fill the grid row by row.
		return bench(r.func_192400_c(), r instanceof IShapedRecipe ? ((IShapedRecipe) r).getRecipeWidth() : 3);
	}

	static ContainerWorkbench bench(List<Ingredient> in, int w) {
		ContainerWorkbench c = new ContainerWorkbench(s.player.field_71071_by, s.world, new BlockPos(3, 64, 3));
		// Ingredient i of a recipe w wide goes to grid slot i % w + i / w * 3. For w = 2,
		// ingredient 3 goes to slot 1 + 3 = 4, the centre.
		for (int i = 0; i < in.size(); i++) {
			// Only the first matching stack of each ingredient is used.
			ItemStack[] m = in.get(i).func_193365_a();
			// Empty ingredients are skipped and leave their grid slot blank. The wildcard meta is
			// replaced by 0 so that a concrete stack is placed.
			if (m.length > 0)
				c.craftMatrix.func_70299_a(i % w + i / w * 3, new ItemStack(m[0].func_77973_b(), 2, m[0].func_77960_j() == Ingredient.ANY_META ? 0 : m[0].func_77960_j()));
		}
		return c;
	}

	static Item itemOf(Ingredient i) {
		// An ingredient with no matching stacks gives Items.field_190931_a instead of failing on
		// index 0.
		return i.func_193365_a().length == 0 ? Items.field_190931_a : i.func_193365_a()[0].func_77973_b();
	}

	static ItemStack craft(IRecipe r) {
		// Reads what the result slot shows once the grid is filled; nothing is taken out.
		return bench(r).craftResult.func_70301_a(0);
	}

	static RecipeBook book() {
		return s.player.func_192037_E();
	}

	static Set<ResourceLocation> unlocked() {
		// EventHandler.unlocked is keyed by the string of the player's func_110124_au() value.
		return EventHandler.unlocked.get(s.player.func_110124_au().toString());
	}

	static IRecipe recipe(String name) {
		return ForgeRegistries.RECIPES.getValue(new ResourceLocation(name));
	}

	@Test
	void scrambledRecipeMakesItsOutputFromAnotherRecipesIngredients() {
		// Both odds are at 0, so the result comes straight from the recipe with nothing random
		// added.
		odds("Crafting result randomizes", 0);
		odds("Random Enchantment Odds", 0);
		// Picks a recipe whose remapped output differs from its own. The bench then shows rec's
		// output, not the remapped one.
		CustomReusableRecipe r = scrambled(c -> c.getRemapped().func_77571_b().func_77973_b() != c.rec.func_77571_b().func_77973_b());
		ContainerWorkbench c = bench(r);
		ItemStack out = c.craftResult.func_70301_a(0);
		assertEquals(r.rec.func_77571_b().toString(), out.toString());
		assertFalse(out.func_77942_o());

		// Taking the result must hand over the same stack the slot showed, and taking it adds that
		// item to the player's unlocked set.
		assertEquals(out.toString(), c.takeCraftResult().toString());
		assertTrue(unlocked().contains(out.func_77973_b().getRegistryName()));
	}

	@Test
	void aRandomizedResultIsAnUnknownItemHoldingARealCraftableItem() {
		// At odds 1 every scrambled craft yields CommonProxy.unknown. The real stack is stored in
		// its tag under "real" and must be one of RecipeScramble.recipeItems.
		odds("Crafting result randomizes", 1);
		odds("Random Enchantment Odds", 0);
		ItemStack out = craft(scrambled(c -> true));
		assertEquals(CommonProxy.unknown, out.func_77973_b());
		ItemStack real = new ItemStack(out.func_77978_p().func_74775_l("real"));
		assertTrue(RecipeScramble.recipeItems.contains(real.func_77973_b().getRegistryName().toString()), real.toString());
		// Restores the odds to 0 for the tests that follow.
		odds("Crafting result randomizes", 0);
	}

	@Test
	void randomEnchantmentFollowsItsOddsAndEnchantedBooksAlwaysGetOne() {
		odds("Crafting result randomizes", 0);
		// The two recipes differ in func_77956_u() on their own output. Only the first stays
		// enchanted once "enchantable only" is switched on below.
		CustomReusableRecipe sword = scrambled(c -> c.rec.func_77571_b().func_77956_u());
		CustomReusableRecipe plain = scrambled(c -> !c.rec.func_77571_b().func_77956_u());
		odds("Random Enchantment Odds", 0);
		assertTrue(EnchantmentHelper.func_82781_a(craft(sword)).isEmpty());
		odds("Random Enchantment Odds", 1);
		assertFalse(EnchantmentHelper.func_82781_a(craft(sword)).isEmpty());
		assertFalse(EnchantmentHelper.func_82781_a(craft(plain)).isEmpty());

		// With "enchantable only" on, the plain recipe's result comes out unenchanted while
		// sword's still gets an enchantment. The setting is put back to false afterwards.
		RecipeScramble.settings.get("Settings", "Random Enchantment on enchantable only", true, "").set(true);
		assertTrue(EnchantmentHelper.func_82781_a(craft(plain)).isEmpty());
		assertFalse(EnchantmentHelper.func_82781_a(craft(sword)).isEmpty());
		RecipeScramble.settings.get("Settings", "Random Enchantment on enchantable only", false, "").set(false);

		odds("Random Enchantment Odds", 0);
		// A shapeless recipe from one emerald to Items.field_151134_bR is wrapped with itself and
		// registered. Even at odds 0 its result keeps that item and still carries an enchantment.
		NonNullList<Ingredient> emerald = NonNullList.func_191196_a();
		emerald.add(Ingredient.func_193367_a(Items.field_151166_bC));
		IRecipe book = new ShapelessRecipes("", new ItemStack(Items.field_151134_bR), emerald).setRegistryName("test", "book");
		IRecipe wrapped = CustomReusableRecipe.create(book, book);
		ForgeRegistries.RECIPES.register(wrapped);
		ItemStack out = craft(wrapped);
		assertEquals(Items.field_151134_bR, out.func_77973_b());
		assertFalse(EnchantmentHelper.func_82781_a(out).isEmpty());
	}

	@Test
	void defaultRecipesGiveTheOriginalOutputsWithoutRandomOdds() {
		odds("Crafting result randomizes", 1);
		odds("Random Enchantment Odds", 1);
		// Here the remapped recipe's output is the default one. The scrambled output is rec's.
		CustomReusableRecipe r = scrambled(c -> c.getRemapped().func_77571_b().func_77973_b() != c.rec.func_77571_b().func_77973_b());
		String original = r.getRemapped().func_77571_b().toString();

		// With the gamerule off, the craft gives the default output with no tag, even though both
		// random odds are 1.
		s.command("gamerule scrambledrecipes false");
		s.tick(1);
		ItemStack out = craft(r);
		assertEquals(original, out.toString());
		assertFalse(out.func_77942_o());

		// The rule is back on, but right-clicking the default-recipe scroll keeps the default
		// output for a while.
		s.command("gamerule scrambledrecipes true");
		s.hold(new ItemStack(CommonProxy.defaultrecipescroll));
		PlayerInteractionManager.rightClickItem(s.player, EnumHand.MAIN_HAND);
		s.tick(1);
		assertEquals(original, craft(r).toString());

		// 610 ticks later the scroll no longer applies. With randomize odds still at 1, the result
		// is the unknown item again.
		s.tick(610);
		assertEquals(CommonProxy.unknown, craft(r).func_77973_b());
		odds("Crafting result randomizes", 0);
		odds("Random Enchantment Odds", 0);
	}

	@Test
	void bothShufflingRecipesAreRegisteredAndMatchOnlyTheIngredientsChosenForTheWorld() throws Exception {
		ShufflingRecipe drops = (ShufflingRecipe) recipe("recipescramble:randomdrops");
		ShufflingRecipe unknown = (ShufflingRecipe) recipe("recipescramble:unknown");
		assertEquals(Item.func_150898_a(CommonProxy.randomdrops), drops.func_77571_b().func_77973_b());
		assertEquals(CommonProxy.unknown, unknown.func_77571_b().func_77973_b());

		// For each recipe, the bench laid from its own ingredients shows nothing. The grid laid
		// from newRecipeItems, 3 wide, gives the recipe's output.
		for (ShufflingRecipe r : new ShufflingRecipe[] { drops, unknown }) {
			ContainerWorkbench placeholders = bench(r);
			assertTrue(placeholders.craftResult.func_70301_a(0).func_190926_b());
			assertEquals(r.func_77571_b().toString(), bench(r.newRecipeItems, 3).craftResult.func_70301_a(0).toString());
		}

		// After a save, LateScramble.json holds the mapped name of randomdrops' centre ingredient
		// (index 4) on its third line. It holds the mapped name of unknown's last ingredient
		// (index 8) on its twelfth line.
		s.save();
		List<String> lines = Files.readAllLines(new File(dir, "world/LateScramble.json").toPath());
		assertEquals(RecipeScramble.scrambledItemMappings.get(itemOf(drops.newRecipeItems.get(4))), lines.get(2));
		assertEquals(RecipeScramble.scrambledItemMappings.get(itemOf(unknown.newRecipeItems.get(8))), lines.get(11));
	}

	@Test
	void furnaceResultsFollowTheFurnaceCategoryOfRecipesCfg() throws Exception {
		FurnaceRecipes f = FurnaceRecipes.func_77602_a();
		// This is the sand entry from the config written in start(): two diamonds at meta 0.
		assertEquals("2xitem.diamond@0", f.getSmeltingResult(new ItemStack(TestServer.item("sand"))).toString());
		String cfg = StartTest.read(new File(dir, "config/RecipeScramble/recipes.cfg"));
		for (Map.Entry<ItemStack, ItemStack> e : f.func_77599_b().entrySet()) {
			ItemStack out = e.getValue();
			// Every smelting entry must appear in recipes.cfg as S:"input"=registry
			// name|meta|count. The sand line written in start() has this form.
			String line = "S:\"" + e.getKey() + "\"=" + out.func_77973_b().getRegistryName() + "|" + out.func_77960_j() + "|" + out.func_190916_E();
			assertTrue(cfg.contains(line), line);
		}
	}

	@Test
	void holdingAnItemUnlocksItsRecipesAndTheWorkbenchAndPlanksAreFree() {
		// The crafting table and oak planks are unlocked before the player holds anything.
		assertTrue(book().func_193830_f(recipe("minecraft:crafting_table")));
		assertTrue(book().func_193830_f(recipe("minecraft:oak_planks")));
		// Picks a recipe still locked in the book whose output is not an ItemBlock.
		CustomReusableRecipe r = scrambled(c -> !book().func_193830_f(c) && !(c.rec.func_77571_b().func_77973_b() instanceof ItemBlock));
		ItemStack sapling = new ItemStack(TestServer.item("sapling"));
		ItemStack held = r.rec.func_77571_b().func_77946_l();
		// The held copy starts with a "seen" flag in its tag, and the sapling starts with no tag.
		held.func_77982_d(new NBTTagCompound());
		held.func_77978_p().func_74757_a("seen", true);
		s.player.field_71071_by.field_70462_a.set(20, held);
		s.player.field_71071_by.field_70462_a.set(21, sapling);
		// After three ticks the output's recipe is unlocked in both the book and
		// EventHandler.unlocked. The sapling gains "seen" and the held copy loses its tag.
		s.tick(3);
		assertTrue(book().func_193830_f(r));
		assertTrue(unlocked().contains(r.getRegistryName()));
		assertTrue(sapling.func_77978_p().func_74767_n("seen"));
		assertFalse(held.func_77942_o());
		// Empties both slots so later tests do not see these stacks.
		s.player.field_71071_by.field_70462_a.set(20, ItemStack.field_190927_a);
		s.player.field_71071_by.field_70462_a.set(21, ItemStack.field_190927_a);
	}

	@Test
	void dyingForgetsRecipes() {
		// A separate player dies here, so the shared player keeps its recipes.
		EntityPlayerMP p = s.join("Mortal", 0);
		s.tick(90);
		RecipeBook book = p.func_192037_E();
		List<IRecipe> forgotten = new ArrayList<>();
		// A death does not always forget a recipe, so the player is killed up to 30 times. Each
		// round collects what was unlocked before the death, minus what is still unlocked after
		// it.
		for (int i = 0; i < 30 && forgotten.isEmpty(); i++) {
			forgotten.addAll(book.getUnlocked());
			p.func_70097_a(DamageSource.OUT_OF_WORLD, 1000);
			forgotten.removeAll(book.getUnlocked());
		}
		assertFalse(forgotten.isEmpty());
		List<String> said = new ArrayList<>();
		p.received.forEach(t -> said.add(t.func_150260_c()));
		// Each forgotten recipe must be gone from EventHandler.unlocked and announced by name in a
		// chat message.
		for (IRecipe r : forgotten) {
			assertFalse(EventHandler.unlocked.get(p.func_110124_au().toString()).contains(r.getRegistryName()));
			assertTrue(said.contains("You have forgotten a recipe for " + r.func_77571_b().func_82833_r()), said.toString());
		}
	}

	@Test
	void aRecipeAdvancementLocksBackWhatThePlayerHasNotUnlocked() {
		// Picks a scrambled recipe the player has not unlocked.
		IRecipe bread = scrambled(c -> !unlocked().contains(c.getRegistryName()));
		IRecipe planks = recipe("minecraft:oak_planks");
		AdvancementRewards rewards = new AdvancementRewards(bread.getRegistryName(), planks.getRegistryName());
		Map<String, Criterion> criteria = Collections.singletonMap("has_the_recipe", new Criterion());
		// An advancement under minecraft:recipes/ that rewards both recipes leaves the unlearned
		// one locked but keeps planks.
		s.player.grantAdvancement(new Advancement(new ResourceLocation("minecraft:recipes/misc/x"), rewards, criteria));
		assertFalse(book().func_193830_f(bread));
		assertTrue(book().func_193830_f(planks));

		// The same reward under any other advancement path does unlock it.
		s.player.grantAdvancement(new Advancement(new ResourceLocation("minecraft:story/x"), rewards, criteria));
		assertTrue(book().func_193830_f(bread));
	}

	@Test
	void holdingASmeltingOutputUnlocksItsFurnaceInput() throws Exception {
		// Takes the first smelting entry and puts its output in slot 22.
		Map.Entry<ItemStack, ItemStack> e = FurnaceRecipes.func_77602_a().func_77599_b().entrySet().iterator().next();
		s.player.field_71071_by.field_70462_a.set(22, e.getValue().func_77946_l());
		s.tick(3);
		s.save();
		String saved = StartTest.read(new File(dir, "world/unlockedSmelting.json"));
		// unlockedSmelting.json maps the player's id to a list containing the input's registry
		// name followed by ":0".
		assertTrue(saved.contains(s.player.func_110124_au() + "\":[") && saved.contains("\"" + e.getKey().func_77973_b().getRegistryName() + ":0\""), saved);
		s.player.field_71071_by.field_70462_a.set(22, ItemStack.field_190927_a);
	}
}
