package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.network.datasync.*;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Spawn eggs, the spinner, vending and slot machines and the data-manager guard. */
class MachinesTest {

	/**
	 * One directory and one server serve every test in this class, so state carries over between
	 * tests unless reset() clears it.
	 */
	@TempDir
	static File dir;
	static TestServer s;
	static final BlockPos FLOOR = new BlockPos(0, 63, 6);
	static Item STICK;

	@BeforeAll
	static void start() {
		s = new TestServer(dir);
		STICK = TestServer.item("stick");
		// The patch covers x -6..6 and z 2..14 at y 63, so FLOOR (0, 63, 6) and every offset of up
		// to 3 used below lie inside it.
		for (int x = -6; x <= 6; x++)
			for (int z = 2; z <= 14; z++)
				s.world.func_175656_a(new BlockPos(x, 63, z), Blocks.field_150348_b.func_176223_P());
	}

	/**
	 * The shared player is put back to survival, not sneaking, facing 0. Every other entity is
	 * removed, so all() and drops() only see what the current test creates.
	 */
	@BeforeEach
	void reset() {
		s.player.field_71075_bZ.field_75098_d = false;
		s.player.setSneaking(false);
		s.player.field_70177_z = 0;
		for (Entity e : s.world.getLoadedEntities())
			if (e != s.player)
				s.world.removeEntity(e);
	}

	/**
	 * Entities marked dead are left out, so a machine picked up in this tick no longer counts.
	 */
	static <T> List<T> all(Class<T> type) {
		return s.world.getLoadedEntities().stream().filter(e -> type.isInstance(e) && !e.isDead).map(type::cast).collect(Collectors.toList());
	}

	/** What new item entities the action left in the world. */
	static List<ItemStack> drops(Runnable action) {
		// Entities are compared by identity against this snapshot, so items already lying in the
		// world are not counted as drops.
		Set<Entity> before = new HashSet<>(s.world.getLoadedEntities());
		action.run();
		return all(EntityItem.class).stream().filter(e -> !before.contains(e)).map(EntityItem::func_92059_d).collect(Collectors.toList());
	}

	static int count(List<ItemStack> stacks, Item item) {
		return stacks.stream().filter(st -> st.func_77973_b() == item).mapToInt(ItemStack::func_190916_E).sum();
	}

	/** The player right-clicks the top of the block with the egg; returns the machine that appeared. */
	static <T extends Entity> T place(Item egg, Class<T> type, BlockPos on) {
		return place(new ItemStack(egg), type, on);
	}

	static <T extends Entity> T place(ItemStack egg, Class<T> type, BlockPos on) {
		// This takes the difference from before the click, so a machine left standing by an
		// earlier placement is never returned. Exactly one new entity must appear.
		List<T> before = all(type);
		s.hold(egg);
		assertEquals(EnumActionResult.SUCCESS, PlayerInteractionManager.rightClickBlock(s.player, on, EnumFacing.UP, EnumHand.MAIN_HAND));
		List<T> now = all(type);
		now.removeAll(before);
		assertEquals(1, now.size());
		return now.get(0);
	}

	static void click(Entity target, ItemStack held) {
		s.hold(held);
		PlayerInteractionManager.interactWithEntity(s.player, target, EnumHand.MAIN_HAND);
	}

	@Test
	@SuppressWarnings("unchecked")
	void spawnEggsSpawnTheirMachineAtTheHitPointAndAreUsedUp() {
		// A yaw of 90 is set so the check on the machine's yaw shows it takes the player's facing.
		s.player.field_70177_z = 90;
		Object[][] eggs = { { CommonProxy.spinner, EntitySpinner.class }, { CommonProxy.vending, EntityVendingMachine.class },
				{ CommonProxy.slotmachine, EntitySlotMachine.class } };
		for (Object[] egg : eggs) {
			// Each egg stack holds 2, so using one up leaves the 1 checked below.
			Entity e = place(new ItemStack((Item) egg[0], 2), (Class<? extends Entity>) egg[1], FLOOR);
			// The top of FLOOR (0, 63, 6) was clicked, so the machine stands centred on it one
			// block up, at 0.5, 64.0, 6.5.
			assertEquals(0.5, e.field_70165_t, 1e-6);
			assertEquals(64.0, e.field_70163_u, 1e-6);
			assertEquals(6.5, e.field_70161_v, 1e-6);
			assertEquals(90, e.field_70177_z, 1e-6);
			assertEquals(1, s.player.func_184614_ca().func_190916_E());
			// This tick checks the machine survives its first update, not just its spawn.
			s.tick(1);
			assertFalse(e.isDead);
		}
	}

