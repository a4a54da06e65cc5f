/*
 * Uses one TestServer and player for every test: scroll stacks are put in a hand and right-clicked
 * through PlayerInteractionManager, then the held stack's count, chat lines, EventHandler's static
 * maps and timers, and world entities are checked. The reset after each test clears the four
 * per-player timer maps, turns field_75098_d off, empties the inventory, moves the player back to
 * (0.5, 64, 0.5) and drains chat, so one test's active scroll or items do not change the next; the
 * dupe-mobs and default-recipe tests clear their own timers. timed builds a two-stack whose
 * duration sits either in the item damage or in a named integer tag, and several tests repeat a
 * use many times because the scrolls choose at random.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.LongSupplier;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.ShapelessRecipes;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The scrolls: their common rules (stacking, consuming, rolled durations, per-player timers) and each one's effect. */
class ScrollsTest {

	@TempDir
	static File dir;
	static TestServer t;
	static EntityPlayerMP p;

	@BeforeAll
	static void start() {
		t = new TestServer(dir);
		p = t.player;
		// A hundred ticks before any test, then chat is drained, so tests start with an empty
		// message list.
		t.tick(100);
		t.messages();
	}

	@AfterEach
	void reset() {
		EventHandler.blockWalkMap.clear();
		EventHandler.dupeHarvestMap.clear();
		EventHandler.randomenchantMap.clear();
		EventHandler.randomprojectileMap.clear();
		p.field_71075_bZ.field_75098_d = false;
		p.field_71071_by.takeAll();
		p.func_70107_b(0.5, 64, 0.5);
		t.messages();
	}

