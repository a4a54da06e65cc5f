/*
 * Runs the mod's server commands through a TestServer rooted in a temporary directory, and checks
 * the reply lines, the changes to inventories and the world, and the config files written. Every
 * test shares one server and the static state in EventHandler, CommandLootParty and
 * CommandBossParty. Tests that change the boss list, banned items or a permission node therefore
 * put them back before they return. Most commands go through t.command as the default sender;
 * console sends as a non-player; and t.join adds players at a given op level.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.BossInfo;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.server.permission.DefaultPermissionLevel;
import net.minecraftforge.server.permission.PermissionAPI;

/** The server commands of RecipeScramble.serverInit, run through the server's command manager. */
class CommandsTest {

	@TempDir
	static File dir;
	static TestServer t;

	@BeforeAll
	static void start() {
		t = new TestServer(dir);
		// One tick is run before any test, right after the server is built.
		t.tick(1);
	}

	/** Runs a line as a sender that is no player (as the console is); returns what it was sent. */
	static List<String> console(String line) {
		List<String> out = new ArrayList<>();
		t.server.func_71187_D().func_71556_a(new ICommandSender() {
			public void func_145747_a(ITextComponent c) {
				// Strips Minecraft's section-sign formatting codes, each the sign plus one
				// character, so replies compare as plain text.
				out.add(c.func_150260_c().replaceAll("\u00a7.", ""));
			}
		}, line);
		return out;
	}

	/** Runs the line while the node rich.admin is granted to nobody (as a permissions plugin could set it). */
	static List<String> withoutAdmin(String line) {
		// The node is lowered to NONE only for this one command. The finally block restores OP, so
		// later tests see the default even if the command throws.
		PermissionAPI.registerNode("rich.admin", DefaultPermissionLevel.NONE, "");
		try {
			return t.command(line);
		} finally {
			PermissionAPI.registerNode("rich.admin", DefaultPermissionLevel.OP, "");
		}
	}

	static List<Entity> named(WorldServer w, String prefix) {
		// Dead entities are skipped, so mobs killed earlier in the shared world do not count.
		return w.getLoadedEntities().stream().filter(e -> !e.isDead && e.func_70005_c_().startsWith(prefix)).collect(Collectors.toList());
	}

	static int count(EntityPlayerMP p, net.minecraft.item.Item item) {
		int n = 0;
		// Adds up the stack sizes of the given item in the main inventory only; armour and
		// off-hand slots are not counted.
		for (ItemStack s : p.field_71071_by.field_70462_a)
			if (s.func_77973_b() == item)
				n += s.func_190916_E();
		return n;
	}

	static final String DENIED = "You do not have permission to use this command";

	@Test
	void permissionModel() {
		EntityPlayerMP guest = t.join("Guest", 0), helper = t.join("Helper", 1);
		// A level 0 player is refused all thirteen commands, arguments or not, and receives only
		// the refusal line.
		for (String c : new String[] { "diminfo", "lootparty time", "scrollparty", "wishmeluck", "giveallrecipes", "cleanupnear", "banitem x", "reloadbosses", "bossparty", "penguinparty", "shuffle", "maskweapon", "maskbuster" })
			assertEquals(Arrays.asList(DENIED), t.command(guest, c), c);
		// Command names match regardless of case: "DimInfo" and "LOOTPARTY" reach diminfo and
		// lootparty.
		assertEquals(3, t.command(helper, "DimInfo").size());
		assertEquals(Arrays.asList("Unknown variable: x"), t.command(helper, "LOOTPARTY x"));
		// scrollparty with any argument only replies with its usage.
		assertEquals(Arrays.asList("/scrollparty"), t.command(helper, "ScrollParty x"));
		assertTrue(t.command(helper, "WishMeLuck").get(0).endsWith("THANKS TO Helper!!!"));
		// Level 1 still falls short for these five, which are refused.
		for (String c : new String[] { "reloadbosses", "penguinparty", "maskweapon", "maskkirito", "shuffle" })
			assertEquals(Arrays.asList(DENIED), t.command(helper, c), c);
		assertEquals(3, console("diminfo").size());
		assertEquals(Arrays.asList("Bosses Reloaded!"), console("reloadbosses"));
		// The console may run maskweapon, and gets no reply.
		assertEquals(Arrays.asList(), console("Maskweapon"));
	}