	@Test
	void sneakRightClickPicksAMachineUpWithItsContentsAndItsEggRestoresThem() {
		EntitySpinner spinner = place(CommonProxy.spinner, EntitySpinner.class, FLOOR);
		for (Item item : new Item[] { STICK, Items.field_151121_aF, Items.field_151054_z })
			click(spinner, new ItemStack(item));
		Entity vending = place(CommonProxy.vending, EntityVendingMachine.class, FLOOR);
		Entity slots = place(CommonProxy.slotmachine, EntitySlotMachine.class, FLOOR);
		s.player.setSneaking(true);
		// The spinner is picked up on its own, so this list holds only its egg, apart from the
		// other two.
		List<ItemStack> egg = drops(() -> click(spinner, ItemStack.field_190927_a));
		List<ItemStack> others = drops(() -> Arrays.asList(vending, slots).forEach(m -> click(m, ItemStack.field_190927_a)));
		s.player.setSneaking(false);
		assertTrue(spinner.isDead && vending.isDead && slots.isDead);
		assertEquals(1, egg.size());
		assertEquals(CommonProxy.spinner, egg.get(0).func_77973_b());
		assertTrue(egg.get(0).func_77978_p().func_74775_l("EntityStorage").func_74764_b("stack2"));
		// The order follows the clicks: vending first, then the slot machine.
		assertEquals(Arrays.asList(CommonProxy.vending, CommonProxy.slotmachine), others.stream().map(ItemStack::func_77973_b).collect(Collectors.toList()));
		assertTrue(others.get(0).func_77978_p().func_74775_l("EntityStorage").func_74764_b("required"));
		assertTrue(others.get(1).func_77978_p().func_74775_l("EntityStorage").func_74764_b("stack0"));

		// In creative, placing restores the contents but leaves the held egg stack at 1.
		s.player.field_71075_bZ.field_75098_d = true;
		EntitySpinner creative = place(egg.get(0).func_77946_l(), EntitySpinner.class, FLOOR);
		assertEquals(Arrays.asList(STICK, Items.field_151121_aF, Items.field_151054_z),
				creative.stacks.stream().map(ItemStack::func_77973_b).collect(Collectors.toList()));
		assertEquals(1, s.player.func_184614_ca().func_190916_E());

		// In survival, the same egg restores all three items too, and the hand ends up empty.
		s.player.field_71075_bZ.field_75098_d = false;
		assertEquals(3, place(egg.get(0).func_77946_l(), EntitySpinner.class, FLOOR).stacks.size(), "in survival too");
		assertTrue(s.player.func_184614_ca().func_190926_b());
	}

