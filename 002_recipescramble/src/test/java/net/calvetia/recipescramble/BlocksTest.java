/*
 * Exercises the altar, the random-drops block and the fake concrete powder on one TestServer,
 * started once for the whole class. Because the world is shared, each test works at its own
 * coordinates. Helpers place blocks, build an altar from a table of offsets, click as the player
 * and collect the item entities an action spawns. Settings changed here, such as Concrete odds,
 * stay changed for any test that runs later.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.block.Block;
import net.minecraft.block.BlockConcretePowder;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

/** The altar and its fire, the random-drops block and the fake concrete powder. */
class BlocksTest {

	/**
	 * Static so that one directory serves the server shared by all tests.
	 */
	@TempDir
	static File dir;
	static TestServer s;

	@BeforeAll
	static void start() {
		s = new TestServer(dir);
	}

	static void set(BlockPos pos, Block block) {
		s.world.func_175656_a(pos, block.func_176223_P());
	}

	static Block block(String name) {
		// Names without a namespace, such as "water", resolve under minecraft.
		return Block.field_149771_c.func_82594_a(new ResourceLocation(name));
	}

	static List<ItemStack> drops(Runnable action) {
		// Entities present before the action are excluded, as are dead ones, so only new item
		// entities count as drops.
		Set<Entity> before = new HashSet<>(s.world.getLoadedEntities());
		action.run();
		return s.world.getLoadedEntities().stream().filter(e -> e instanceof EntityItem && !e.isDead && !before.contains(e))
				.map(e -> ((EntityItem) e).func_92059_d()).collect(Collectors.toList());
	}

	static Set<Item> craftable() {
		// Populated first so craftableItemStacks is filled before it is read.
		EventHandler.populateCraftableItems();
		return EventHandler.craftableItemStacks.stream().map(ItemStack::func_77973_b).collect(Collectors.toSet());
	}