	@Test
	void shuffleRewritesTheSettingAndEmptiesTheScramble() throws Exception {
		File cfg = new File(dir, "config/RecipeScramble");
		// Before the shuffle, recipes.cfg still holds a Furnace section.
		assertTrue(StartTest.read(new File(cfg, "recipes.cfg")).contains("Furnace {"));
		// "yes" is not read as true, so the reuse setting becomes false; "true" below turns it
		// back on, and its second reply line says so.
		assertEquals(Arrays.asList("Scrambling recipes...", "Not reusing recipes...", "Recipes Scrambled!", "Restart minecraft/server to apply."), t.command("shuffle yes"));
		File recipes = new File(cfg, "recipes.cfg");
		// Afterwards, recipes.cfg is either gone or has no Furnace section.
		assertFalse(recipes.isFile() && StartTest.read(recipes).contains("Furnace {"));
		assertTrue(StartTest.read(new File(cfg, "recipescramble.cfg")).contains("B:\"Reuse recipes\"=false"));
		assertEquals("Reusing recipes...", t.command("shuffle true").get(1));
		assertTrue(StartTest.read(new File(cfg, "recipescramble.cfg")).contains("B:\"Reuse recipes\"=true"));
	}

	@Test
	void scrollPartyGivesEachPlayerOneToFiveScrollsWithAFireworkEach() {
		List<EntityPlayerMP> players = t.server.func_184103_al().func_181057_v();
		assertEquals(Arrays.asList("/scrollparty"), t.command("scrollparty now"));
		assertEquals(0, count(t.player, CommonProxy.itemScroll));
		boolean sawBig = false;
		// Runs up to 150 rounds until some player has received 4 or more scrolls. Inventories are
		// cleared and rockets counted before each round.
		for (int i = 0; i < 150 && !sawBig; i++) {
			players.forEach(p -> p.field_71071_by.field_70462_a.clear());
			int rockets = rockets();
			List<String> sent = t.command("scrollparty");
			assertEquals("Player SUMMONED A SCROLL PARTY!!!", sent.get(0));
			int total = 0;
			for (EntityPlayerMP p : players) {
				int n = count(p, CommonProxy.itemScroll);
				assertTrue(n >= 1 && n <= 5, "" + n);
				// Only players with 4 or 5 scrolls are announced, spelled exactly as the command
				// sends it; 3 scrolls produce no line, 4 produce "... RECIEVED 4 SCROLLS!!!".
				assertEquals(n >= 4, sent.contains(p.func_70005_c_() + " RECIEVED " + n + " SCROLLS!!!"), sent.toString());
				sawBig |= n >= 4;
				total += n;
			}
			// Each scroll given comes with exactly one new firework rocket.
			assertEquals(total, rockets() - rockets);
		}
		assertTrue(sawBig);
	}

	static int rockets() {
		int n = 0;
		for (WorldServer w : t.server.field_71305_c)
			n += w.getLoadedEntities().stream().filter(e -> e instanceof EntityFireworkRocket).count();
		return n;
	}