	/**
	 * Returns whatever is left in the main hand after the click, so callers can check how many
	 * were used.
	 */
	static ItemStack use(ItemStack stack) {
		t.hold(stack);
		PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND);
		return p.func_184614_ca();
	}

	static ItemStack timed(Item item, String tag, int time) {
		// Always a stack of two; with no tag name the duration is passed as the item damage,
		// otherwise damage is 0 and the duration goes into that tag.
		ItemStack s = new ItemStack(item, 2, tag == null ? time : 0);
		if (tag != null) {
			s.func_77982_d(new NBTTagCompound());
			s.func_77978_p().func_74768_a(tag, time);
		}
		return s;
	}

	static <T extends Entity> List<T> alive(World w, Class<T> c) {
		return w.getLoadedEntities().stream().filter(e -> c.isInstance(e) && !e.isDead).map(c::cast).collect(Collectors.toList());
	}

	/**
	 * Writes a value under the "Settings" category of the mod's configuration.
	 */
	static void set(String key, double value) {
		RecipeScramble.settings.get("Settings", key, value, "").set(value);
	}

	@Test
	void scrollUnlocksRandomRecipesUntilAllAreUnlockedAndIsAlwaysConsumed() {
		// The player's live set, so recipes the scroll adds show up in it.
		Set<ResourceLocation> mine = EventHandler.unlocked.get(p.func_110124_au().toString());
		Set<ResourceLocation> before = new HashSet<>(mine);
		// A two-stack goes down to one, so one use consumes exactly one scroll.
		assertEquals(1, use(new ItemStack(CommonProxy.itemScroll, 2)).func_190916_E());
		Set<ResourceLocation> added = new HashSet<>(mine);
		added.removeAll(before);
		assertEquals(1, added.size());
		IRecipe recipe = ForgeRegistries.RECIPES.getValue(added.iterator().next());
		assertTrue(p.func_192037_E().func_193830_f(recipe));
		assertEquals(Arrays.asList("You have unlocked a recipe for " + recipe.func_77571_b().func_82833_r() + "!"), t.messages());

		List<String> last = new ArrayList<>();
		// At most ALLRECIPES.size() + 1 single scrolls, stopping on the "all unlocked" reply; each
		// use must empty the hand, even once nothing is left to unlock.
		for (int i = 0; i <= EventHandler.ALLRECIPES.size() && !last.contains("You have already unlocked all viable recipes!"); i++) {
			assertTrue(use(new ItemStack(CommonProxy.itemScroll)).func_190926_b());
			last = t.messages();
		}
		assertEquals(Arrays.asList("You have already unlocked all viable recipes!"), last);
		assertTrue(mine.containsAll(EventHandler.ALLRECIPES));
	}

	@Test
	void timedScrollsStackTo16AndRollTheirDurationOnceOnTheFirstInventoryTick() {
		Item[] items = { CommonProxy.itemblockwalkScroll, CommonProxy.dupeharvestscroll, CommonProxy.randomenchantscroll, CommonProxy.randomprojectilescroll,
				CommonProxy.dupemobsscroll, CommonProxy.defaultrecipescroll };
		List<List<Integer>> allowed = Arrays.asList(Arrays.asList(15, 30, 60, 90), Arrays.asList(30, 60, 120, 180), Arrays.asList(15, 30, 60, 90),
				Arrays.asList(60, 120, 240, 360), Arrays.asList(30, 60, 120, 180), Arrays.asList(30, 60, 120, 180));
		for (Item item : items) {
			// Twenty of each of the six items.
			assertTrue(p.field_71071_by.func_70441_a(new ItemStack(item, 20)));
		}
		List<ItemStack> inv = p.field_71071_by.field_70462_a;
		// The first item fills slot 0 with 16 and spills 4 into slot 1, so stacks cap at 16 and
		// the six items take 12 slots in pairs.
		assertEquals(Arrays.asList(16, 4), Arrays.asList(inv.get(0).func_190916_E(), inv.get(1).func_190916_E()));
		// The duration is still 0 before the first inventory tick.
		assertEquals(0, inv.get(0).func_77952_i());
		t.tick(1);
		int[] rolled = new int[12];
		for (int i = 0; i < 12; i++) {
			// Slots 0 to 7 hold the four scrolls that keep their duration in the damage, slots 8
			// to 11 the two that use the Time tag; i / 2 picks the row of allowed values.
			rolled[i] = i < 8 ? inv.get(i).func_77952_i() : inv.get(i).func_77978_p().func_74762_e("Time");
			assertTrue(allowed.get(i / 2).contains(rolled[i]), inv.get(i) + " rolled " + rolled[i]);
		}
		// Five more ticks must leave every rolled value as it was.
		t.tick(5);
		for (int i = 0; i < 12; i++) {
			assertEquals(rolled[i], i < 8 ? inv.get(i).func_77952_i() : inv.get(i).func_77978_p().func_74762_e("Time"));
		}
	}

	@Test
	void timedScrollTooltipsShowTheRolledSecondsOrQuestionMarks() {
		List<String> tip = new ArrayList<>();
		// Each call appends to tip; the checks read entries 1 and 3, one for each scroll: an
		// unrolled stack shows question marks, a stack with Time 120 shows 120.
		CommonProxy.dupeharvestscroll.func_77624_a(new ItemStack(CommonProxy.dupeharvestscroll), t.world, tip, null);
		CommonProxy.dupemobsscroll.func_77624_a(timed(CommonProxy.dupemobsscroll, "Time", 120), t.world, tip, null);
		assertEquals(Arrays.asList("??? seconds.", "120 seconds."), Arrays.asList(tip.get(1), tip.get(3)));
	}

	@Test
	void timedScrollsRefuseASecondUseAndCountDownWithChat() {
		Object[][] scrolls = { { CommonProxy.itemblockwalkScroll, 90, "A block walk scroll is already active!" },
				{ CommonProxy.dupeharvestscroll, 60, "A dupe harvest scroll is already active!" },
				{ CommonProxy.randomenchantscroll, 30, "A random enchant scroll is already active!" },
				{ CommonProxy.randomprojectilescroll, 15, "A random projectile scroll is already active!" } };
		for (Object[] s : scrolls) {
			// The first use takes one of two; the second must be refused while the first runs,
			// leaving one and sending the matching "already active" line.
			ItemStack held = use(timed((Item) s[0], null, (Integer) s[1]));
			assertEquals(1, held.func_190916_E());
			assertEquals(1, use(held).func_190916_E());
			assertEquals(Arrays.asList(s[2]), t.messages());
		}
		// Enough ticks for the 90 s scroll to end, so every countdown is complete.
		t.tick(1802);
		List<String> m = t.messages();
		assertEquals(countdown("Block walk", "Block walk", 90, 60, 30, 15), filter(m, "lock walk"));
		assertEquals(countdown("dupe harvest scroll", "Dupe harvest scroll", 60, 30, 15), filter(m, "upe harvest"));
		assertEquals(countdown("random enchant scroll", "Random enchant scroll", 30, 15), filter(m, "andom enchant"));
		assertEquals(countdown("random projectile scroll", "Random projectile scroll", 15), filter(m, "andom projectile"));
	}

	/**
	 * Worked case: countdown("dupe harvest scroll", "Dupe harvest scroll", 60, 30, 15) expects the
	 * 60, 30 and 15 s lines, then "Dupe harvest scroll has ended.".
	 */
	static List<String> countdown(String left, String ended, int... seconds) {
		List<String> out = new ArrayList<>();
		for (int s : seconds) {
			out.add(s + " seconds left on " + left + ".");
		}
		out.add(ended + " has ended.");
		return out;
	}

	/**
	 * The parts are chosen without the first letter, so lower-case countdown lines and capitalised
	 * end lines both match.
	 */
	static List<String> filter(List<String> m, String part) {
		return m.stream().filter(s -> s.contains(part)).collect(Collectors.toList());
	}

	@Test
	void blockWalkTurnsTheBlocksUnderAWalkingPlayerIntoRandomBlocks() throws InterruptedException {
		// The player steps along z 20 from x 0 to 29, one block per tick, while the 15 s scroll
		// runs.
		use(timed(CommonProxy.itemblockwalkScroll, null, 15));
		for (int x = 0; x < 30; x++) {
			p.func_70107_b(x + 0.5, 64, 20.5);
			t.tick(1);
		}
		int changed = 0;
		// Changes may come later, so the loop waits up to 40 rounds of 50 ms and a tick, and stops
		// once any of the 30 positions at y 63 reports func_175623_d false.
		for (int i = 0; i < 40 && changed == 0; i++) {
			Thread.sleep(50);
			t.tick(1);
			for (int x = 0; x < 30; x++) {
				changed += t.world.func_175623_d(new BlockPos(x, 63, 20)) ? 0 : 1;
			}
		}
		// Some but not all of the 30 positions must have changed.
		assertTrue(changed > 0 && changed < 30, "changed " + changed);
	}

	@Test
	void dupeHarvestDoublesTheDropsOfTheBlocksThePlayerBreaks() {
		BlockPos pos = new BlockPos(3, 70, 3);
		use(timed(CommonProxy.dupeharvestscroll, null, 30));
		t.world.func_175656_a(pos, Blocks.field_150346_d.func_176223_P());
		assertTrue(PlayerInteractionManager.breakBlock(p, pos));
		// Only item entities within 0.1 of 3.5 on the two coordinates read, the middle of the
		// broken block's column, are counted.
		List<EntityItem> drops = alive(t.world, EntityItem.class).stream().filter(e -> Math.abs(e.field_70165_t - 3.5) + Math.abs(e.field_70161_v - 3.5) < 0.1).collect(Collectors.toList());
		assertEquals(2, drops.size());
		drops.forEach(e -> assertEquals(Item.func_150898_a(Blocks.field_150346_d), e.func_92059_d().func_77973_b()));
	}

	@Test
	void randomEnchantScrollEnchantsWhatThePlayerCrafts() {
		set("Crafting result randomizes", 0);
		set("Random Enchantment Odds", 0);
		ShapelessRecipes shapeless = null;
		// Keeps the last CustomReusableRecipe whose remapped recipe is shapeless; if there is
		// none, craft throws.
		for (IRecipe r : ForgeRegistries.RECIPES) {
			if (r instanceof CustomReusableRecipe && ((CustomReusableRecipe) r).getRemapped() instanceof ShapelessRecipes) {
				shapeless = (ShapelessRecipes) ((CustomReusableRecipe) r).getRemapped();
			}
		}
		assertTrue(EnchantmentHelper.func_82781_a(craft(shapeless)).isEmpty());
		use(timed(CommonProxy.randomenchantscroll, null, 15));
		ItemStack result = craft(shapeless);
		assertFalse(result.func_190926_b());
		assertFalse(EnchantmentHelper.func_82781_a(result).isEmpty(), result.toString());
	}

	static ItemStack craft(ShapelessRecipes r) {
		// Fills one grid slot per ingredient with a copy of its first matching stack and reads the
		// result slot, which must already be updated by the time the slots are set.
		ContainerWorkbench bench = new ContainerWorkbench(p.field_71071_by, t.world, new BlockPos(0, 60, 0));
		for (int i = 0; i < r.func_192400_c().size(); i++) {
			bench.craftMatrix.func_70299_a(i, r.func_192400_c().get(i).func_193365_a()[0].func_77946_l());
		}
		return bench.craftResult.func_70301_a(0);
	}

	@Test
	void randomProjectileScrollReplacesEveryArrowThePlayerShoots() {
		set("Arrows scramble odds", 0);
		assertFalse(shoot().isDead);
		use(timed(CommonProxy.randomprojectilescroll, null, 60));
		EntityTippedArrow shot = shoot();
		assertTrue(shot.isDead);
		List<EntityTippedArrow> now = alive(t.world, EntityTippedArrow.class);
		// The shot arrow is removed and a replacement arrow with effects, shot by the same player,
		// must exist.
		assertTrue(now.stream().anyMatch(a -> a.field_70250_c == p && !a.getEffects().isEmpty()), now.toString());
	}

	static EntityTippedArrow shoot() {
		EntityTippedArrow a = new EntityTippedArrow(t.world);
		a.field_70250_c = p;
		a.func_70107_b(0.5, 65.5, 1.5);
		t.world.func_72838_d(a);
		return a;
	}

	/**
	 * Worked case: the off-hand click must leave both scrolls and the timer unchanged; the
	 * main-hand use of a 60 s scroll takes one and adds 1200, 20 per second.
	 */
	static void mainHandOnly(Item item, LongSupplier effect, String broadcast) {
		long before = effect.getAsLong();
		p.func_184611_a(EnumHand.OFF_HAND, timed(item, "Time", 60));
		PlayerInteractionManager.rightClickItem(p, EnumHand.OFF_HAND);
		assertEquals(2, p.func_184586_b(EnumHand.OFF_HAND).func_190916_E());
		assertEquals(before, effect.getAsLong());
		assertEquals(1, use(timed(item, "Time", 60)).func_190916_E());
		assertEquals(before + 1200, effect.getAsLong());
		assertEquals(Arrays.asList("Player HAS TRIGGERED " + broadcast + "!!!!"), t.messages());
	}

	@Test
	void dupeMobsScrollStartsADupePartyFromTheMainHandOnly() {
		mainHandOnly(CommonProxy.dupemobsscroll, () -> EventHandler.dupePartyTime, "A DUPE PARTY");
		// Puts the static timer back to 0 for later tests.
		EventHandler.dupePartyTime = 0;
	}

	@Test
	void defaultRecipeScrollQueuesADefaultRecipeTimerFromTheMainHandOnly() {
		mainHandOnly(CommonProxy.defaultrecipescroll, EventHandler::getDefaultrecipescrollTime, "DEFAULT RECIPES");
		EventHandler.defaultrecipescrollTimes.clear();
	}

	@Test
	void randomItemScrollGivesANonBlockItemDropsItWhenFullAndIsKeptInCreative() {
		// A hundred random gifts, each from an emptied inventory, so at most one slot is filled
		// and the chat line can be checked against it.
		for (int i = 0; i < 100; i++) {
			use(new ItemStack(CommonProxy.randomitemscroll));
			List<String> m = t.messages();
			List<ItemStack> inv = p.field_71071_by.field_70462_a.stream().filter(s -> !s.func_190926_b()).collect(Collectors.toList());
			assertTrue(inv.size() <= 1, m.toString());
			for (ItemStack got : inv) {
				assertFalse(got.func_77973_b() instanceof ItemBlock || got.func_77973_b() == CommonProxy.unknown);
				assertEquals(Arrays.asList(received(got)), m);
			}
			p.field_71071_by.takeAll();
		}
		// Fills all 36 main slots with full stacks, so the next gift cannot fit and must be
		// dropped into the world as one new item entity.
		for (int i = 0; i < 36; i++) {
			p.field_71071_by.field_70462_a.set(i, new ItemStack(Item.func_150898_a(Blocks.field_150346_d), 64));
		}
		int items = alive(t.world, EntityItem.class).size();
		p.field_71075_bZ.field_75098_d = true;
		p.func_184611_a(EnumHand.OFF_HAND, new ItemStack(CommonProxy.randomitemscroll));
		PlayerInteractionManager.rightClickItem(p, EnumHand.OFF_HAND);
		// With field_75098_d on, the off-hand scroll is not used up.
		assertEquals(1, p.func_184586_b(EnumHand.OFF_HAND).func_190916_E());
		assertEquals(items + 1, alive(t.world, EntityItem.class).size());
	}

	static String received(ItemStack s) {
		// Picks "an" before a vowel: a name starting with "A" gives "You recieved an A...".
		String name = s.func_82833_r();
		return "You recieved " + ("aeiou".indexOf(Character.toLowerCase(name.charAt(0))) >= 0 ? "an " : "a ") + name;
	}

	@Test
	void teleportScrollLeavesTheOverworldAndReturnsUsedUpEachWay() {
		// The off-hand click must leave the player in dimension 0.
		p.func_184611_a(EnumHand.OFF_HAND, new ItemStack(CommonProxy.randomteleportscroll));
		PlayerInteractionManager.rightClickItem(p, EnumHand.OFF_HAND);
		assertEquals(0, p.field_70170_p.field_73011_w.getDimension());
		// Each main-hand use takes one of two: the first moves the player out of dimension 0, the
		// second brings them back.
		assertEquals(1, use(new ItemStack(CommonProxy.randomteleportscroll, 2)).func_190916_E());
		int dim = p.field_70170_p.field_73011_w.getDimension();
		assertNotEquals(0, dim);
		assertTrue(t.server.func_71218_a(dim).getLoadedEntities().contains(p));
		assertEquals(1, use(new ItemStack(CommonProxy.randomteleportscroll, 2)).func_190916_E());
		assertEquals(0, p.field_70170_p.field_73011_w.getDimension());
	}

	@Test
	void randomAdminWeaponScrollGivesAWeapon() {
		assertTrue(use(new ItemStack(CommonProxy.randomadminweaponscroll)).func_190926_b());
		// The weapon is expected in slot 1, not in slot 0 where the scroll was held.
		ItemStack got = p.field_71071_by.field_70462_a.get(1);
		assertTrue(EventHandler.swords.contains(got.func_77973_b()), got.toString());
		assertEquals(Arrays.asList(received(got)), t.messages());
	}

	@Test
	void bossRandomizerTurnsABossIntoAnotherBossOrGivesAnItemButLeavesOtherMobs() {
		EntityZombie zombie = spawn(new EntityZombie(t.world));
		p.func_184611_a(EnumHand.OFF_HAND, new ItemStack(CommonProxy.bossrandomizer, 16));
		// On a mob that is not a boss the randomizer must pass, keep all 16 and leave the mob
		// alive.
		assertEquals(EnumActionResult.PASS, PlayerInteractionManager.interactWithEntity(p, zombie, EnumHand.OFF_HAND));
		assertEquals(16, p.func_184586_b(EnumHand.OFF_HAND).func_190916_E());
		assertFalse(zombie.isDead);
		zombie.func_70106_y();

		boolean replaced = false;
		List<String> got = new ArrayList<>();
		// Up to 300 tries, stopping once both outcomes have come up: a replaced boss with no chat,
		// and a gift line with the boss left alive.
		for (int i = 0; i < 300 && (got.isEmpty() || !replaced); i++) {
			EntityWither boss = spawn(new EntityWither(t.world));
			p.func_184611_a(EnumHand.OFF_HAND, new ItemStack(CommonProxy.bossrandomizer, 2));
			assertEquals(EnumActionResult.SUCCESS, PlayerInteractionManager.interactWithEntity(p, boss, EnumHand.OFF_HAND));
			assertEquals(1, p.func_184586_b(EnumHand.OFF_HAND).func_190916_E());
			got = t.messages();
			List<EntityLiving> mobs = alive(t.world, EntityLiving.class);
			if (got.isEmpty()) {
				assertTrue(boss.isDead);
				// The replacement is taken as the last living entity listed, checked against IMob,
				// field_98038_p, func_184222_aU and distance from the old boss.
				EntityLiving mob = mobs.get(mobs.size() - 1);
				assertTrue(mob instanceof IMob && mob.field_98038_p && !mob.func_184222_aU() && mob.getDistance(boss) < 0.01, mob.toString());
				replaced = true;
			} else {
				assertFalse(boss.isDead);
				assertTrue(got.get(0).startsWith("You recieved "), got.toString());
			}
			// Every living mob is removed, so the next try's last entity is the new one.
			mobs.forEach(Entity::func_70106_y);
		}
		assertTrue(replaced && !got.isEmpty());
	}

	static <T extends Entity> T spawn(T e) {
		// Every spawned entity goes to (2.5, 64, 2.5), so a replacement can be matched to the boss
		// by distance.
		e.func_70107_b(2.5, 64, 2.5);
		t.world.func_72838_d(e);
		return e;
	}
}
