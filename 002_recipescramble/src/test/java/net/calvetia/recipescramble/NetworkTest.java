/*
 * Starts a client next to a TestServer on the client side, drives the mod's tick and login paths,
 * and reads the client-side static state they fill: PacketFurnaceRecipe.unlockedFurnaceRecipes,
 * the ForgeRegistries recipe entries, the ShufflingRecipe item lists,
 * PacketDefaultRecipes.defaultRecipes and the furnace table. relogin and onClient switch
 * FMLCommonHandler's effective side and restore it in a finally block, so a failing post or read
 * never leaves later tests on the wrong side. Tests share the server and its static maps; only the
 * dedicated-server test carries an order, and Integer.MAX_VALUE puts it after the unannotated ones
 * because it starts a second client and server.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.Unpooled;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/** The mod's messages, sent where the mod sends them, through the channel's byte round trip to the client's handlers. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NetworkTest {

	@TempDir
	static File dir;
	static TestServer ts;

	@BeforeAll
	static void start() {
		// The client must exist before the TestServer is built for Side.CLIENT.
		Minecraft.startClient("Player");
		ts = new TestServer(dir, Side.CLIENT);
	}

	@AfterAll
	static void stop() {
		// Stops the client started here and the one the dedicated-server test starts.
		Minecraft.stopClient();
	}

	/** The player's login as the host posts it, on the server. */
	static void relogin(TestServer s) {
		// The login is posted with the effective side set to SERVER, so handlers that check the
		// side run their server branch.
		Side before = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(s.player));
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(before);
		}
	}

	/**
	 * Maps the client's stacks to registry names in a sorted set, so two stacks of one item count
	 * once and the set prints in a stable order.
	 */
	static Set<String> clientFurnaceInputs() {
		Set<ItemStack> set = PacketFurnaceRecipe.unlockedFurnaceRecipes.get(ts.player.func_110124_au().toString());
		return set.stream().map(s -> s.func_77973_b().getRegistryName().toString()).collect(Collectors.toCollection(TreeSet::new));
	}

	@Test
	void furnaceInputsReachTheClientOnTicksAndLoginStartsTheListAfresh() {
		// Takes the first furnace entry, holds a copy of its value, and expects the entry's key to
		// show up among the client's furnace inputs.
		Map.Entry<ItemStack, ItemStack> recipe = FurnaceRecipes.func_77602_a().func_77599_b().entrySet().iterator().next();
		String input = recipe.getKey().func_77973_b().getRegistryName().toString();
		ts.hold(recipe.getValue().func_77946_l());
		// Ticks one at a time, at most 100 times, stopping as soon as the input arrives.
		for (int i = 0; i < 100 && !clientFurnaceInputs().contains(input); i++) {
			ts.tick(1);
		}
		assertTrue(clientFurnaceInputs().contains(input), clientFurnaceInputs().toString());
		// Ten more ticks give repeated syncs time to send the same item again.
		ts.tick(10);
		Set<ItemStack> client = PacketFurnaceRecipe.unlockedFurnaceRecipes.get(ts.player.func_110124_au().toString());
		// The raw set and the name set have the same size only if no item appears twice in the raw
		// set.
		assertEquals(clientFurnaceInputs().size(), client.size(), "each item once");

		Set<String> unlocked = clientFurnaceInputs();
		// Adds an item straight to the client set; the login must replace the list, so the names
		// afterwards match the ones taken before this addition.
		client.add(new ItemStack(TestServer.item("minecraft:bedrock")));
		relogin(ts);
		assertEquals(unlocked, clientFurnaceInputs());
	}

	@Test
	void loginRewiresTheClientsCraftingRecipesToTheServersRemaps() {
		// Copied before anything is changed, so the server's remaps can be compared afterwards.
		Map<ResourceLocation, IRecipe> server = new HashMap<>(CustomReusableRecipe.REMAPPED);
		List<ResourceLocation> names = new ArrayList<>(CustomReusableRecipe.REMAPPED2.keySet());
		// More than 16 names are required, so the sync spans more than one batch.
		assertTrue(names.size() > 16, "more than one batch");
		// Two kinds of damage for the login to undo: names.get(0) is pointed at another recipe's
		// original, and every other name gets its original registered back in place of the
		// wrapper.
		CustomReusableRecipe.REMAPPED.put(names.get(0), CustomReusableRecipe.getOriginal(names.get(1)));
		for (ResourceLocation name : names.subList(1, names.size())) {
			ForgeRegistries.RECIPES.register(CustomReusableRecipe.getOriginal(name));
		}
		relogin(ts);
		for (ResourceLocation name : names) {
			IRecipe rec = ForgeRegistries.RECIPES.getValue(name);
			assertTrue(rec instanceof CustomReusableRecipe, name.toString());
			// Each registry entry must again be a CustomReusableRecipe whose remapped recipe is
			// the very object the server holds.
			assertSame(server.get(name), ((CustomReusableRecipe) rec).getRemapped(), name.toString());
		}
	}

	@Test
	void loginHandsTheClientTheShufflingRecipesItems() {
		ShufflingRecipe block = RecipeScramble.instance.randomBlockRecipe;
		ShufflingRecipe golden = RecipeScramble.instance.goldenRecipe;
		List<String> before = items(block.newRecipeItems);
		List<String> beforeGolden = items(golden.newRecipeItems);
		// Both lists are nulled, so the only way they return is the login message; they are
		// compared by the printed matching stacks of each ingredient.
		block.newRecipeItems = null;
		golden.newRecipeItems = null;
		relogin(ts);
		assertEquals(before, items(block.newRecipeItems));
		assertEquals(beforeGolden, items(golden.newRecipeItems));
	}

	static List<String> items(List<Ingredient> ingredients) {
		assertNotNull(ingredients);
		return ingredients.stream().map(i -> java.util.Arrays.toString(i.func_193365_a())).collect(Collectors.toList());
	}

	@Test
	void singlePlayerIgnoresTheFurnaceTableSync() {
		// On the client side of single player the login must leave the shared furnace table as it
		// was; the size check keeps the comparison from passing on a near-empty table.
		Set<String> before = table();
		relogin(ts);
		assertEquals(before, table());
		assertTrue(before.size() >= 8, before.toString());
	}

	static Set<String> table() {
		return FurnaceRecipes.func_77602_a().func_77599_b().entrySet().stream().map(e -> e.getKey() + " -> " + e.getValue())
				.collect(Collectors.toCollection(TreeSet::new));
	}

	@Test
	void messagesRejectLengthsBeyondTheirBytes() {
		// Each buffer declares more than it holds, so reading must throw IndexOutOfBoundsException
		// once it runs out of bytes.
		assertThrows(IndexOutOfBoundsException.class, () -> new PacketSyncFurnaceRecipes().fromBytes(Unpooled.buffer().writeInt(1).writeInt(5).writeByte(0)));
		assertThrows(IndexOutOfBoundsException.class, () -> new PacketRandomBlockCraftingRecipe().fromBytes(Unpooled.buffer().writeInt(1 << 30)));
	}

	@Test
	void defaultRecipesFlagIsTakenFromTheBytesOnTheClientOnly() {
		// Starts from false, so only a read made on the client side can turn it true.
		PacketDefaultRecipes.defaultRecipes = false;
		Side before = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			new PacketDefaultRecipes().fromBytes(Unpooled.buffer().writeBoolean(true));
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(before);
		}
		assertFalse(PacketDefaultRecipes.defaultRecipes);
		onClient(() -> {
			new PacketDefaultRecipes().fromBytes(Unpooled.buffer().writeBoolean(true));
			return null;
		});
		assertTrue(PacketDefaultRecipes.defaultRecipes);
		// Puts the static back to false for the tests that follow.
		PacketDefaultRecipes.defaultRecipes = false;
	}

	/** A client of a dedicated server has a furnace table of its own: login clears it, then merges the server's non-empty pairs. */
	@Test
	@Order(Integer.MAX_VALUE)
	void dedicatedServerLoginSyncsTheClientsFurnaceTable(@TempDir File other) {
		// A second client and a TestServer on Side.SERVER stand in for a client joined to a
		// dedicated server.
		Minecraft.startClient("Player");
		TestServer ded = new TestServer(other, Side.SERVER);
		Set<String> server = table();
		assertEquals(server, onClient(NetworkTest::table));

		// Worked case: the server gains a stick entry with an empty result and the client alone
		// gains a dirt-to-stone entry; after login the client table must equal the server table
		// taken before the stick, so the empty pair is not copied and the client's own entry is
		// cleared.
		FurnaceRecipes.func_77602_a().func_77599_b().put(new ItemStack(TestServer.item("minecraft:stick")), ItemStack.field_190927_a);
		onClient(() -> FurnaceRecipes.func_77602_a().func_77599_b().put(new ItemStack(TestServer.item("minecraft:dirt")), new ItemStack(TestServer.item("minecraft:stone"))));
		String key = ded.player.func_110124_au().toString();
		Set<ItemStack> inputs = new HashSet<>();
		// Plants a known set object for this player, so the check can tell whether the login
		// created a new one.
		PacketFurnaceRecipe.unlockedFurnaceRecipes.put(key, inputs);
		relogin(ded);
		assertEquals(server, onClient(NetworkTest::table));
		assertNotSame(inputs, PacketFurnaceRecipe.unlockedFurnaceRecipes.get(key), "the client's furnace inputs start afresh");
	}

	/**
	 * Runs the supplier with the effective side set to CLIENT, so it reads the client's copy of
	 * side-dependent state.
	 */
	static <T> T onClient(java.util.function.Supplier<T> read) {
		Side before = FMLCommonHandler.instance().setEffectiveSide(Side.CLIENT);
		try {
			return read.get();
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(before);
		}
	}
}