	/** The altar around the anvil; swapped: turned a quarter (x and z exchanged). */
	static void altar(BlockPos anvil, boolean swapped) {
		// Offsets {dx, dy, dz} from the anvil, each paired with the entry at the same index in
		// blocks; the first entry is the anvil's own position.
		int[][] parts = { { 0, 0, 0 }, { -1, 0, 0 }, { 1, 0, 0 }, { 1, 0, 1 }, { -1, 0, 1 }, { 1, 0, -1 }, { -1, 0, -1 }, { -1, 1, 0 }, { 1, 1, 0 },
				{ -1, 2, 0 }, { 1, 2, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };
		Block[] blocks = { Blocks.field_150467_bQ, Blocks.field_150462_ai, Blocks.field_150462_ai, Blocks.field_150331_J, Blocks.field_150331_J,
				Blocks.field_150331_J, Blocks.field_150331_J, Blocks.field_150460_al, Blocks.field_150460_al, Blocks.field_150382_bo,
				Blocks.field_150382_bo, Blocks.field_150383_bp, Blocks.field_150383_bp };
		// When swapped, x and z trade places, so the offset {1, 0, -1} is placed at (-1, 0, 1).
		for (int i = 0; i < parts.length; i++)
			set(swapped ? anvil.func_177982_a(parts[i][2], parts[i][1], parts[i][0]) : anvil.func_177982_a(parts[i][0], parts[i][1], parts[i][2]), blocks[i]);
	}

	/** The player, holding stone, right-clicks the top of the block; true when the click was taken (no stone placed). */
	static boolean rightClickTop(BlockPos pos) {
		s.hold(new ItemStack(Blocks.field_150348_b));
		PlayerInteractionManager.rightClickBlock(s.player, pos, EnumFacing.UP, EnumHand.MAIN_HAND);
		// Air above the block means the stone was not placed, so the click was taken.
		return s.world.func_175623_d(pos.func_177984_a());
	}

	@Test
	void rightClickOnAnyPartOfTheAltarLightsItsFireOnlyWhenComplete() {
		BlockPos anvil = new BlockPos(0, 64, 8), turned = new BlockPos(8, 64, 0);
		altar(anvil, false);
		altar(turned, true);
		set(anvil.func_177982_a(0, 0, 1), Blocks.field_150348_b);
		// Clears earlier messages so only those from this test are checked.
		s.messages();
		// One part was replaced by stone, so the altar is incomplete: the click places stone, and
		// no fire or message appears.
		assertFalse(rightClickTop(anvil.func_177982_a(1, 0, 1)));
		assertTrue(s.world.func_175623_d(anvil.func_177984_a()));
		assertTrue(s.messages().isEmpty());

		set(anvil.func_177982_a(0, 0, 1), Blocks.field_150383_bp);
		// With the part restored, a click on the top part, two above and one beside the anvil,
		// lights the fire over the anvil.
		assertTrue(rightClickTop(anvil.func_177982_a(-1, 2, 0)));
		assertSame(CommonProxy.alterfire, s.world.func_180495_p(anvil.func_177984_a()).func_177230_c());
		assertEquals(Collections.singletonList("Waiting for your sacrifice..."), s.messages());
		// The quarter-turned altar is recognised as well.
		assertTrue(rightClickTop(turned.func_177982_a(1, 0, 1)));
		assertSame(CommonProxy.alterfire, s.world.func_180495_p(turned.func_177984_a()).func_177230_c());
	}

	static EntityItem throwIn(BlockPos fire, ItemStack stack) {
		EntityItem item = new EntityItem(s.world, fire.func_177958_n() + 0.5, fire.func_177956_o() + 0.3, fire.func_177952_p() + 0.5, stack);
		s.world.func_72838_d(item);
		return item;
	}

	@Test
	void itemsThrownIntoTheFireAreCountedAndAtAHundredPaidWithTheSurplusBack() {
		BlockPos anvil = new BlockPos(-8, 64, 0), fire = anvil.func_177984_a();
		altar(anvil, false);
		rightClickTop(anvil.func_177982_a(1, 1, 0));
		Item emerald = TestServer.item("emerald");
		s.messages();
		// 60 of 100 is counted: the item is consumed and nothing is paid yet.
		EntityItem first = throwIn(fire, new ItemStack(emerald, 60));
		assertTrue(drops(() -> s.tick(1)).isEmpty());
		assertEquals(Collections.singletonList("The sacrifice is 60/100 complete..."), s.messages());
		assertTrue(first.isDead);

		throwIn(fire, new ItemStack(emerald, 50));
		// 60 plus 50 is 110, so the fire goes out and drops a craftable item plus the 10 emeralds
		// over 100.
		List<ItemStack> paid = drops(() -> s.tick(1));
		assertEquals(Collections.singletonList("The sacrifice is complete..."), s.messages());
		assertTrue(s.world.func_175623_d(fire));
		assertEquals(2, paid.size(), paid.toString());
		assertEquals(emerald, paid.get(1).func_77973_b());
		assertEquals(10, paid.get(1).func_190916_E());
		assertTrue(craftable().contains(paid.get(0).func_77973_b()), paid.toString());
	}

	@Test
	void leftClickPutsTheAltarFireOutOnlyWhereThePlayerMayEditAndARelitOneStartsAtZero() {
		BlockPos anvil = new BlockPos(0, 64, -8), fire = anvil.func_177984_a();
		altar(anvil, false);
		rightClickTop(anvil);
		throwIn(fire, new ItemStack(TestServer.item("emerald"), 25));
		s.tick(1);
		// With editing denied, the fire survives the left click; with editing allowed, the fire
		// goes out.
		s.player.field_71075_bZ.allowEdit = false;
		assertTrue(PlayerInteractionManager.leftClickBlock(s.player, anvil, EnumFacing.UP));
		assertSame(CommonProxy.alterfire, s.world.func_180495_p(fire).func_177230_c());
		s.player.field_71075_bZ.allowEdit = true;
		assertFalse(PlayerInteractionManager.leftClickBlock(s.player, anvil, EnumFacing.UP));
		assertTrue(s.world.func_175623_d(fire));
		rightClickTop(anvil);
		s.messages();
		// The relit fire reports 10/100, so the 25 emeralds given before were not carried over.
		throwIn(fire, new ItemStack(TestServer.item("emerald"), 10));
		s.tick(1);
		assertEquals(Collections.singletonList("The sacrifice is 10/100 complete..."), s.messages());
	}

	@Test
	void randomDropsBlockIsPlacedByItsItemAndBreaksIntoRandomCraftableItems() {
		BlockPos floor = new BlockPos(5, 63, 5), pos = floor.func_177984_a();
		set(floor, Blocks.field_150348_b);
		s.hold(new ItemStack(TestServer.item("recipescramble:itemrandomdrops")));
		PlayerInteractionManager.rightClickBlock(s.player, floor, EnumFacing.UP, EnumHand.MAIN_HAND);
		assertSame(CommonProxy.randomdrops, s.world.func_180495_p(pos).func_177230_c());
		Set<Item> craftable = craftable();
		List<ItemStack> drops = drops(() -> PlayerInteractionManager.breakBlock(s.player, pos));
		long random = drops.stream().filter(st -> craftable.contains(st.func_77973_b())).count();
		// At least three drops must be craftable items, and there can be no more than 17 drops in
		// all.
		assertTrue(random >= 3 && drops.size() <= 17, drops.toString());
	}

	@Test
	void placedConcretePowderIsSwappedAndHardensInWaterToConcreteOrAtTheOddsARandomBlock() {
		Block powder = Blocks.field_192444_dS;
		IBlockState lime = powder.getStateFromMeta(5);
		BlockPos dry = new BlockPos(-5, 64, -5), wet = new BlockPos(-5, 64, -7), random = new BlockPos(-5, 64, -9);
		// Odds of 0 make the random branch impossible, since Math.random() < 0 never holds.
		RecipeScramble.settings.get("Settings", "Concrete odds", 0.125, "").set(0.0);
		assertTrue(PlayerInteractionManager.placeBlock(s.player, dry, lime));
		IBlockState placed = s.world.func_180495_p(dry);
		assertSame(CommonProxy.fakeconcretepowder, placed.func_177230_c());
		// The swapped block keeps the placed state's BlockConcretePowder.field_192426_a value.
		assertEquals(lime.func_177229_b(BlockConcretePowder.field_192426_a), placed.func_177229_b(BlockConcretePowder.field_192426_a));

		set(wet.func_177982_a(1, 0, 0), block("water"));
		PlayerInteractionManager.placeBlock(s.player, wet, lime);
		// Water beside the spot hardens the powder at once into concrete with the same metadata,
		// 5.
		assertSame(block("concrete").getStateFromMeta(5), s.world.func_180495_p(wet));

		// Odds of 1 make Math.random() < 1 always true, so the hardened block is always a random
		// craftable one.
		RecipeScramble.settings.get("Settings", "Concrete odds", 0.125, "").set(1.0);
		set(random.func_177982_a(1, 0, 0), block("water"));
		PlayerInteractionManager.placeBlock(s.player, random, lime);
		EventHandler.populateCraftableBlocks();
		assertTrue(EventHandler.craftableBlockStates.contains(s.world.func_180495_p(random)), s.world.func_180495_p(random).toString());
		assertNotSame(block("concrete"), s.world.func_180495_p(random).func_177230_c());
	}
}
