/*
 * Drives the loot, dupe and default-recipe timers through a command and through scroll use on one
 * shared server, then reads chat and the boss-bar packets recorded by the player list to check
 * titles, progress and removal. Rather than waiting minutes, the loot test moves
 * CommandLootParty.lootParty back by milliseconds and the others tick the server. bar always
 * returns the newest recorded packet of a colour, so each check sees the latest update; yellow
 * belongs to the loot party, red to the dupe party and blue to default recipes.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketUpdateBossInfo;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.WorldServer;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Timed parties and timers: boss bars and chat countdowns, what runs while they last, their end. */
class PartiesTest {
	@TempDir
	static File dir;
	static TestServer s;
	static WorldServer w;
	static EntityPlayerMP p;

	@BeforeAll
	static void start() {
		s = new TestServer(dir);
		w = s.world;
		p = s.player;
		// Lays a 7 by 7 square of one block at y 63, from -3 to 3, under the spots where the
		// player and the cows stand.
		for (int i = -3; i <= 3; i++)
			for (int k = -3; k <= 3; k++)
				w.func_175656_a(new BlockPos(i, 63, k), Blocks.field_150348_b.func_176223_P());
		s.tick(1);
	}

	/** The last boss-bar packet sent for the bar of that colour. */
	static SPacketUpdateBossInfo bar(BossInfo.Color color) {
		// Stays null when no packet of that colour was sent, which makes title throw.
		SPacketUpdateBossInfo last = null;
		for (Object o : s.server.func_184103_al().sentPackets)
			if (o instanceof SPacketUpdateBossInfo && ((SPacketUpdateBossInfo) o).info.getColor() == color)
				last = (SPacketUpdateBossInfo) o;
		return last;
	}
	static String title(BossInfo.Color color) {
		return bar(color).info.getName().func_150260_c();
	}
	/**
	 * One right-click per duration given, each on a fresh stack whose Time tag holds that many
	 * seconds.
	 */
	static void useScrolls(Item scroll, int... seconds) {
		for (int t : seconds) {
			ItemStack is = s.hold(new ItemStack(scroll));
			is.func_77982_d(new NBTTagCompound());
			is.func_77978_p().func_74768_a("Time", t);
			PlayerInteractionManager.rightClickItem(p, EnumHand.MAIN_HAND);
		}
	}
	/** The player kills a cow; returns the living entities that appeared. */
	static List<Entity> killCow() {
		EntityCow cow = new EntityCow(w);
		cow.func_70107_b(2.5, 64, 2.5);
		w.func_72838_d(cow);
		Set<Entity> before = new HashSet<>(w.getLoadedEntities());
		s.hold(new ItemStack(TestServer.item("diamond_sword")));
		// At most 100 hits, one tick after each, stopping once the cow's health reaches 0.
		for (int i = 0; i < 100 && cow.getHealth() > 0; i++) {
			PlayerInteractionManager.attackEntity(p, cow);
			s.tick(1);
		}
		// Keeps only living entities that were absent before the cow spawned and are not dead, so
		// the dying cow and anything older are left out.
		return w.getLoadedEntities().stream().filter(e -> !before.contains(e) && e instanceof EntityLiving && !e.isDead).collect(Collectors.toList());
	}

	@Test
	void lootPartyCountsDownAndEnds() {
		// Drains earlier chat, so only this test's lines are read.
		s.messages();
		s.command("lootparty");
		List<String> said = s.messages();
		assertTrue(said.contains("Player SUMMONED A LOOT PARTY!!!"), "" + said);
		// The first countdown line may be taken before or after the first second passes, so either
		// form is accepted.
		assertTrue(said.get(said.size() - 1).matches("(9 minutes, 59|10 minutes, 0) seconds remaining on loot party!"), "" + said);
		SPacketUpdateBossInfo b = bar(BossInfo.Color.YELLOW);
		assertTrue(title(BossInfo.Color.YELLOW).matches("Loot Party: (9 minutes, 59|10 minutes, 0) seconds."));
		assertTrue(((BossInfoServer) b.info).func_186757_c().contains(p));
		// Worked case: a 10-minute party is 600,000 ms; moving lootParty back 539,400 ms leaves
		// about 60,600 ms, so the next update shows 1 minute 0 seconds and a bar of 60/600 = 0.1.
		CommandLootParty.lootParty -= 539_400;
		// Eleven ticks, the update spacing listed in the last test, are enough for at least one
		// timer update.
		s.tick(11);
		assertTrue(s.messages().contains("1 minutes remaining on loot party!"));
		assertEquals("Loot Party: 1 minutes, 0 seconds.", title(BossInfo.Color.YELLOW));
		assertEquals(0.1F, bar(BossInfo.Color.YELLOW).info.getPercent(), 1e-6, "60 s of 10 minutes");
		// Another 61,000 ms takes the party past its end.
		CommandLootParty.lootParty -= 61_000;
		s.tick(11);
		assertTrue(s.messages().contains("LOOT PARTY HAS ENDED!!!"));
		// Removal of the bar is checked only after one more update has run.
		s.tick(11);
		assertEquals(SPacketUpdateBossInfo.Operation.REMOVE, bar(BossInfo.Color.YELLOW).operation);
		assertFalse(((BossInfoServer) b.info).func_186757_c().contains(p));
	}

