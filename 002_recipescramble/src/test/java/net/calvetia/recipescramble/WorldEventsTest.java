/*
 * Checks the mod's world scrambling by starting one server for the whole class and then posting
 * Forge events, ticking the server or acting as the player, and inspecting the blocks, entities
 * and inventories that result. The server, world and player are shared static state, and settings
 * changed through set stay in force for later tests, so each test sets the keys it relies on and
 * works at its own coordinates. The helpers added and replaced compare the world's loaded entities
 * before and after a spawn, and savedPositions saves the worlds before reading the JSON files the
 * mod writes. Tests that change configs meant for other tests restore them in finally blocks.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import java.io.File;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.block.*;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.*;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.*;
import net.minecraft.entity.passive.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.*;
import net.minecraft.init.*;
import net.minecraft.item.*;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.tileentity.*;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.world.*;
import net.minecraftforge.fml.common.registry.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** World scrambling, without the drops, and the switches that turn it off. */
class WorldEventsTest {
	@TempDir
	static File dir;
	static TestServer s;
	static WorldServer w;
	static EntityPlayerMP p;
	static final Block AIR = Blocks.field_150350_a, ICE = Blocks.field_150432_aD, DROPPER = Blocks.field_150409_cd, HOPPER = Blocks.field_150438_bZ;
	static final Item PAPER = Items.field_151121_aF, IRON = TestServer.item("iron_ingot");

	@BeforeAll
	static void start() {
		s = new TestServer(dir);
		w = s.world;
		p = s.player;
		s.tick(40);
	}

