/*
 * Checks where extra drops come from and how often. It runs actions on one shared TestServer and
 * collects the item entities each action spawns. The config written before start sets friendly
 * mobs to draw from the recipe pool at chance 1.0 and hostile mobs from the uncraftable pool at
 * 2.0, and marks bosses disabled. Tests then steer other odds through odds() or post Forge harvest
 * and fishing events straight onto the event bus. Because the server is shared, odds raised in a
 * test are mostly set back to 0 or false before it ends.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.block.Block;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Drops: mob drops, harvest drops, fishing, dungeon loot and sheared wool. */
class DropsTest {

	@TempDir
	static File dir;
	static TestServer s;
	/**
	 * One block position reused by harvest() and by the harvest events posted by hand.
	 */
	static final BlockPos AT = new BlockPos(6, 64, 6);

	@BeforeAll
	static void start() throws Exception {
		File cfg = new File(dir, "config/RecipeScramble/recipescramble.cfg");
		cfg.getParentFile().mkdirs();
		Files.write(cfg.toPath(), ("\"Additional Mob Drops\" {\n    S:Friendly=recipe\n    S:Hostile=uncraftable\n    S:Boss=disabled\n}\n"
				+ "\"Drop Chance\" {\n    S:Friendly=1.0\n    S:Hostile=2.0\n}\n").getBytes("UTF-8"));
		s = new TestServer(dir);
	}

	static void odds(String key, double value) {
		RecipeScramble.settings.get("Settings", key, value, "").set(value);
	}

	/** The stacks of the item entities that joined the world while the action ran. */
	static List<ItemStack> spawned(Runnable action) {
		// A snapshot of the loaded entities taken before the action. Only entities loaded
		// afterwards and absent from the snapshot count.
		List<Entity> before = s.world.getLoadedEntities();
		action.run();
		List<ItemStack> out = new ArrayList<>();
		for (Entity e : s.world.getLoadedEntities())
			if (e instanceof EntityItem && !before.contains(e))
				out.add(((EntityItem) e).func_92059_d());
		return out;
	}

	static List<ItemStack> kill(EntityLivingBase mob) {
		// The mob is placed at 10, 64, 10 and hit for 10000 by the test player, so it dies in one
		// blow with a player as the cause.
		mob.func_70107_b(10, 64, 10);
		s.world.func_72838_d(mob);
		return spawned(() -> mob.func_70097_a(DamageSource.causePlayerDamage(s.player), 10000));
	}

	static List<ItemStack> harvest(Block block) {
		// Sets the block's default state at AT and breaks it as the player.
		s.world.func_175656_a(AT, block.func_176223_P());
		return spawned(() -> PlayerInteractionManager.breakBlock(s.player, AT));
	}

	static String name(ItemStack is) {
		return is.func_77973_b().getRegistryName().toString();
	}

	static boolean craftable(ItemStack is) {
		// An item counts as craftable when its registry name is in RecipeScramble.recipeItems.
		return RecipeScramble.recipeItems.contains(name(is));
	}

	@Test
	void mobsDropFromThePoolAndAtTheChanceSetForTheirKind() {
		List<ItemStack> cow = kill(new EntityCow(s.world));
		// At friendly chance 1.0 a cow spawns exactly one stack, and it is craftable.
		assertEquals(1, cow.size());
		assertTrue(craftable(cow.get(0)), cow.toString());

		List<ItemStack> zombie = kill(new EntityZombie(s.world));
		// A zombie spawns two to four stacks, all from RecipeScramble.otherItems.
		assertTrue(zombie.size() >= 2 && zombie.size() <= 4, zombie.toString());
		for (ItemStack is : zombie)
			assertTrue(RecipeScramble.otherItems.contains(name(is)), zombie.toString());

		List<Item> scrolls = Arrays.asList(CommonProxy.defaultrecipescroll, CommonProxy.dupeharvestscroll, CommonProxy.dupemobsscroll, CommonProxy.itemScroll,
				CommonProxy.itemblockwalkScroll, CommonProxy.randomenchantscroll, CommonProxy.randomitemscroll, CommonProxy.randomteleportscroll);
		// The wither's first stack must be one of the eight scrolls. It drops at most four stacks,
		// with at most one that is not a scroll.
		List<ItemStack> wither = kill(new EntityWither(s.world));
		assertTrue(scrolls.contains(wither.get(0).func_77973_b()), wither.toString());
		long others = wither.stream().filter(is -> !scrolls.contains(is.func_77973_b())).count();
		assertTrue(wither.size() <= 4 && others <= 1, wither.toString());

		// lootparty doubles the cow's drop from one stack to two; stopping it brings the count
		// back to one.
		s.command("lootparty");
		assertEquals(2, kill(new EntityCow(s.world)).size());
		s.command("lootparty stop");
		assertEquals(1, kill(new EntityCow(s.world)).size());
	}

