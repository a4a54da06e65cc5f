/*
 * Runs each mask command against a stack put in the player's hand on one shared TestServer, then
 * checks the chat reply and the IsMasked and MaskType values left on that same stack. The server
 * starts once for the class, so every check first places a fresh stack in hand. The refusal test
 * walks all six commands through an empty hand, a stack of two, a weapon already marked IsMasked
 * and a stick, and expects each one to change nothing.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** /maskweapon and the five typed mask commands: the tags they write on the held item and the mistakes they refuse. */
class MaskCommandsTest {

	@TempDir
	static File dir;
	static TestServer t;

	/**
	 * Each row is the command, the MaskType value it must write, and the item to hold while
	 * running it.
	 */
	static final String[][] TYPED = { { "maskbuster", "buster", "bow" }, { "maskgreatsword", "greatsword", "iron_sword" },
			{ "masktrident", "trident", "flint_and_steel" }, { "maskenergy", "energyweapon", "iron_pickaxe" }, { "maskkirito", "kiritosword", "diamond_axe" } };

	@BeforeAll
	static void start() {
		t = new TestServer(dir);
	}

	/**
	 * The caller keeps the returned stack and reads it after the command, so the checks see the
	 * command's effect only if the command edits this same stack.
	 */
	static ItemStack hold(String item, int count) {
		return t.hold(new ItemStack(TestServer.item(item), count));
	}

	@Test
	void maskWeaponTagsTheHeldWeaponWithoutAType() {
		ItemStack sword = hold("diamond_sword", 1);
		assertEquals(Arrays.asList("Your Item has been masked!"), t.command("maskweapon"));
		assertTrue(sword.func_77978_p().func_74767_n("IsMasked"));
		assertFalse(sword.func_77978_p().func_74764_b("MaskType"));
	}

	@Test
	void eachTypedMaskCommandWritesItsMaskType() {
		for (String[] c : TYPED) {
			ItemStack weapon = hold(c[2], 1);
			// The command name is passed as the failure message so a failing row can be told
			// apart.
			assertEquals(Arrays.asList("Your Item has been masked!"), t.command(c[0]), c[0]);
			assertTrue(weapon.func_77978_p().func_74767_n("IsMasked"), c[0]);
			assertEquals(c[1], weapon.func_77978_p().func_74779_i("MaskType"));
		}
	}

	@Test
	void harmlessMistakesAreRefusedWithAMessage() {
		for (String c : new String[] { "maskweapon", "maskbuster", "maskgreatsword", "masktrident", "maskenergy", "maskkirito" }) {
			// Holding ItemStack.field_190927_a is expected to draw the "must be holding" reply.
			t.hold(ItemStack.field_190927_a);
			assertEquals(Arrays.asList("You must be holding an item to mask!"), t.command(c), c);
			ItemStack two = hold("diamond_sword", 2);
			assertEquals(Arrays.asList("You cannot mask more than 1 item!"), t.command(c), c);
			// The refused two-stack must come back with func_77942_o false, so a refusal may not
			// write anything first.
			assertFalse(two.func_77942_o());
			ItemStack masked = hold("diamond_sword", 1);
			// The stack is marked IsMasked but given no MaskType, so a typed command that wrote
			// its type despite refusing would fail the next check.
			masked.func_77982_d(new NBTTagCompound());
			masked.func_77978_p().func_74757_a("IsMasked", true);
			assertEquals(Arrays.asList("This weapon is already masked!"), t.command(c), c);
			assertFalse(masked.func_77978_p().func_74764_b("MaskType"));
			ItemStack stick = hold("stick", 1);
			assertEquals(Arrays.asList("You can only mask a weapon or tool!"), t.command(c), c);
			assertFalse(stick.func_77942_o());
		}
	}
}