	@Test
	void spinnerTakesTenItemsSpinsAndPaysFiveOfTheOneItLandsOn() {
		EntitySpinner spinner = place(CommonProxy.spinner, EntitySpinner.class, FLOOR.func_177982_a(3, 0, 0));
		List<Item> loaded = new ArrayList<>();
		for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
			if (loaded.size() == 10)
				break;
			// Only non-block items with a stack limit of at least 5 are loaded, and only those
			// whose new stack is not func_190926_b.
			if (item instanceof ItemBlock || item.getItemStackLimit() < 5 || new ItemStack(item).func_190926_b())
				continue;
			// Two are held and one is taken per click, which is what the count of 1 checks.
			ItemStack held = new ItemStack(item, 2);
			click(spinner, held);
			assertEquals(1, s.player.func_184614_ca().func_190916_E());
			loaded.add(item);
		}
		assertEquals(10, spinner.stacks.size());
		// 80 ticks must be enough for the spin to finish. The payout is five of one loaded item,
		// and the spinner is emptied.
		List<ItemStack> paid = drops(() -> s.tick(80));
		assertEquals(5, paid.stream().mapToInt(ItemStack::func_190916_E).sum(), paid.toString());
		assertEquals(1, paid.stream().map(ItemStack::func_77973_b).distinct().count(), paid.toString());
		assertTrue(loaded.contains(paid.get(0).func_77973_b()));
		assertTrue(spinner.stacks.isEmpty());
	}

	@Test
	void spinnerKeepsCreativeItemsIgnoresAnEmptyHandAndMachinesStay() {
		EntitySpinner spinner = place(CommonProxy.spinner, EntitySpinner.class, FLOOR.func_177982_a(-3, 0, 0));
		click(spinner, ItemStack.field_190927_a);
		assertTrue(spinner.stacks.isEmpty());
		click(spinner, new ItemStack(STICK));
		// This second click is made with whatever the first left in hand, which is nothing, so no
		// stack is added.
		PlayerInteractionManager.interactWithEntity(s.player, spinner, EnumHand.MAIN_HAND);
		assertEquals(1, spinner.stacks.size(), "the emptied hand gives nothing");
		// In creative the item is added but the held stack stays at 1.
		s.player.field_71075_bZ.field_75098_d = true;
		click(spinner, new ItemStack(STICK));
		assertEquals(2, spinner.stacks.size());
		assertEquals(1, s.player.func_184614_ca().func_190916_E());

		// The attack is refused and the spinner's health is unchanged.
		float health = spinner.getHealth();
		s.player.field_71075_bZ.field_75098_d = false;
		s.hold(new ItemStack(Items.field_151040_l));
		assertFalse(PlayerInteractionManager.attackEntity(s.player, spinner));
		assertEquals(health, spinner.getHealth());

		EntityVendingMachine far = place(CommonProxy.vending, EntityVendingMachine.class, FLOOR);
		// The machine is moved 300 blocks away onto a single block. After 64 ticks it must still
		// exist, so distance from the player does not remove machines.
		s.world.func_175656_a(new BlockPos(300, 63, 0), Blocks.field_150348_b.func_176223_P());
		far.func_70107_b(300.5, 64, 0.5);
		s.tick(64);
		assertFalse(far.isDead);
	}

	@Test
	void vendingMachineAsksForItsItemAndPaysOutOnIt() {
		EntityVendingMachine vending = place(CommonProxy.vending, EntityVendingMachine.class, FLOOR.func_177982_a(0, 0, 3));
		ItemStack wanted = vending.requiredItem;
		// The wrong item is picked so that it always differs from the wanted one.
		Item wrong = wanted.func_77973_b() == STICK ? Items.field_151121_aF : STICK;
		// This drains earlier chat, so the next read holds only this click's reply.
		s.messages();
		assertTrue(drops(() -> click(vending, new ItemStack(wrong))).isEmpty());
		assertEquals(Collections.singletonList("You need a " + wanted.func_82833_r()), s.messages());
		// A wrong item leaves the very same required stack. A payment replaces it, as the
		// assertNotSame below checks.
		assertSame(wanted, vending.requiredItem);

		// Two are held, so paying takes exactly one and leaves 1.
		List<ItemStack> paid = drops(() -> click(vending, new ItemStack(wanted.func_77973_b(), 2)));
		assertEquals(1, s.player.func_184614_ca().func_190916_E());
		assertEquals(1, paid.size());
		assertFalse(paid.get(0).func_77973_b() instanceof ItemBlock);
		assertNotSame(wanted, vending.requiredItem);
		assertTrue(s.messages().isEmpty());
	}

	/** A fresh machine, the stake put into its GUI slot, stopped by a right-click after the ticks (100: left to run out). */
	static List<ItemStack> spin(int ticks, int stake) {
		EntitySlotMachine machine = place(CommonProxy.slotmachine, EntitySlotMachine.class, FLOOR.func_177982_a(0, 0, -3));
		// An empty-hand click opens the machine's container, whose slot 0 takes the stake.
		click(machine, ItemStack.field_190927_a);
		assertTrue(s.player.openContainer instanceof ContainerSlotMachine);
		assertSame(machine, s.player.openContainer.func_75139_a(0).field_75224_c);
		s.player.openContainer.func_75139_a(0).func_75215_d(new ItemStack(STICK, stake));
		s.tick(ticks);
		return drops(() -> {
			// A second empty-hand click stops the reels. At 100 ticks the machine is left to run
			// out. The two ticks after that let the payout drop and empty the slot.
			if (ticks < 100)
				click(machine, ItemStack.field_190927_a);
			s.tick(2);
			assertTrue(machine.func_70301_a(0).func_190926_b());
		});
	}

	@Test
	void slotMachinePaysByTheReelsWhereTheyStop() {
		// Each pair is the number of ticks before the stop and the sticks paid for a stake of 3.
		// For example, 4 gives 192, which is 64 times the stake, and 1 gives nothing. Any change
		// to reel timing or payouts changes these pairs.
		int[][] cases = { { 41, 12 }, { 2, 6 }, { 4, 192 }, { 47, 24 }, { 8, 3 }, { 1, 0 }, { 100, 3 } };
		for (int[] c : cases)
			assertEquals(c[1], count(spin(c[0], 3), STICK), "stopped after " + c[0]);

		// The machine is opened with no stake. For 120 ticks it pays nothing, keeps roll1 at -1
		// and stays running.
		EntitySlotMachine idle = place(CommonProxy.slotmachine, EntitySlotMachine.class, FLOOR.func_177982_a(2, 0, -3));
		click(idle, ItemStack.field_190927_a);
		assertTrue(drops(() -> s.tick(120)).isEmpty());
		assertEquals(-1, idle.roll1);
		assertTrue(idle.running);
	}

	@Test
	void everyEntityGetsTheGuardingDataManagerWhichDropsAMismatchedBatchAndSkipsUnknownIds() {
		EntityCow cow = new EntityCow(s.world);
		EntityDataManager data = cow.func_184212_Q();
		assertTrue(data instanceof ErrorCheckingEntityDataManager);
		// Id 2 takes a string and is valid on its own. Id 6 on a cow takes a float, as the later
		// batch shows, so the VARINT entry is the mismatch.
		DataParameter<String> name = new DataParameter<>(2, DataSerializers.STRING);
		List<EntityDataManager.DataEntry<?>> bad = Arrays.asList(new EntityDataManager.DataEntry<>(name, "Bessie"),
				new EntityDataManager.DataEntry<>(new DataParameter<>(6, DataSerializers.VARINT), 3));
		data.func_187218_a(bad);
		// Neither the valid name nor the bad entry is applied: a mismatch drops the whole batch.
		assertEquals("", cow.getCustomNameTag());
		assertEquals(10.0F, cow.getHealth());
		// The unknown id 99 is skipped while the rest of the same batch is applied.
		data.func_187218_a(Arrays.asList(new EntityDataManager.DataEntry<>(name, "Bessie"),
				new EntityDataManager.DataEntry<>(new DataParameter<>(6, DataSerializers.field_187193_c), 3.0F), new EntityDataManager.DataEntry<>(new DataParameter<>(99, DataSerializers.VARINT), 1)));
		assertEquals("Bessie", cow.getCustomNameTag());
		assertEquals(3.0F, cow.getHealth());

		EntitySlotMachine machine = place(CommonProxy.slotmachine, EntitySlotMachine.class, FLOOR.func_177982_a(0, 0, -3)), copy = new EntitySlotMachine(s.world);
		click(machine, ItemStack.field_190927_a);
		s.player.openContainer.func_75139_a(0).func_75215_d(new ItemStack(STICK, 3));
		s.tick(2);
		// After two ticks running with a stake, the machine's full batch must apply to a fresh
		// machine, and every value must read back equal.
		copy.func_184212_Q().func_187218_a(machine.func_184212_Q().func_187231_c());
		assertEquals(values(machine), values(copy), "a slot machine's whole batch");
	}

	static List<String> values(Entity e) {
		return e.func_184212_Q().func_187231_c().stream().map(d -> String.valueOf(d.func_187206_b())).collect(Collectors.toList());
	}
}