	@Test
	void hostileMobsBonusDropIsNeverACraftableItem() {
		// put returns the old chance, so the finally block restores it even when an assertion
		// fails. With hostile at 100, five zombie kills must give no craftable drop.
		Double chance = RecipeScramble.RARITYMAPPING.put("hostile", 100.0);
		try {
			for (int i = 0; i < 5; i++)
				for (ItemStack is : kill(new EntityZombie(s.world)))
					assertFalse(craftable(is), "" + is);
		} finally {
			RecipeScramble.RARITYMAPPING.put("hostile", chance);
		}
	}

	@Test
	void harvestDropsFollowTheirOwnSettings() {
		// Each block is paired with the setting for its bonus drop. Both snow blocks share one
		// key.
		Object[][] cases = { { Blocks.field_150440_ba, "Break melon random odds" }, { Blocks.field_150426_aN, "Break glowstone random odds" },
				{ Blocks.field_150433_aE, "Break snow random odds" }, { Blocks.field_150431_aC, "Break snow random odds" },
				{ ForgeRegistries.BLOCKS.getValue(new ResourceLocation("bookshelf")), "Bookshelf enchanted book odds" } };
		// All odds start at 0, flint included, so breaking a block gives only its single usual
		// drop.
		for (Object[] c : cases)
			odds((String) c[1], 0);
		odds("Scramble Flint odds", 0);
		for (Object[] c : cases) {
			Block block = (Block) c[0];
			assertEquals(1, harvest(block).size(), c[1].toString());
			// At odds 1 a second stack follows the block's own item. The odds go back to 0 before
			// the assertions, so a failing check does not leave them at 1.
			odds((String) c[1], 1);
			List<ItemStack> drops = harvest(block);
			odds((String) c[1], 0);
			assertEquals(2, drops.size(), c[1].toString());
			assertEquals(Item.func_150898_a(block), drops.get(0).func_77973_b());
			// The bookshelf's extra stack must be enchanted; for the other blocks it must be
			// craftable.
			if (c[1].toString().startsWith("Bookshelf"))
				assertFalse(EnchantmentHelper.func_82781_a(drops.get(1)).isEmpty());
			else
				assertTrue(craftable(drops.get(1)), drops.toString());
		}
	}

	@Test
	void decayingLeavesFlintAndDupeHarvestChangeTheDrops() {
		Block leaves = ForgeRegistries.BLOCKS.getValue(new ResourceLocation("leaves"));
		ItemStack sapling = new ItemStack(TestServer.item("sapling"));
		odds("Sapling decay odds", 1);
		List<ItemStack> drops = new ArrayList<>(Collections.singletonList(sapling));
		// The event is posted directly with a null harvester. At decay odds 1, a craftable stack
		// is added after the sapling and the sapling gets flagged "seen".
		MinecraftForge.EVENT_BUS.post(new BlockEvent.HarvestDropsEvent(s.world, AT, leaves.func_176223_P(), drops, null));
		assertEquals(2, drops.size());
		assertTrue(sapling.func_77978_p().func_74767_n("seen"));
		assertTrue(craftable(drops.get(1)), drops.toString());

		odds("Scramble Flint odds", 1);
		// With flint odds 1, the list of flint plus the gravel block shrinks to a single craftable
		// stack.
		drops = new ArrayList<>(Arrays.asList(new ItemStack(Items.field_151145_ak), new ItemStack(Blocks.field_150351_n)));
		MinecraftForge.EVENT_BUS.post(new BlockEvent.HarvestDropsEvent(s.world, AT, Blocks.field_150351_n.func_176223_P(), drops, s.player));
		assertEquals(1, drops.size());
		assertTrue(craftable(drops.get(0)), drops.toString());
		// Breaking field_150348_b still gives one stack, so flint odds add nothing there.
		assertEquals(1, harvest(Blocks.field_150348_b).size());
		odds("Scramble Flint odds", 0);

		// After the dupe-harvest scroll is used, breaking the same block gives two stacks of the
		// same item.
		s.hold(new ItemStack(CommonProxy.dupeharvestscroll));
		PlayerInteractionManager.rightClickItem(s.player, EnumHand.MAIN_HAND);
		drops = harvest(Blocks.field_150348_b);
		assertEquals(2, drops.size());
		assertEquals(name(drops.get(0)), name(drops.get(1)));
		// The dupe map holds the scroll's effect; clearing it stops later harvests from doubling.
		EventHandler.dupeHarvestMap.clear();
	}