	@Test
	void lootPartyStartsExtendsTellsAndStops() {
		List<String> sent = t.command("lootparty");
		assertEquals("Player SUMMONED A LOOT PARTY!!!", sent.get(0));
		assertEquals("EVERYONE WILL RECEIVE X2 DROP RATE FOR RANDOM ITEMS FROM MOBS FOR 10 MINUTES", sent.get(1));
		// The time check allows for seconds passing, anything from 9 minutes 50-odd seconds up to
		// 10 minutes 0 seconds.
		assertTrue(sent.get(2).matches("(9 minutes, 5\\d|10 minutes, 0) seconds remaining on loot party!"), sent.get(2));
		assertTrue(CommandLootParty.lootPartyRunning);
		assertEquals(BossInfo.Color.YELLOW, EventHandler.lootPartyBar.getColor());
		assertTrue(EventHandler.lootPartyBar.func_186757_c().contains(t.player));
		sent = t.command("lootparty");
		// Running it again while a party is on adds 10 minutes, so the remaining time is close to
		// 20 minutes.
		assertEquals("Player ADDED 10 MINUTES TO THE LOOT PARTY!!!", sent.get(0));
		assertTrue(sent.get(1).startsWith("19 minutes, 5") || sent.get(1).startsWith("20 minutes, 0"), sent.get(1));
		assertTrue(t.command("lootparty timeleft").get(0).matches("(19 minutes, 5\\d|20 minutes, 0) seconds remaining!"));
		assertEquals(Arrays.asList("Loot Party has been stopped!", "LOOT PARTY HAS ENDED!!!"), t.command("lootparty stop"));
		assertFalse(CommandLootParty.lootPartyRunning);
	}

	@Test
	void lootPartyMistakes() {
		// The reply is not checked; what follows expects no party to be running.
		t.command("lootparty clear");
		assertEquals(Arrays.asList("Loot Party not currently running!"), t.command("lootparty remaining"));
		// "start" is not a subcommand and is reported as an unknown variable.
		assertEquals(Arrays.asList("Unknown variable: start"), t.command("lootparty start"));
		t.command("lootparty");
		// Without rich.admin, stop replies nothing and the party keeps running, so the next line
		// stops it for later tests.
		assertEquals(Arrays.asList(), withoutAdmin("lootparty stop"));
		assertTrue(CommandLootParty.lootPartyRunning);
		t.command("lootparty stop");
	}

	@Test
	void wishMeLuckGivesARandomItemToAnOnlinePlayer() {
		List<String> sent = t.command("wishmeluck");
		assertEquals("A RANDOM ITEM WILL BE GIVEN TO A RANDOM PLAYER THANKS TO Player!!!", sent.get(0));
		String won = sent.get(1);
		EntityPlayerMP winner = t.server.func_184103_al().func_181057_v().stream().filter(p -> won.startsWith(p.func_70005_c_() + " HAS WON A ")).findFirst().get();
		// The item name lies between the prefix and the last character; "A HAS WON A Stick!"
		// yields "Stick". The winner must then hold a non-block stack with that display name.
		String name = won.substring((winner.func_70005_c_() + " HAS WON A ").length(), won.length() - 1);
		assertTrue(winner.field_71071_by.field_70462_a.stream().anyMatch(s -> !s.func_190926_b() && s.func_82833_r().equals(name) && !(s.func_77973_b() instanceof ItemBlock)), won);
	}

	@Test
	void bossPartySpawnsTheBossAtTheSpawnPointInTheOverworldOnTheNextTick() {
		// Cleared first, because other tests may already have set a spawn point.
		CommandBossParty.blockpos = null;
		assertEquals(Arrays.asList("Boss party spawnpoint has not been set!"), t.command("bossparty"));
		assertFalse(CommandBossParty.bossParty);
		WorldServer nether = t.server.func_71218_a(-1);
		EntityPlayerMP there = new EntityPlayerMP(t.server, nether, "Nether");
		// At op level 4 in the nether at (10.5, 70, 20.5), this player sets the spawn point from
		// there.
		there.opLevel = 4;
		there.func_70107_b(10.5, 70, 20.5);
		t.server.func_184103_al().login(there);
		assertEquals(Arrays.asList("Boss party spawnpoint set!"), t.command(there, "bossparty setspawn"));
		assertEquals(Arrays.asList("Player HAS TRIGGERED A BOSS PARTY!!!!"), t.command("bossparty"));
		t.tick(1);
		List<Entity> bosses = named(t.world, "Boss Party ");
		assertEquals(1, bosses.size());
		Entity boss = bosses.get(0);
		// The boss appears in the overworld at (10, 72, 20), not in the nether where the point was
		// set, and only after a tick has passed.
		assertEquals(Arrays.asList(10.0, 72.0, 20.0), Arrays.asList(boss.field_70165_t, boss.field_70163_u, boss.field_70161_v));
		// Its registry name must be one of the configured boss mobs.
		assertTrue(EventHandler.bossMobs.contains(EntityList.getKey(boss).toString()));
		assertTrue(named(nether, "Boss Party ").isEmpty());
		t.tick(1);
		// A further tick brings no second boss.
		assertEquals(1, named(t.world, "Boss Party ").size());
		t.save();
		// Saving the world writes the spawn point to BossPartySpawnPoint.json inside the world
		// folder.
		assertTrue(new File(dir, "world/BossPartySpawnPoint.json").isFile());
	}

