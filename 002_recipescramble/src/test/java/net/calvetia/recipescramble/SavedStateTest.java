/*
 * Builds up state on a TestServer (two world events, a loot party, a boss-party spawn, a block
 * placed by the player, a block clicked, a second player sent to another dimension) and saves,
 * then checks the files under world/ by exact text or parsed JSON. It then relaunches through
 * StartTest.launch with console commands and checks that the relaunched server still runs the loot
 * party, still triggers the boss party, and leaves the same data in the files after its stop. The
 * second test loads another WorldServer from its own folder and checks that saving it writes there
 * and leaves the first world's file alone.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import java.io.File;
import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The world's saved state: written on save, read back by the next start. */
class SavedStateTest {
	/**
	 * Not static, so each test gets its own folder and starts a world from nothing.
	 */
	@TempDir
	File dir;

	/**
	 * Names are taken relative to the world folder inside the temp folder.
	 */
	String read(String name) throws Exception {
		return StartTest.read(new File(dir, "world/" + name));
	}

	/**
	 * Parses the JSON, takes this player's list and turns it into a set, so order can differ
	 * between saves.
	 */
	static Set<?> smelted(String json, String uuid) {
		return new HashSet<>((List<?>) new Gson().fromJson(json, Map.class).get(uuid));
	}

	@Test
	void stateIsWrittenOnSaveAndReadBackByTheNextStart() throws Exception {
		TestServer s = new TestServer(dir);
		// Both events are switched on before blocks are placed, so the hopper and dropper files
		// get entries.
		WorldEventsTest.set("Scramble Hoppers", true);
		WorldEventsTest.set("Dropper Mail", true);
		EntityPlayerMP p = s.player;
		p.field_71071_by.func_70441_a(new ItemStack(TestServer.item("stone")));
		s.tick(100);
		s.command("lootparty");
		s.command("bossparty setspawn");
		PlayerInteractionManager.placeBlock(p, new BlockPos(5, 64, 5), Blocks.field_150438_bZ.func_176223_P());
		s.world.func_175656_a(new BlockPos(7, 64, 5), Blocks.field_150409_cd.func_176223_P());
		PlayerInteractionManager.rightClickBlock(p, new BlockPos(7, 64, 5), EnumFacing.UP, EnumHand.MAIN_HAND);
		s.join("Traveller", 0).func_184204_a(-1);
		s.save();

		String uuid = p.func_110124_au().toString();
		Map<?, ?> unlocked = new Gson().fromJson(read("unlocked.json"), Map.class);
		assertFalse(((List<?>) unlocked.get(uuid)).isEmpty(), "" + unlocked);
		String smelting = read("unlockedSmelting.json");
		assertTrue(smelting.startsWith("{\"" + uuid + "\":[\"minecraft:"), smelting);
		// The block placed at (5, 64, 5) and the one clicked at (7, 64, 5) appear under the key
		// "0".
		assertEquals("{\"0\":[[5,64,5]]}", read("hoppers.json"));
		assertEquals("{\"0\":[[7,64,5]]}", read("droppers.json"));
		assertEquals("0,66,0\n0", read("BossPartySpawnPoint.json"));
		String[] loot = read("LootPartyTimings.json").split("\n");
		assertEquals("true", loot[0]);
		long offset = Long.parseLong(loot[1]);
		// Worked case: saved about 0 to 10 s after the party began, start - now + 30 s gives an
		// offset from 20,000 to 30,000 ms.
		assertTrue(offset > 20_000 && offset <= 30_000, "stored as start - now + 30 s: " + offset);
		String late = read("LateScramble.json");
		assertEquals(12, late.split("\n").length, late);
		assertTrue(new File(dir, "world/DimensionalRemap.json").isFile());

		// The relaunch reads the saved offset, so the party shows more than 10 minutes left, as
		// the next check expects.
		String out = StartTest.launch(dir, "/lootparty timeleft\n/bossparty\nstop\n");
		assertTrue(out.matches("(?s).*\n10 minutes, [0-9]+ seconds remaining!\n.*"), "the party gained 30 s: " + out);
		assertTrue(out.contains("Player HAS TRIGGERED A BOSS PARTY!!!!"), out);
		assertEquals("{\"0\":[[5,64,5]]}", read("hoppers.json"));
		assertEquals("{\"0\":[[7,64,5]]}", read("droppers.json"));
		assertEquals(late, read("LateScramble.json"));
		// Compared as sets, since the second save may list the same items in another order.
		assertEquals(smelted(smelting, uuid), smelted(read("unlockedSmelting.json"), uuid));
		assertEquals(unlocked.get(uuid), new Gson().fromJson(read("unlocked.json"), Map.class).get(uuid));
	}

	@Test
	void aSecondWorldOpenedInTheSameSessionKeepsItsStateInItsOwnFolder() throws Exception {
		TestServer s = new TestServer(dir);
		s.command("bossparty setspawn");
		s.save();
		String first = read("BossPartySpawnPoint.json");
		File folder = new File(dir, "other");
		folder.mkdirs();
		// A second world at dimension 0 but in its own folder, loaded and saved through the event
		// bus.
		WorldServer other = new WorldServer(s.server, 0, folder);
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(other));
		// Moves the player so this spawn point differs from the first world's.
		s.player.func_70107_b(8.5, 70, 8.5);
		s.command("bossparty setspawn");
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(other));
		// The first world's file must still hold the first spawn point.
		assertEquals(first, read("BossPartySpawnPoint.json"));
		for (String name : new String[] { "BossPartySpawnPoint.json", "LootPartyTimings.json", "LateScramble.json" })
			assertTrue(new File(folder, name).isFile(), name);
	}
}