	@Test
	void fishingCatchesACraftableItemWhenSwitchedOn() {
		ItemStack fish = new ItemStack(Items.field_151145_ak);
		odds("Scramble Fishing Odds", 1);
		ItemFishedEvent caught = null;
		// The catch is random, so it is repeated 100 times and each catch must be one craftable
		// stack. Each catch is added to the inventory and then takeAll is called.
		for (int i = 0; i < 100; i++) {
			caught = new ItemFishedEvent(s.player, Collections.singletonList(fish));
			MinecraftForge.EVENT_BUS.post(caught);
			assertEquals(1, caught.getDrops().size());
			assertTrue(craftable(caught.getDrops().get(0)), "catch " + i + ", the earlier ones taken in: " + caught.getDrops());
			s.player.field_71071_by.func_70441_a(caught.getDrops().get(0));
			s.player.field_71071_by.takeAll();
		}

		// With Scramble Fishing off, the drops stay exactly as posted.
		RecipeScramble.settings.get("Settings", "Scramble Fishing", false, "").set(false);
		caught = new ItemFishedEvent(s.player, Collections.singletonList(fish));
		MinecraftForge.EVENT_BUS.post(caught);
		assertEquals(Collections.singletonList(fish), caught.getDrops());
	}

	@Test
	void chestAndDungeonTablesPullInTheModsLootTable() {
		LootTableManager tables = s.server.getLootTableManager();
		LootTable dungeon = tables.get(new ResourceLocation("minecraft:chests/simple_dungeon"));
		// The dungeon table yields one stack from the recipescramble namespace. The zombie table
		// has no injected pool, and the fishing table generates nothing.
		List<ItemStack> loot = dungeon.generate(new Random(), 0, tables);
		assertEquals(1, loot.size());
		assertEquals("recipescramble", loot.get(0).func_77973_b().getRegistryName().func_110624_b());
		assertNull(tables.get(new ResourceLocation("minecraft:entities/zombie")).getPool("recipescramble_inject_pool"));
		assertTrue(tables.get(new ResourceLocation("minecraft:gameplay/fishing")).generate(new Random(), 0, tables).isEmpty());
	}

	@Test
	void woolDroppedBesideASheepMayTakeARandomColour() {
		EntitySheep sheep = new EntitySheep(s.world);
		sheep.func_70107_b(100, 64, 100);
		s.world.func_72838_d(sheep);
		String thrower = null;
		// Wool dropped one block from the sheep gets "recipescramble" as its thrower only on some
		// tries, so up to 40 are spawned until one does.
		for (int i = 0; i < 40 && thrower == null; i++) {
			EntityItem wool = new EntityItem(s.world, 101, 64, 100, new ItemStack(Item.func_150898_a(Blocks.field_150325_L)));
			s.world.func_72838_d(wool);
			thrower = wool.func_145800_j();
		}
		assertEquals("recipescramble", thrower);

		// Over 20 tries, wool ten blocks away and stone beside the sheep never get a thrower.
		for (int i = 0; i < 20; i++) {
			EntityItem far = new EntityItem(s.world, 110, 64, 100, new ItemStack(Item.func_150898_a(Blocks.field_150325_L)));
			EntityItem stone = new EntityItem(s.world, 101, 64, 100, new ItemStack(Blocks.field_150348_b));
			s.world.func_72838_d(far);
			s.world.func_72838_d(stone);
			assertNull(far.func_145800_j());
			assertNull(stone.func_145800_j());
		}
	}
}