	@Test
	void bossPartyMistakesAreSilent() {
		CommandBossParty.blockpos = null;
		// An unknown subcommand, and setspawn without rich.admin, both reply nothing and leave the
		// point unset. From the console, which has no position, setspawn ends in the server's
		// generic error line.
		assertEquals(Arrays.asList(), t.command("bossparty spawn"));
		assertEquals(Arrays.asList(), withoutAdmin("bossparty setspawn"));
		assertEquals(null, CommandBossParty.blockpos);
		assertTrue(console("bossparty setspawn").get(0).startsWith("An unknown error"));
	}

	@Test
	void bossPartyWithTheBossListSavedEmptySpawnsNothingAndTheServerGoesOn() {
		Configuration bosses = new Configuration(new File(dir, "config/RecipeScramble/Bosses.cfg"));
		bosses.load();
		String[] old = bosses.get("Settings", "Boss Mobs", new String[0], "").getStringList();
		// The boss list is saved empty and reloaded. The party is then announced but spawns
		// nothing, and within two ticks bossParty is cleared; the old list is restored at the end.
		bosses.get("Settings", "Boss Mobs", new String[0], "").set(new String[0]);
		bosses.save();
		t.command("reloadbosses");
		t.command("bossparty setspawn");
		int bossesBefore = named(t.world, "Boss Party ").size();
		assertEquals(Arrays.asList("Player HAS TRIGGERED A BOSS PARTY!!!!"), t.command("bossparty"));
		t.tick(2);
		assertEquals(bossesBefore, named(t.world, "Boss Party ").size());
		assertFalse(CommandBossParty.bossParty);
		bosses.get("Settings", "Boss Mobs", new String[0], "").set(old);
		bosses.save();
		t.command("reloadbosses");
	}

	@Test
	void penguinPartySpawnsMobsThatGatherAtTheSenderAndGoAfterFiveMinutes() throws Exception {
		List<String> sent = t.command("penguinparty");
		// The announced count is between 15 and 29, and exactly that many mobs whose names start
		// with "Chicken " appear, all at height 200.
		assertTrue(sent.get(0).matches("Player HAS TRIGGERED A (1[5-9]|2\\d) PENGUIN PARTY!!!!"), sent.get(0));
		List<Entity> mobs = named(t.world, "Chicken ");
		assertEquals(sent.get(0).replaceAll("\\D", ""), "" + mobs.size());
		assertTrue(mobs.stream().allMatch(e -> e instanceof EntityChicken && e.field_70163_u == 200));
		t.tick(1);
		// After one tick, every one of them stands inside the block spanning 0 to 1, 64 to 65 and
		// 0 to 1.
		assertTrue(mobs.stream().allMatch(e -> e.field_70165_t >= 0 && e.field_70165_t < 1 && e.field_70163_u >= 64 && e.field_70163_u < 65 && e.field_70161_v >= 0 && e.field_70161_v < 1));
		EventHandler eh = handler();
		// Moving cleanuptime back by 4 minutes leaves the mobs alive. A further 60 001 ms makes
		// 300 001 ms, just over 5 minutes, and the next tick kills them all.
		eh.cleanuptime -= 4 * 60 * 1000;
		t.tick(1);
		assertTrue(mobs.stream().noneMatch(e -> e.isDead));
		eh.cleanuptime -= 60 * 1000 + 1;
		t.tick(1);
		assertTrue(mobs.stream().allMatch(e -> e.isDead));
	}

