/*
 * Exercises the mod's own items on one shared TestServer and its player p. It covers the unknown
 * item turning into its real item, the wabbajack's shots and melee hits, masked weapons and the
 * random weapon scroll, display-only items, and random armour. Each test fills slots or spawns
 * zombies through zombie(), then ticks the server or drives PlayerInteractionManager and inspects
 * stacks and entities. reset() runs after every test: it empties the inventory and calls
 * func_70106_y on every non-player entity. It then moves p back to 0.5, 64, 0.5, resets its
 * health, puts out fire and drains t.messages(), so entity counts start clean.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

/** The other items: unknown, wabbajack, masked weapons and the random weapon scroll, the armours, the display-only items. */
class ItemsTest {

	@TempDir
	static File dir;
	static TestServer t;
	static EntityPlayerMP p;

	@BeforeAll
	static void start() {
		t = new TestServer(dir);
		p = t.player;
		// Arrow scrambling is switched off for the whole class before the first ticks.
		RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.0, "").set(0.0);
		t.tick(5);
	}

	@AfterEach
	void reset() {
		p.field_71071_by.takeAll();
		for (Entity e : t.world.getLoadedEntities()) {
			if (!(e instanceof EntityPlayer)) {
				e.func_70106_y();
			}
		}
		t.tick(1);
		p.func_70107_b(0.5, 64, 0.5);
		p.field_70125_A = p.field_70177_z = 0;
		p.func_70606_j(p.func_110138_aP());
		p.extinguish();
		t.messages();
	}

	/**
	 * Builds an unknown stack whose "real" tag holds three of the given item, the same tag
	 * CraftingTest reads.
	 */
	static ItemStack unknown(Item real) {
		ItemStack u = new ItemStack(CommonProxy.unknown);
		u.func_77982_d(new NBTTagCompound());
		u.func_77978_p().func_74782_a("real", new ItemStack(real, 3).serializeNBT());
		return u;
	}

	static EntityZombie zombie(double x, double z, double health) {
		EntityZombie zombie = new EntityZombie(t.world);
		// The attribute is raised before the health is set, because health is capped at the mob's
		// maximum.
		zombie.func_110148_a(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(health);
		zombie.func_70606_j((float) health);
		zombie.func_70107_b(x, 64, z);
		t.world.func_72838_d(zombie);
		return zombie;
	}

	static long count(Item item) {
		// Counts live item entities whose stack holds the given item.
		return t.world.getLoadedEntities().stream().filter(e -> e instanceof EntityItem && !e.isDead && ((EntityItem) e).func_92059_d().func_77973_b() == item).count();
	}

	@Test
	void unknownItemTurnsIntoItsRealItemInAPlayersInventory() {
		RecipeScramble.settings.get("Settings", "Random Enchantment Odds", 0.0, "").set(0.0);
		List<ItemStack> inv = p.field_71071_by.field_70462_a;
		// After one tick both unknown stacks become their real items. At odds 0, the flint keeps
		// its count of 3 and has no enchantment, while item field_151134_bR gets one anyway.
		inv.set(3, unknown(Items.field_151145_ak));
		inv.set(4, unknown(Items.field_151134_bR));
		t.tick(1);
		assertEquals("3xitem.flint@0", inv.get(3).toString());
		assertTrue(EnchantmentHelper.func_82781_a(inv.get(3)).isEmpty());
		assertEquals(Items.field_151134_bR, inv.get(4).func_77973_b());
		assertFalse(EnchantmentHelper.func_82781_a(inv.get(4)).isEmpty());

		// At odds 1 the flint comes out enchanted too.
		RecipeScramble.settings.get("Settings", "Random Enchantment Odds", 1.0, "").set(1.0);
		inv.set(3, unknown(Items.field_151145_ak));
		t.tick(1);
		assertEquals(Items.field_151145_ak, inv.get(3).func_77973_b());
		assertFalse(EnchantmentHelper.func_82781_a(inv.get(3)).isEmpty());

		// An unknown stack in the off hand is converted, while the stack in main slot 0 is left as
		// it was.
		inv.set(0, new ItemStack(Items.field_151040_l));
		p.func_184611_a(EnumHand.OFF_HAND, unknown(Items.field_151145_ak));
		t.tick(1);
		assertEquals("3xitem.flint@0", p.func_184586_b(EnumHand.OFF_HAND).toString());
		assertEquals(Items.field_151040_l, inv.get(0).func_77973_b(), "the sword in main slot 0 stays");
	}

	@Test
	void wabbajackShootsWithACooldownAndItsShotWorksOnTheMobItHits() {
		EntityZombie target = zombie(0.5, 6.5, 1000);
		t.hold(new ItemStack(CommonProxy.wabbajack));
		// Two right-clicks in a row fire only one shot, because the first stores a cooldown of 20
		// on the stack.
		PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND);
		PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND);
		List<Entity> shots = wabbajackShots();
		assertEquals(1, shots.size());
		assertSame(p, ((EntityWabbajack) shots.get(0)).func_85052_h());
		assertEquals(20, p.func_184614_ca().func_77978_p().func_74762_e("cooldown"));
		// After 20 ticks the shot is gone and func_77952_i() on the wabbajack reads 1. The zombie
		// six blocks ahead shows one of the three outcomes the assertion allows, and the cooldown
		// is back at 0, so a new shot fires.
		t.tick(20);
		assertTrue(shots.get(0).isDead);
		assertEquals(1, p.func_184614_ca().func_77952_i());
		assertTrue(target.isDead || target.getRevengeTarget() == p || target.func_70027_ad());
		assertEquals(0, p.func_184614_ca().func_77978_p().func_74762_e("cooldown"));
		PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND);
		assertEquals(1, wabbajackShots().size());
	}

	static List<Entity> wabbajackShots() {
		List<Entity> list = t.world.getLoadedEntities();
		// Keeps only the EntityWabbajack entities that are not dead.
		list.removeIf(e -> !(e instanceof EntityWabbajack) || e.isDead);
		return list;
	}

	@Test
	void wabbajackShotExplodesWhereItHitsABlock() {
		EntityZombie near = zombie(2.5, 0.5, 1000);
		t.hold(new ItemStack(CommonProxy.wabbajack));
		p.field_70125_A = 90;
		// Up to 30 shots are fired, until the zombie at x 2.5 loses health. Stone is set again
		// under the player and the zombie each round, and every shot must be gone after 20 ticks.
		for (int i = 0; i < 30 && near.getHealth() == 1000; i++) {
			t.world.func_175656_a(new BlockPos(0, 63, 0), Blocks.field_150348_b.func_176223_P());
			t.world.func_175656_a(new BlockPos(2, 63, 0), Blocks.field_150348_b.func_176223_P());
			PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND);
			t.tick(20);
			assertTrue(wabbajackShots().isEmpty());
		}
		assertTrue(near.getHealth() < 1000);
	}

	@Test
	void wabbajackOnAMobRunsARandomEffectTillTheMobBurstsIntoCheese() {
		// The effect is random per use, so up to 500 interactions are run, each after reset(),
		// until a cheese item appears.
		for (int i = 0; i < 500 && count(CommonProxy.cheese) == 0; i++) {
			reset();
			EntityZombie zombie = zombie(2.5, 0.5, 1000);
			ItemStack wabbajack = t.hold(new ItemStack(CommonProxy.wabbajack));
			assertEquals(EnumActionResult.SUCCESS, PlayerInteractionManager.interactWithEntity(p, zombie, EnumHand.MAIN_HAND));
			assertEquals(1, wabbajack.func_77952_i());
		}
		long cheese = count(CommonProxy.cheese);
		// The burst must leave between 10 and 20 cheese items.
		assertTrue(cheese >= 10 && cheese <= 20, "cheese " + cheese);
	}

	@Test
	void wabbajackMeleeHitWorksOnTheTargetNotOnTheAttacker() {
		EntityPlayerMP fighter = t.join("Fighter", 0);
		boolean struck = false;
		// Across 20 hits with a fresh wabbajack each time, the attacker stays alive, unburnt and
		// at full health. At least one zombie must end dead, burning, or at or below 500 of its
		// 1000 health.
		for (int i = 0; i < 20; i++) {
			EntityZombie zombie = zombie(5.5, 0.5, 1000);
			fighter.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CommonProxy.wabbajack));
			assertTrue(PlayerInteractionManager.attackEntity(fighter, zombie));
			assertTrue(!fighter.isDead && !fighter.func_70027_ad() && fighter.getHealth() == fighter.func_110138_aP(), "hit " + i);
			assertEquals(1, fighter.func_184614_ca().func_77952_i());
			struck |= zombie.isDead || zombie.func_70027_ad() || zombie.getHealth() <= 500;
		}
		assertTrue(struck);
	}

	@Test
	void maskedWeaponHitsWithTheDamageOfItsMaskType() {
		EntityZombie zombie = zombie(2.5, 0.5, 100);
		ItemStack stick = new ItemStack(TestServer.item("stick"));
		stick.func_77982_d(new NBTTagCompound());
		stick.func_77978_p().func_74757_a("IsMasked", true);
		stick.func_77978_p().func_74778_a("MaskType", "minecraft:diamond_sword");
		t.hold(stick);
		PlayerInteractionManager.attackEntity(p, zombie);
		// Masked as a diamond sword, the stick takes the zombie from 100 to 93. With the unknown
		// MaskType "buster" the next hit still removes 1.
		assertEquals(93, zombie.getHealth(), 0.001);
		p.func_184614_ca().func_77978_p().func_74778_a("MaskType", "buster");
		PlayerInteractionManager.attackEntity(p, zombie);
		assertEquals(92, zombie.getHealth(), 0.001);
	}

	@Test
	void randomWeaponScrollRollsItsUsesMasksItselfWhenHeldAndWearsOut() {
		// Sitting in a slot, the scroll gets MaxDamage rolled from 25, 50, 75 or 100 and is not
		// masked.
		p.field_71071_by.field_70462_a.set(5, new ItemStack(CommonProxy.randomweaponscroll));
		t.tick(1);
		ItemStack rolled = p.field_71071_by.field_70462_a.get(5);
		assertTrue(Arrays.asList(25, 50, 75, 100).contains(rolled.func_77978_p().func_74762_e("MaxDamage")));
		assertFalse(rolled.func_77978_p().func_74764_b("IsMasked"));

		// Once held, it masks itself as one of EventHandler.swords and is named Random Weapon.
		ItemStack held = t.hold(new ItemStack(CommonProxy.randomweaponscroll));
		held.func_77982_d(new NBTTagCompound());
		held.func_77978_p().func_74768_a("MaxDamage", 25);
		t.tick(1);
		assertTrue(held.func_77978_p().func_74767_n("IsMasked"));
		assertEquals("Random Weapon", held.func_82833_r());
		assertTrue(EventHandler.swords.contains(TestServer.item(held.func_77978_p().func_74779_i("MaskType"))));

		EntityZombie zombie = zombie(2.5, 0.5, 1000);
		Set<String> types = new HashSet<>();
		// Each hit is forced to a diamond-sword mask and costs the zombie 7 health and the scroll
		// 4 damage. After five hits that is 965 health and 20 damage. The mask type read after
		// each hit must change at least once.
		for (int i = 1; i <= 10; i++) {
			p.func_184614_ca().func_77978_p().func_74778_a("MaskType", "minecraft:diamond_sword");
			PlayerInteractionManager.attackEntity(p, zombie);
			assertEquals(1000 - 7 * i, zombie.getHealth(), 0.001);
			assertEquals(4 * i, p.func_184614_ca().func_77952_i());
			types.add(p.func_184614_ca().func_77978_p().func_74779_i("MaskType"));
		}
		assertTrue(types.size() > 1, types.toString());

		// After func_77964_b(100), the next hit leaves the hand empty.
		p.func_184614_ca().func_77964_b(100);
		PlayerInteractionManager.attackEntity(p, zombie);
		assertTrue(p.func_184614_ca().func_190926_b());
	}

	@Test
	void displayOnlyItemsVanishFromAnInventory() {
		Item[] shown = { CommonProxy.masked, CommonProxy.bustersword, CommonProxy.greatsword, CommonProxy.trident, CommonProxy.energyweapon,
				CommonProxy.kiritosword };
		for (int i = 0; i < shown.length; i++) {
			p.field_71071_by.field_70462_a.set(i + 2, new ItemStack(shown[i]));
		}
		t.tick(1);
		// One tick after all six display-only items are placed, every main slot is empty.
		assertTrue(p.field_71071_by.field_70462_a.stream().allMatch(ItemStack::func_190926_b));
	}

	@Test
	void randomArmourTakesTheLookOfARandomPieceWhileWornAndAbsorbsDamage() {
		List<ItemStack> armour = p.field_71071_by.field_70460_b;
		armour.set(2, new ItemStack(CommonProxy.randomarmorchest));
		Set<String> types = new HashSet<>();
		// Ticks up to 600 times until two distinct type values have been seen. They must be
		// exactly the iron and the diamond chestplate.
		for (int i = 0; i < 600 && types.size() < 2; i++) {
			t.tick(1);
			types.add(armour.get(2).func_77978_p().func_74779_i("type"));
		}
		assertEquals(new HashSet<>(Arrays.asList("minecraft:iron_chestplate", "minecraft:diamond_chestplate")), types);

		// With the diamond chestplate look, 10 damage from 20 health leaves 10.8, and the piece
		// reads 1 from func_77952_i().
		armour.get(2).func_77978_p().func_74778_a("type", "minecraft:diamond_chestplate");
		p.func_70606_j(20);
		p.func_70097_a(DamageSource.GENERIC, 10);
		assertEquals(10.8, p.getHealth(), 0.001);
		assertEquals(1, armour.get(2).func_77952_i());
	}

	@Test
	void randomArmourIsPutOnByRightClickAndTakesTheShapeOfItsSlot() {
		List<ItemStack> armour = p.field_71071_by.field_70460_b;
		t.hold(new ItemStack(CommonProxy.randomarmorhead));
		// Right-clicking moves the helmet from the hand into armour slot 0 and empties the hand.
		// One tick later slot 0 holds randomarmorfeet.
		assertEquals(EnumActionResult.SUCCESS, PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND));
		assertTrue(p.func_184614_ca().func_190926_b());
		assertEquals(CommonProxy.randomarmorhead, armour.get(0).func_77973_b());
		t.tick(1);
		assertEquals(CommonProxy.randomarmorfeet, armour.get(0).func_77973_b());

		// With slots 1 to 3 filled by field_151161_ac, the chest piece cannot be put on: the click
		// returns FAIL and the piece stays in hand.
		for (int i = 1; i < 4; i++) {
			armour.set(i, new ItemStack(Items.field_151161_ac));
		}
		t.hold(new ItemStack(CommonProxy.randomarmorchest));
		assertEquals(EnumActionResult.FAIL, PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND));
		assertEquals(CommonProxy.randomarmorchest, p.func_184614_ca().func_77973_b());
	}
}