	@Test
	void dupePartyDoublesKilledMobsWhileItRuns() {
		s.messages();
		// Two scrolls of 30 and 31 s add up to 61 s, so the title reads 1 minute 1 second and the
		// bar 61/600.
		useScrolls(CommonProxy.dupemobsscroll, 30, 31);
		assertTrue(s.messages().contains("Player HAS TRIGGERED A DUPE PARTY!!!!"));
		s.tick(11);
		assertEquals("Dupe Party: 1 minutes, 1 seconds.", title(BossInfo.Color.RED), "two scrolls add up");
		assertEquals(61F / 600, bar(BossInfo.Color.RED).info.getPercent(), 1e-6);
		s.tick(22);
		assertEquals(1, Collections.frequency(s.messages(), "1 minutes remaining on dupe party!"), "once, though two updates fall in its second");
		List<Entity> copies = killCow();
		// Killing one cow during the party must leave exactly two new living entities of one
		// class.
		assertEquals(2, copies.size(), "" + copies);
		assertSame(copies.get(0).getClass(), copies.get(1).getClass());
		// Far more ticks than the seconds left, so the party has surely ended.
		s.tick(1400);
		assertTrue(s.messages().contains("DUPE PARTY HAS ENDED!!!"));
		assertEquals(SPacketUpdateBossInfo.Operation.REMOVE, bar(BossInfo.Color.RED).operation);
		assertEquals(0, killCow().size(), "over: no copies");
	}

	@Test
	void defaultRecipeScrollsRunOneAfterAnother() {
		s.messages();
		// The 60 and 30 s timers are queued; the title counts both, 90 s less the second already
		// gone, giving 1 minute 29 seconds.
		useScrolls(CommonProxy.defaultrecipescroll, 60, 30);
		assertTrue(s.messages().contains("Player HAS TRIGGERED DEFAULT RECIPES!!!!"));
		s.tick(11);
		assertEquals("Default Recipes: 1 minutes, 29 seconds.", title(BossInfo.Color.BLUE));
		assertTrue(PacketDefaultRecipes.defaultRecipes);
		s.tick(1300);
		assertTrue(PacketDefaultRecipes.defaultRecipes, "the second timer runs after the first");
		assertEquals(490F / 600, bar(BossInfo.Color.BLUE).info.getPercent(), 0.02, "the share left of the timers still queued");
		// Chat is read here, before the last ticks, so the 1-minute line must come out while the
		// timers still run.
		List<String> said = s.messages();
		s.tick(500);
		assertFalse(PacketDefaultRecipes.defaultRecipes);
		assertEquals(SPacketUpdateBossInfo.Operation.REMOVE, bar(BossInfo.Color.BLUE).operation);
		assertTrue(said.contains("1 minutes remaining on default recipes!"), "" + said);
	}

	@Test
	void defaultRecipesEndLineGoesOutWhenTheLastUpdateSeesElevenTicksLeft() {
		// The tick counts below assume EventHandler.skipTicks starts at 0.
		EventHandler.skipTicks = 0;
		useScrolls(CommonProxy.defaultrecipescroll, 11);
		s.messages();
		// Worked case: 231 ticks is 21 updates 11 ticks apart, covering the update that sees 11
		// ticks left and the one after it.
		s.tick(231);
		assertEquals(SPacketUpdateBossInfo.Operation.REMOVE, bar(BossInfo.Color.BLUE).operation, "updates saw 209, 198 ... 11 ticks left, then none");
		assertTrue(s.messages().contains("DEFAULT RECIPES HAS ENDED!!!"));
	}
}