	static EventHandler handler() throws Exception {
		// Reads the EventBus's private "registered" list and returns the first EventHandler found
		// in it.
		Field f = EventBus.class.getDeclaredField("registered");
		f.setAccessible(true);
		for (Object o : (List<?>) f.get(MinecraftForge.EVENT_BUS))
			if (o instanceof EventHandler)
				return (EventHandler) o;
		throw new AssertionError("no EventHandler registered");
	}

	@Test
	void cleanupNearKillsNearbyLivingThingsByName() {
		EntityPlayerMP p = t.join("Cleaner", 4);
		// The sender stands at (1000.5, 64, 1000.5). The zombie is 9.5 blocks east, the villager
		// about 22 blocks off, the chicken 31 blocks south, and the far zombie 40 blocks east.
		p.func_70107_b(1000.5, 64, 1000.5);
		EntityPlayerMP other = t.join("Bystander", 4);
		other.func_70107_b(1005.5, 64, 1000.5);
		Entity zombie = spawn(new EntityZombie(t.world), 1010, 1000), villager = spawn(new EntityVillager(t.world), 990, 1020),
				chicken = spawn(new EntityChicken(t.world), 1000, 1031), far = spawn(new EntityZombie(t.world), 1040, 1000);
		Entity item = spawn(new EntityItem(t.world, 1000, 64, 1000, new ItemStack(TestServer.item("stick"))), 1001, 1001);
		// The filter "ZOM" matches the zombie's name regardless of case. Only the near zombie is
		// removed; the far one is out of reach.
		assertEquals(Arrays.asList("You cleaned up 1 entities!"), t.command(p, "cleanupnear ZOM"));
		assertTrue(zombie.isDead && !villager.isDead && !far.isDead);
		// Without a filter, the living villager and chicken go. The item entity, the other player
		// and the sender are spared, and the zombie 40 blocks away is still out of reach.
		assertEquals(Arrays.asList("You cleaned up 2 entities!"), t.command(p, "cleanupnear"));
		assertTrue(villager.isDead && chicken.isDead && !far.isDead && !item.isDead && !other.isDead && !p.isDead);
		// From the console, with no position to search around, the command ends in the server's
		// generic error line.
		assertTrue(console("cleanupnear").get(0).startsWith("An unknown error"));
	}

	static Entity spawn(Entity e, double x, double z) {
		e.func_70107_b(x + 0.5, 64, z + 0.5);
		t.world.func_72838_d(e);
		return e;
	}

	@Test
	void banItemPurgesMatchingStacksFromInventoryAndOffHand() throws Exception {
		ItemStack brick = t.hold(new ItemStack(TestServer.item("brick"), 5));
		// With no argument, the held item's registry name is banned. With an argument, the text is
		// stored exactly as typed, here "DIAMOND".
		assertEquals(Arrays.asList(), t.command("banitem"));
		assertEquals(Arrays.asList(), t.command("banitem DIAMOND"));
		assertTrue(EventHandler.bannedItems.containsAll(Arrays.asList("minecraft:brick", "DIAMOND")));
		String saved = StartTest.read(new File(dir, "config/RecipeScramble/BannedItems.cfg"));
		assertTrue(saved.contains("minecraft:brick") && saved.contains("DIAMOND"), saved);
		ItemStack gem = new ItemStack(TestServer.item("diamond"), 3),
				sword = new ItemStack(TestServer.item("diamond_sword")), stick = new ItemStack(TestServer.item("stick"), 2), boots = new ItemStack(TestServer.item("diamond_boots"));
		t.player.field_71071_by.field_70462_a.set(5, gem);
		t.player.field_71071_by.field_70462_a.set(6, stick);
		t.player.func_184611_a(EnumHand.OFF_HAND, sword);
		t.player.field_71071_by.field_70460_b.set(0, boots);
		// After 90 ticks, the brick, the diamonds in the main inventory and the diamond sword in
		// the off hand are emptied. The stick and the diamond boots in the armour slot stay.
		t.tick(90);
		assertTrue(brick.func_190926_b() && gem.func_190926_b() && sword.func_190926_b());
		assertEquals(2, stick.func_190916_E());
		assertEquals(1, boots.func_190916_E());
		// Cleared so later tests start with no banned items.
		EventHandler.bannedItems.clear();
	}