	/**
	 * Calling get with v as the default creates the key if it is missing, and set then overwrites
	 * any value already stored, so this works whether or not the mod has created the key.
	 */
	static void set(String key, double v) {
		RecipeScramble.settings.get("Settings", key, v, null).set(v);
	}
	static void set(String key, boolean v) {
		RecipeScramble.settings.get("Settings", key, v, null).set(v);
	}
	static Block block(String name) {
		return Block.field_149771_c.func_82594_a(new ResourceLocation(name));
	}
	static BlockPos pos(int x, int y, int z) {
		return new BlockPos(x, y, z);
	}
	static Block at(BlockPos pos) {
		return w.func_180495_p(pos).func_177230_c();
	}
	static void put(BlockPos pos, Block b) {
		w.func_175656_a(pos, b.func_176223_P());
	}
	/**
	 * Finds the property named "age" on the default state and sets it. The cast assumes the
	 * property is an Integer property, and a block with no age property throws.
	 */
	@SuppressWarnings("unchecked")
	static IBlockState age(Block b, int age) {
		for (IProperty<?> prop : b.func_176223_P().func_177228_b().keySet())
			if (prop.func_177701_a().equals("age"))
				return b.func_176223_P().func_177226_a((IProperty<Integer>) prop, age);
		throw new IllegalArgumentException();
	}
	static <T extends Entity> T spawn(T e, double x, double z) {
		e.func_70107_b(x, 64, z);
		w.func_72838_d(e);
		return e;
	}
	/**
	 * Alive entities loaded now that were absent from the snapshot. Dead ones are dropped, so a
	 * spawned entity that the mod killed and replaced never counts.
	 */
	static List<Entity> added(Set<Entity> before) {
		return w.getLoadedEntities().stream().filter(e -> !before.contains(e) && !e.isDead).collect(Collectors.toList());
	}
	/**
	 * The mod must kill e during the spawn and add exactly one other entity, and that entity is
	 * returned so callers can check what it carried over.
	 */
	static Entity replaced(Entity e) {
		Set<Entity> before = new HashSet<>(w.getLoadedEntities());
		w.func_72838_d(e);
		assertTrue(e.isDead, "not replaced: " + e);
		List<Entity> news = added(before);
		assertEquals(1, news.size(), "" + news);
		return news.get(0);
	}
	/**
	 * A shooter, a position high above the ground and a motion value of 1.5 are set so that tests
	 * can check the replacement keeps the shooter and the motion.
	 */
	static EntityTippedArrow arrow() {
		EntityTippedArrow a = new EntityTippedArrow(w);
		a.field_70250_c = p;
		a.func_70107_b(0.5, 90, 5.5);
		a.field_70179_y = 1.5;
		return a;
	}
	/**
	 * Adds up the stack sizes of the given item across the stacks in this inventory list, so two
	 * stacks of 1 count as 2.
	 */
	static int count(Item item) {
		return p.field_71071_by.field_70462_a.stream().filter(is -> is.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
	}
	static void click(BlockPos pos) {
		PlayerInteractionManager.rightClickBlock(p, pos, EnumFacing.UP, EnumHand.MAIN_HAND);
	}
	static TileEntityLockableLoot inv(BlockPos pos) {
		return (TileEntityLockableLoot) w.func_175625_s(pos);
	}
	/**
	 * The save is posted first so the file reflects the current state. The JSON is read as a map,
	 * and the list under key "0" is returned.
	 */
	static List<?> savedPositions(String file) throws Exception {
		s.save();
		return (List<?>) new Gson().fromJson(StartTest.read(new File(dir, "world/" + file)), Map.class).get("0");
	}
	/**
	 * The 8 is the NBT tag type for strings, so this reads the first string in the display tag's
	 * Lore list.
	 */
	static String lore(ItemStack is) {
		return is.func_77978_p().func_74775_l("display").func_150295_c("Lore", 8).getStringTagAt(0);
	}

	/**
	 * A projectile with no behaviour of its own. Once registered, it gives the mod a projectile
	 * type outside the ones it handles by class.
	 */
	public static class Dart extends Entity implements IProjectile {
		public Dart(World world) {
			super(world);
		}
	}
	/**
	 * Sets the thrower directly, so the test can check that the replacement is of another class
	 * yet keeps the same thrower.
	 */
	static class Thrown extends EntityPotion {
		Thrown(World world, EntityLivingBase by) {
			super(world);
			field_70192_c = by;
		}
	}
	/**
	 * Growing this sapling places a marker block three blocks along +x, so a test can tell that a
	 * sapling of this kind grew.
	 */
	static class MarkerSapling extends BlockSapling {
		public void func_176476_e(World world, BlockPos at, IBlockState state, Random rand) {
			put(at.func_177982_a(3, 0, 0), Blocks.field_150426_aN);
		}
	}

	/**
	 * The blast is asked for at size 4, and the size it ends up with is whatever the mod set.
	 */
	@Test
	void explosionsGetARandomSize() {
		List<Float> sizes = new ArrayList<>();
		boolean pastSize = false;
		for (int i = 0; i < 30; i++) {
			// The line of stone from x 0 to 16 is rebuilt before each blast, so every blast starts
			// from the same blocks.
			for (int x = 0; x <= 16; x++)
				put(pos(x, 200, 0), Blocks.field_150348_b);
			float size = w.newExplosion(null, 0.5, 200, 0.5, 4F, false, true).getSize();
			sizes.add(size);
			// The blast is set before Detonate, so the size that event gives shows only in getSize.
			pastSize |= at(pos((int) size + 1, 200, 0)) == AIR;
		}
		// Every size must lie in [0, 16) and differ from 4, and at least one must exceed 4. With
		// 30 draws, a scramble that never rises above the requested size would fail.
		assertTrue(sizes.stream().allMatch(f -> f >= 0 && f < 16 && f != 4F) && sizes.stream().anyMatch(f -> f > 4F), "" + sizes);
		assertTrue(pastSize, "some blast reaches past its final size");
	}

	/**
	 * Ice set straight into the world counts as freezing and is scrambled, while ice placed by the
	 * player is left alone. Odds of 0 turn the scramble off even with the switch on.
	 */
	@Test
	void freezingIceTurnsIntoARandomBlockButPlacedIceStays() {
		set("Scramble Ice", true);
		set("Scramble Ice odds", 1.0);
		put(pos(20, 64, 20), ICE);
		assertNotEquals(ICE, at(pos(20, 64, 20)));
		assertNotEquals(AIR, at(pos(20, 64, 20)));
		assertTrue(PlayerInteractionManager.placeBlock(p, pos(20, 66, 20), ICE.func_176223_P()));
		assertEquals(ICE, at(pos(20, 66, 20)));
		set("Scramble Ice odds", 0.0);
		put(pos(20, 65, 20), ICE);
		assertEquals(ICE, at(pos(20, 65, 20)));
	}

	@Test
	void snowGolemSnowTurnsIntoARandomBlock() {
		set("Scramble Snow golem snow", 1.0);
		// The stone under y 64 lets the golem stand at 64, where its trail block would go.
		put(pos(30, 63, 30), Blocks.field_150348_b);
		spawn(new EntitySnowman(w), 30.5, 30.5);
		s.tick(1);
		// After one tick, the golem's spot must hold neither air nor the block the golem would
		// normally leave.
		assertFalse(Arrays.asList(AIR, Blocks.field_150431_aC).contains(at(pos(30, 64, 30))));
		put(pos(33, 64, 33), Blocks.field_150431_aC);
		assertEquals(Blocks.field_150431_aC, at(pos(33, 64, 33)), "no golem there");
	}

	/**
	 * The loop runs odds 1 and then 0. At 1 the event's new state must differ from the block
	 * given; at 0 it must stay that block. In neither case may it be a liquid.
	 */
	@Test
	void lavaMeetingWaterMakesARandomBlockInsteadOfCobblestone() {
		put(pos(40, 64, 40), Blocks.field_150356_k);
		for (double odds : new double[] { 1, 0 }) {
			set("Cobblestone odds", odds);
			BlockEvent.FluidPlaceBlockEvent e = new BlockEvent.FluidPlaceBlockEvent(w, pos(40, 64, 40), pos(40, 65, 40), Blocks.field_150347_e.func_176223_P());
			MinecraftForge.EVENT_BUS.post(e);
			Block made = e.getNewState().func_177230_c();
			assertEquals(odds == 0, made == Blocks.field_150347_e, "" + made);
			assertFalse(made instanceof BlockLiquid);
		}
	}

	/**
	 * From age 6, one grow step brings the wheat to full age, which triggers the replacement.
	 */
	@Test
	void cropReachingFullAgeTurnsIntoARandomBlock() {
		set("Crop odds", 1.0);
		BlockCrops wheat = (BlockCrops) block("wheat");
		w.func_175656_a(pos(45, 64, 45), age(wheat, 6));
		wheat.grow(w, pos(45, 64, 45), w.func_180495_p(pos(45, 64, 45)));
		assertFalse(Arrays.asList(AIR, wheat).contains(at(pos(45, 64, 45))));
	}

	@Test
	void cropRules() {
		set("Crop odds", 1.0);
		BlockCrops wheat = (BlockCrops) block("wheat");
		// The positions are two blocks apart so the cases cannot affect each other.
		BlockPos crop = pos(45, 64, 48), stem = pos(47, 64, 48), reed = pos(49, 64, 48), melon = pos(51, 64, 48);
		w.func_175656_a(crop, age(wheat, 3));
		wheat.grow(w, crop, w.func_180495_p(crop));
		assertEquals(age(wheat, 4), w.func_180495_p(crop), "not fully grown: stays");
		Block melonStem = block("melon_stem");
		w.func_175656_a(stem, age(melonStem, 4));
		// A growth step on a stem (age 3 to 4) must leave the block in place.
		MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(w, stem, age(melonStem, 3), age(melonStem, 4)));
		assertEquals(melonStem, at(stem), "stems stay");
		// A plain block with an age property from 0 to 15. Going from 15 back to 0 is read as a
		// reset, not as growth to maturity.
		Block reeds = new Block(Material.PLANTS, PropertyInteger.create("age", 0, 15));
		w.func_175656_a(reed, age(reeds, 0));
		MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(w, reed, age(reeds, 15), age(reeds, 0)));
		assertEquals(reeds, at(reed), "an age reset keeps the plant");
		assertNotEquals(AIR, at(reed.func_177984_a()), "and grows a random block above");
		put(melon, Blocks.field_150440_ba);
		// The new state has no age property at all, so the block is replaced.
		MinecraftForge.EVENT_BUS.post(new BlockEvent.CropGrowEvent.Post(w, melon, AIR.func_176223_P(), Blocks.field_150440_ba.func_176223_P()));
		assertNotEquals(Blocks.field_150440_ba, at(melon), "no age: replaced");
	}

	@Test
	void bonemealOnGrassGrowsRandomBlocksAroundIt() {
		// Both grounds get a 9x9 patch at y 63, with centres at x 60 and 80 so the patches cannot
		// overlap. Growth is random, so up to 40 bonemeal events are tried.
		for (Block ground : new Block[] { Blocks.field_150346_d, Blocks.field_150349_c }) {
			int x = ground == Blocks.field_150349_c ? 60 : 80, placed = 0;
			for (int i = -4; i <= 4; i++)
				for (int k = -4; k <= 4; k++)
					put(pos(x + i, 63, 60 + k), ground);
			// The loop stops at the first sign of growth. On the ground that must not grow, all 40
			// events must leave every cell at y 64 empty.
			for (int n = 0; n < 40 && placed == 0; n++) {
				MinecraftForge.EVENT_BUS.post(new BonemealEvent(p, w, pos(x, 63, 60)));
				for (int i = -4; i <= 4; i++)
					for (int k = -4; k <= 4; k++)
						placed += w.func_175623_d(pos(x + i, 64, 60 + k)) ? 0 : 1;
			}
			assertEquals(ground == Blocks.field_150349_c, placed > 0, "on " + ground);
		}
	}

	@Test
	void growingSaplingIsReplacedByARandomSaplingThatGrows() {
		// Registering the marker sapling puts it among the saplings the mod can pick. Up to 30 oak
		// saplings, 20 blocks apart, are grown until one is replaced by the marker kind and grows,
		// which shows up as the marker block three blocks away.
		ForgeRegistries.BLOCKS.register(new MarkerSapling().setRegistryName("test", "marker_sapling"));
		BlockSapling oak = (BlockSapling) block("sapling");
		boolean marked = false;
		for (int i = 0; i < 30 && !marked; i++) {
			BlockPos at = pos(100 + 20 * i, 64, 300);
			put(at, oak);
			oak.func_176476_e(w, at, w.func_180495_p(at), w.rand);
			marked = at(at.func_177982_a(3, 0, 0)) == Blocks.field_150426_aN;
		}
		assertTrue(marked);
	}

	@Test
	void fillingACauldronMayPopOutARandomItem() {
		set("Random Cauldron Chance", 1.0);
		BlockPos at = pos(50, 64, 50);
		put(at, Blocks.field_150383_bp);
		s.hold(new ItemStack(Items.field_151131_as));
		Set<Entity> before = new HashSet<>(w.getLoadedEntities());
		click(at);
		List<Entity> out = added(before);
		assertTrue(out.size() == 1 && out.get(0) instanceof EntityItem, "" + out);
		assertEquals(Arrays.asList(50.5, 64.5, 0.3), Arrays.asList(out.get(0).field_70165_t, out.get(0).field_70163_u, out.get(0).field_70181_x));
		// The next two clicks, on a cauldron at level 3 and with the other bucket, must add
		// nothing. The count of 1 at the end is the first item, since both checks use the same
		// snapshot.
		w.func_175656_a(at, Blocks.field_150383_bp.func_176223_P().func_177226_a(BlockCauldron.field_176591_a, 3));
		click(at);
		put(at, Blocks.field_150383_bp);
		s.hold(new ItemStack(Items.field_151133_ar));
		click(at);
		assertEquals(1, added(before).size(), "a full cauldron or an empty bucket: nothing");
	}

	@Test
	void portalTripsFollowTheDimensionRemap() throws Exception {
		// With portals off, the trip to dimension 1 saves no remap. The next trip, with portals
		// on, starts in dimension 1 with no remap saved yet, so it lands in dimension 0.
		EntityPlayerMP t = s.join("Traveller", 0);
		set("Scramble Portals", false);
		t.func_184204_a(1);
		set("Scramble Portals", true);
		t.func_184204_a(-1);
		assertEquals(0, t.field_70170_p.field_73011_w.getDimension(), "out of a non-zero dimension, before any remap was saved: home");
		// Gson reads JSON numbers into a Map as Double values, hence 1.0 and -1.0. The file pairs
		// -1 with 1 and 1 with -1.
		Map<?, ?> remap = new Gson().fromJson(StartTest.read(new File(dir, "world/DimensionalRemap.json")), Map.class);
		assertEquals(Arrays.asList(1.0, -1.0), Arrays.asList(remap.get("-1"), remap.get("1")));
		// Waiting a little over 4 seconds clears the cooldown, so the next trip is not canceled.
		Thread.sleep(4100);
		t.func_184204_a(-1);
		assertEquals(1, t.field_70170_p.field_73011_w.getDimension(), "-1 is remapped to 1, the only other choice");
		// The trip to 1 is where the player already is, and the trip to 0 comes within 4 s of the
		// last real trip, so both are canceled.
		t.func_184204_a(1);
		t.func_184204_a(0);
		assertEquals(1, t.field_70170_p.field_73011_w.getDimension(), "same dimension, then within 4 s: canceled");
	}

	@Test
	void newbornBabyIsReplacedByARandomMob() {
		set("Random baby odds", 1.0);
		EntityCow baby = new EntityCow(w);
		// A negative growing age makes the cow a baby. Because the spawn itself must kill it, the
		// replacement happens as the baby is added.
		baby.setGrowingAge(-24000);
		Set<Entity> before = new HashSet<>(w.getLoadedEntities());
		assertTrue(spawn(baby, 200.5, 200.5).isDead);
		List<Entity> news = added(before);
		assertTrue(news.size() == 1 && news.get(0) instanceof EntityLivingBase && news.get(0).field_70165_t == 200.5, "" + news);
	}

	@Test
	void onlyNewbornBabiesAreReplaced() {
		set("Random baby odds", 1.0);
		// Adults, and babies spawned with odds 0, survive. The baby kept from the odds-0 spawn is
		// then moved from x 220 (chunk 13) to x 260 (chunk 16) and ticked. As it already exists,
		// it must not be taken for a newborn.
		assertFalse(spawn(new EntityCow(w), 210.5, 200.5).isDead, "an adult");
		set("Random baby odds", 0.0);
		EntityCow baby = new EntityCow(w);
		baby.setGrowingAge(-24000);
		assertFalse(spawn(baby, 220.5, 200.5).isDead, "odds 0");
		set("Random baby odds", 1.0);
		baby.func_70107_b(260.5, 64, 200.5);
		s.tick(1);
		assertFalse(baby.isDead, "an older baby entering a chunk");
	}

	@Test
	void milkingACowGivesMilkOrARandomFluidNextTick() {
		EntityCow cow = spawn(new EntityCow(w), 2.5, 0.5);
		Item milk = Items.field_151117_aB;
		set("Random Milk", 0.0);
		// Two buckets are held so the effect can be seen: milking uses one at once (2 to 1), and
		// the milk reaches the inventory only after a tick.
		s.hold(new ItemStack(Items.field_151133_ar, 2));
		PlayerInteractionManager.interactWithEntity(p, cow, EnumHand.MAIN_HAND);
		assertEquals(1, p.func_184614_ca().func_190916_E());
		assertEquals(0, count(milk));
		s.tick(1);
		assertEquals(1, count(milk));
		set("Random Milk", 1.0);
		PlayerInteractionManager.interactWithEntity(p, cow, EnumHand.MAIN_HAND);
		s.tick(1);
		assertEquals(1, count(milk));
		assertEquals(1, count(TestServer.item("lava_bucket")) + count(Items.field_151131_as));
	}

	@Test
	void eatingFromABowlMayScrambleTheBowl() {
		set("Scramble Bowls", 1.0);
		// Bread is eaten in slot 0 each time, then the bowl is used in the given slot. Per the
		// assertion, the held bowl is swapped out only when it is in slot 0, the slot the food was
		// in; in slot 1 the same stack stays. The hand is never left empty.
		for (int slot : new int[] { 0, 1 }) {
			p.field_71071_by.field_70461_c = 0;
			s.hold(new ItemStack(TestServer.item("bread")));
			PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND);
			p.field_71071_by.field_70461_c = slot;
			ItemStack bowl = s.hold(new ItemStack(Items.field_151054_z));
			PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND);
			assertEquals(slot == 1, p.func_184614_ca() == bowl, "scrambles in the slot the soup was in");
			assertFalse(p.func_184614_ca().func_190926_b());
		}
		// Slot 0 is selected again so that later tests which hold items use the usual slot.
		p.field_71071_by.field_70461_c = 0;
	}

	@Test
	void projectilesAreReplacedByRandomProjectiles() {
		set("Scramble Arrows", true);
		set("Arrows scramble odds", 1.0);
		// The replacement arrow must keep the shooter and the motion of 1.5 and carry exactly one
		// effect.
		EntityTippedArrow a = (EntityTippedArrow) replaced(arrow());
		assertSame(p, a.field_70250_c);
		assertEquals(1.5, a.field_70179_y);
		assertEquals(1, a.getEffects().size());
		Thrown thrown = new Thrown(w, p);
		thrown.func_70107_b(0.5, 90, 8.5);
		// The thrown potion is replaced by an entity of another class with the same thrower. If
		// the replacement is still a potion entity, its item must be one of the two listed.
		EntityThrowable t = (EntityThrowable) replaced(thrown);
		assertSame(p, t.func_85052_h());
		assertFalse(t instanceof Thrown);
		if (t instanceof EntityPotion)
			assertTrue(Arrays.asList(Items.field_185155_bH, Items.field_185156_bI).contains(((EntityPotion) t).getPotion().func_77973_b()));
	}

	@Test
	void otherProjectilesAreReplacedFromTheirOwnPoolWithoutThrowables() {
		set("Scramble Arrows", true);
		set("Arrows scramble odds", 1.0);
		// Dart is registered once. Each of the 12 spawns must be replaced, since replaced checks
		// that the original died, and each replacement must again be a Dart, never a throwable.
		ForgeRegistries.ENTITIES.register(new EntityEntry(Dart.class, "Dart").setRegistryName("test", "dart"));
		for (int i = 0; i < 12; i++) {
			Dart d = new Dart(w);
			d.func_70107_b(0.5, 90, 12.5);
			assertTrue(replaced(d) instanceof Dart);
		}
	}

	@Test
	void paperInARegisteredDropperBecomesMail() throws Exception {
		set("Dropper Mail", true);
		// Each dropper is clicked twice. The saved list must still hold only two positions, so a
		// repeated click on the same dropper adds nothing.
		BlockPos[] at = { pos(-30, 64, 0), pos(-30, 64, 3) };
		for (BlockPos d : at) {
			put(d, DROPPER);
			inv(d).func_70299_a(0, new ItemStack(PAPER));
			click(d);
			click(d);
		}
		s.tick(1);
		for (BlockPos d : at) {
			ItemStack mail = inv(d).func_70301_a(0);
			assertTrue(mail.func_77978_p().func_74764_b("TimeMailed"));
			assertEquals("Delivery Voucher", mail.func_82833_r());
			assertTrue(lore(mail).startsWith("Time Left: 2"), lore(mail));
		}
		assertEquals(2, savedPositions("droppers.json").size(), "each dropper, once");
		TileEntityLockableLoot te = inv(at[1]);
		ItemStack old = te.func_70301_a(0).func_77946_l();
		// This stamps a copy as mailed 25 hours ago (25 × 3,600,000 ms). The player gets one copy
		// and the dropper gets the other.
		old.func_77978_p().func_74772_a("TimeMailed", System.currentTimeMillis() - 25 * 3600_000L);
		p.field_71071_by.func_70441_a(old.func_77946_l());
		te.func_70299_a(0, old);
		s.tick(90);
		ItemStack got = te.func_70301_a(0);
		// After 90 ticks, the dropper slot must either no longer hold the original paper item or
		// carry a new stamp from within the last hour.
		assertTrue(got.func_77973_b() != PAPER || got.func_77978_p().func_74763_f("TimeMailed") > System.currentTimeMillis() - 3600_000L, "delivered after a day");
		ItemStack held = p.field_71071_by.field_70462_a.stream().filter(is -> is.func_77942_o() && is.func_77978_p().func_74764_b("TimeMailed")).findFirst().get();
		assertEquals("Mail Delivered! Return to a hopper for delivery!", lore(held));
	}

	@Test
	void hoppersScrambleTheItemsPassingThrough() throws Exception {
		set("Scramble Hoppers", true);
		set("Odds Hoppers will scramble", 1.0);
		// Each hopper sits on a dropper. One is placed by the player; the other is set directly
		// and then clicked twice. The placed hopper is also clicked, so the saved list can only
		// reach 2 if duplicates are skipped.
		BlockPos[] at = { pos(-40, 65, 0), pos(-40, 65, 3) };
		for (BlockPos h : at)
			put(h.func_177977_b(), DROPPER);
		PlayerInteractionManager.placeBlock(p, at[0], HOPPER.func_176223_P());
		put(at[1], HOPPER);
		click(at[1]);
		click(at[1]);
		click(at[0]);
		for (BlockPos h : at) {
			inv(h).func_70299_a(0, new ItemStack(IRON, 5));
			inv(h).func_70299_a(1, new ItemStack(TestServer.item("dirt"), 5));
		}
		s.tick(1);
		for (BlockPos h : at) {
			// One tick takes one of the 5 iron ingots (5 to 4), and the dropper below then holds
			// something. The second stack is on the mod's crap list, so it is not touched.
			assertEquals(4, inv(h).func_70301_a(0).func_190916_E());
			assertEquals(5, inv(h).func_70301_a(1).func_190916_E(), "crap items stay");
			assertFalse(inv(h.func_177977_b()).func_191420_l());
		}
		assertEquals(2, savedPositions("hoppers.json").size(), "each hopper, once");
	}

	@Test
	void rainDropsItemsAroundPlayersAboveSeaLevel() {
		set("Base Rainfall item drop odds", 1.0);
		w.setRaining(true);
		try {
			for (int y : new int[] { 64, 50 }) {
				p.func_70107_b(500.5, y, 500.5);
				Set<Entity> before = new HashSet<>(w.getLoadedEntities());
				s.tick(40);
				long drops = added(before).stream().filter(e -> e instanceof EntityItem && Math.abs(e.field_70165_t - 500) <= 25).count();
				assertEquals(y == 64, drops > 0, "at y " + y);
			}
		} finally {
			set("Base Rainfall item drop odds", 0.0);
			w.setRaining(false);
			p.func_70107_b(0.5, 64, 0.5);
		}
	}

	@Test
	void bannedItemsArePurgedFromInventories() {
		// The command bans the held item. After 90 ticks the main hand and off hand must be empty
		// while the sticks stay, which shows that matching goes by the item's name.
		s.hold(new ItemStack(Items.field_151145_ak, 3));
		p.func_184611_a(EnumHand.OFF_HAND, new ItemStack(TestServer.item("flint_and_steel")));
		p.field_71071_by.func_70441_a(new ItemStack(TestServer.item("stick"), 2));
		int sticks = count(TestServer.item("stick"));
		s.command("banitem");
		s.tick(90);
		assertTrue(p.func_184614_ca().func_190926_b());
		assertTrue(p.func_184586_b(EnumHand.OFF_HAND).func_190926_b(), "its name contains the banned one");
		assertEquals(sticks, count(TestServer.item("stick")));
	}

	@Test
	void bannedEntitiesAreKilledOnJoining() {
		try {
			// The new list only takes effect after the reload command. It is cleared and reloaded
			// again afterwards, so chickens spawned by other tests are not killed.
			RecipeScramble.bannedEntitiesConfig.get("Settings", "Banned Entities", new String[0]).set(new String[] { "Chicken" });
			RecipeScramble.bannedEntitiesConfig.save();
			assertEquals(Arrays.asList("Banned Entities Reloaded!"), s.command("reloadentities"));
			assertTrue(spawn(new EntityChicken(w), 300.5, 0.5).isDead);
			assertFalse(spawn(new EntityCow(w), 300.5, 0.5).isDead);
		} finally {
			RecipeScramble.bannedEntitiesConfig.get("Settings", "Banned Entities", new String[0]).set(new String[0]);
			RecipeScramble.bannedEntitiesConfig.save();
			s.command("reloadentities");
		}
	}

	@Test
	void zombiesCannotPickUpLootAndHuntPlayers() {
		put(pos(-60, 63, 0), Blocks.field_150348_b);
		EntityZombie z = new EntityZombie(w);
		// After 32 ticks the zombie must be unable to pick up loot. After 64 more, its target task
		// list must hold exactly one entry.
		z.func_98053_h(true);
		spawn(z, -59.5, 0.5);
		s.tick(32);
		assertFalse(z.canPickUpLoot());
		s.tick(64);
		assertEquals(1, z.field_70715_bh.taskEntries.size(), "the player-targeting task, once though asked about despawning thrice");
	}

	@Test
	void worldLoadAddsEmeraldTradesForCraftableItems() {
		// Each of the professions 0 to 5, at levels 1 to 5, must have exactly one trade list.
		// Applied once, that list must offer an item from recipeItems for 1 to 9 of the listed
		// item.
		for (int prof = 0; prof < 6; prof++)
			for (int level = 1; level <= 5; level++) {
				List<EntityVillager.ITradeList> trades = VillagerRegistry.getById(prof).getCareer(0).getTrades(level);
				assertEquals(1, trades.size());
				MerchantRecipeList offers = new MerchantRecipeList();
				trades.get(0).func_190888_a(null, offers, new Random());
				ItemStack buy = offers.get(0).getItemToBuy(), sell = offers.get(0).getItemToSell();
				assertTrue(buy.func_77973_b() == Items.field_151166_bC && buy.func_190916_E() >= 1 && buy.func_190916_E() <= 9);
				assertTrue(RecipeScramble.recipeItems.contains(sell.func_77973_b().getRegistryName().toString()), "" + sell);
			}
		// A load of dimension -1, and a second load of the overworld, must both leave the count at
		// one, so trades are added only once.
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(s.server.func_71218_a(-1)));
		assertEquals(1, VillagerRegistry.getById(0).getCareer(0).getTrades(1).size(), "only the overworld's load adds");
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(w));
		assertEquals(1, VillagerRegistry.getById(0).getCareer(0).getTrades(1).size(), "a later load adds none");
	}

	@Test
	void switchesTurnTheFeaturesOff() {
		// Every odds value is 1, so only the switches can stop each feature. The finally block
		// turns the five switches on rather than restoring their earlier values.
		try {
			set("Scramble Ice", false);
			set("Scramble Ice odds", 1.0);
			put(pos(20, 70, 20), ICE);
			assertEquals(ICE, at(pos(20, 70, 20)));
			set("Scramble Arrows", false);
			set("Arrows scramble odds", 1.0);
			assertFalse(spawn(arrow(), 0.5, 5.5).isDead);
			set("Scramble Portals", false);
			// A new player with portals off lands exactly in dimension -1.
			EntityPlayerMP q = s.join("Walker", 0);
			q.func_184204_a(-1);
			assertEquals(-1, q.field_70170_p.field_73011_w.getDimension());
			set("Dropper Mail", false);
			set("Scramble Hoppers", false);
			set("Odds Hoppers will scramble", 1.0);
			// The dropper is clicked once and the hopper is placed by the player on its own
			// dropper. After one tick, neither the paper nor the 5 iron may have changed.
			BlockPos d = pos(-50, 64, 0), h = pos(-50, 65, 3);
			put(d, DROPPER);
			inv(d).func_70299_a(0, new ItemStack(PAPER));
			click(d);
			put(h.func_177977_b(), DROPPER);
			PlayerInteractionManager.placeBlock(p, h, HOPPER.func_176223_P());
			inv(h).func_70299_a(0, new ItemStack(IRON, 5));
			s.tick(1);
			assertFalse(inv(d).func_70301_a(0).func_77942_o(), "no mail");
			assertEquals(5, inv(h).func_70301_a(0).func_190916_E(), "no hopper scramble");
		} finally {
			for (String key : new String[] { "Scramble Ice", "Scramble Arrows", "Scramble Portals", "Dropper Mail", "Scramble Hoppers" })
				set(key, true);
		}
	}
}