	@Test
	void banItemWithEmptyHandAddsNothingAndTheConsoleNeedsAnArgument() {
		t.hold(ItemStack.field_190927_a);
		int before = EventHandler.bannedItems.size();
		// An empty hand bans nothing and gets no reply, while the console, which has no hand, must
		// give an argument.
		assertEquals(Arrays.asList(), t.command("banitem"));
		assertEquals(before, EventHandler.bannedItems.size());
		assertTrue(console("banitem").get(0).startsWith("An unknown error"));
		assertEquals(Arrays.asList(), console("banitem nothing_at_all"));
		// remove both checks that the console's argument was stored as given and takes it out
		// again.
		assertTrue(EventHandler.bannedItems.remove("nothing_at_all"));
	}

	@Test
	void reloadBossesAndReloadEntitiesReadTheirFiles() {
		File cfg = new File(dir, "config/RecipeScramble");
		Configuration bosses = new Configuration(new File(cfg, "Bosses.cfg"));
		bosses.load();
		String[] old = bosses.get("Settings", "Boss Mobs", new String[0], "").getStringList();
		// Both files are rewritten before reloading. The reload must pick up the lists exactly and
		// in order, and the old boss list is restored at the end.
		bosses.get("Settings", "Boss Mobs", new String[0], "").set(new String[] { "minecraft:zombie", "minecraft:wither" });
		bosses.save();
		Configuration banned = new Configuration(new File(cfg, "BannedEntities.cfg"));
		banned.load();
		banned.get("Settings", "Banned Entities", new String[0], "").set(new String[] { "minecraft:cow" });
		banned.save();
		assertEquals(Arrays.asList("Bosses Reloaded!"), t.command("reloadbosses"));
		assertEquals(Arrays.asList("minecraft:zombie", "minecraft:wither"), EventHandler.bossMobs);
		assertEquals(Arrays.asList("Banned Entities Reloaded!"), t.command("reloadentities"));
		// Copied into a list so it compares with Arrays.asList whatever collection type holds it.
		assertEquals(Arrays.asList("minecraft:cow"), new ArrayList<>(EventHandler.bannedEntites));
		bosses.get("Settings", "Boss Mobs", new String[0], "").set(old);
		bosses.save();
		t.command("reloadbosses");
	}

	@Test
	void giveAllRecipesUnlocksEveryRecipeForThePlayerOnly() {
		assertEquals(Arrays.asList(), t.command("giveallrecipes"));
		// Every registered recipe ends up unlocked for the sending player. The console gets no
		// reply and no error.
		assertTrue(t.player.func_192037_E().getUnlocked().containsAll(ForgeRegistries.RECIPES.getValues()));
		assertEquals(Arrays.asList(), console("giveallrecipes"));
	}

	@Test
	void dimInfoListsEveryLoadedWorld() {
		// The three loaded worlds are listed in the order 0, -1, 1.
		assertEquals(Arrays.asList("Dim0: world", "Dim-1: world", "Dim1: world"), t.command("diminfo"));
	}
}
