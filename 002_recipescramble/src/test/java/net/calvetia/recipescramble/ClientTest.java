/*
 * Exercises the mod's client wiring against one client and one client-side TestServer, both
 * started once for the whole class: the models loaded into ModelRegistry, the entity renderers,
 * the item models, the replaced main menu, crafting and furnace screens, the slot machine screen,
 * and the render events that swap masked weapons. Every test shares the static mc, so each test
 * that opens a screen finishes by setting the screen to null. Screens are driven through
 * clickMouse and typeKey, and their state is read back through ReflectionUtils from private
 * fields.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.util.Rectangle;

import net.calvetia.client.model.obj.GroupObject;
import net.calvetia.utils.ReflectionUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiMainMenu;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiCrafting;
import net.minecraft.client.gui.inventory.GuiFurnace;
import net.minecraft.client.gui.recipebook.GuiButtonRecipeTab;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.gui.recipebook.RecipeBookPage;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/** The client side: what ClientProxy and ClientEventHandler register and the screens they build, without drawing. */
class ClientTest {

	/**
	 * JUnit fills this with a temporary directory before start runs; TestServer uses it as the
	 * root for its world and config files.
	 */
	@TempDir
	static File dir;
	/**
	 * Built with Side.CLIENT after the client exists; the masking test uses it to give commands
	 * and to read the server-side held stack.
	 */
	static TestServer ts;
	static Minecraft mc;

	@BeforeAll
	static void start() {
		mc = Minecraft.startClient("Player");
		ts = new TestServer(dir, Side.CLIENT);
	}

	@AfterAll
	static void stop() {
		// Only the client is stopped here; nothing stops ts.
		Minecraft.stopClient();
	}

	/**
	 * Each group must have at least one face, and the group's name is the failure message. The
	 * names come out in the set's iteration order, so the callers' list comparisons depend on that
	 * order being fixed.
	 */
	static List<String> names(java.util.Set<GroupObject> groups) {
		groups.forEach(g -> assertFalse(g.faces.isEmpty(), g.name));
		return groups.stream().map(g -> g.name).collect(Collectors.toList());
	}

	@Test
	void clientProxyLoadsTheModelsAndRegistersARendererPerEntity() {
		assertEquals(Arrays.asList("wheel", "ticker"), names(ModelRegistry.spinner));
		assertEquals(Arrays.asList("body"), names(ModelRegistry.vending));
		assertEquals(Arrays.asList("body", "wheelL", "wheelC", "wheelR", "handle", "logo"), names(ModelRegistry.slotmachine));
		assertTrue(RenderingRegistry.createRenderer(EntitySpinner.class, mc.func_175598_ae()) instanceof RenderEntitySpinner);
		assertTrue(RenderingRegistry.createRenderer(EntityVendingMachine.class, mc.func_175598_ae()) instanceof RenderVendingMachine);
		assertTrue(RenderingRegistry.createRenderer(EntitySlotMachine.class, mc.func_175598_ae()) instanceof RenderSlotMachine);
		assertTrue(RenderingRegistry.createRenderer(EntityWabbajack.class, mc.func_175598_ae()) instanceof RenderWabba);
		// The lookup goes group name, then sub-group name, then key, and the value is compared
		// within 1e-6.
		assertEquals(0.6, RenderEntitySpinner.centerPoints.get("wheel").get("ticker").get("centerY"), 1e-6);
	}

	@Test
	void everyItemHasAModelAndTheProjectileScrollOneForEachDuration() {
		for (ResourceLocation name : ForgeRegistries.ITEMS.getKeys()) {
			// Only items in the recipescramble namespace are checked, and each needs a non-null
			// custom model for metadata 0 whose variant is inventory.
			if (name.func_110624_b().equals("recipescramble")) {
				ModelResourceLocation model = ModelLoader.getCustomModel(ForgeRegistries.ITEMS.getValue(name), 0);
				assertTrue(model != null && model.toString().endsWith("#inventory"), name.toString());
			}
		}
		// The bound is inclusive, so 361 damage values from 0 to 360 must each have a model.
		for (int damage = 0; damage <= 360; damage++) {
			assertNotNull(ModelLoader.getCustomModel(CommonProxy.randomprojectilescroll, damage), "damage " + damage);
		}
	}

	@Test
	void mainMenuIsReplacedAndItsButton105JoinsTheOfficialServer() throws Exception {
		// A vanilla GuiMainMenu is opened, but a CustomMainMenu must be what becomes current, so
		// the swap happens on opening.
		mc.func_147108_a(new GuiMainMenu());
		GuiScreen menu = mc.currentScreen;
		assertTrue(menu instanceof CustomMainMenu);
		GuiButton official = buttons(menu).get(0);
		assertEquals(105, official.field_146127_k);
		// The click lands one pixel inside the button's corner, with mouse button 0.
		menu.clickMouse(official.field_146128_h + 1, official.field_146129_i + 1, 0);
		ServerData joined = FMLClientHandler.instance().connections.get(0);
		assertEquals("ScrambleCraft", joined.serverName);
		assertEquals("hub.server.example", joined.serverIP);
		// Closes the screen so later tests start with none open.
		mc.func_147108_a(null);
	}

	@SuppressWarnings("unchecked")
	static List<GuiButton> buttons(GuiScreen screen) {
		// Reads GuiScreen's private buttonList by name; the unchecked cast assumes it only holds
		// GuiButtons.
		return (List<GuiButton>) ReflectionUtils.getPrivateFieldValue(GuiScreen.class, screen, "buttonList");
	}

	@Test
	@SuppressWarnings("unchecked")
	void recipeBookAddsATabForTheModsCreativeTabAndShowsNewestFirst() throws Exception {
		EntityPlayerSP player = mc.field_71439_g;
		List<IRecipe> vanilla = new ArrayList<>();
		for (IRecipe r : ForgeRegistries.RECIPES) {
			// Takes the first three minecraft-namespace recipes that pass both further checks; the
			// test needs all three, because it indexes 0 to 2.
			if (vanilla.size() < 3 && r.getRegistryName().func_110624_b().equals("minecraft") && r.func_193358_e().isEmpty() && r.func_194133_a(3, 3)) {
				vanilla.add(r);
			}
		}
		IRecipe mod = RecipeScramble.instance.randomBlockRecipe;
		vanilla.forEach(player.func_192035_E()::func_194073_a);
		player.func_192035_E().func_194073_a(mod);
		// Only the first two vanilla recipes get timings, 1000 and 2000; the third vanilla recipe
		// and the mod recipe get none.
		Map<ResourceLocation, Long> seen = new HashMap<>();
		seen.put(vanilla.get(0).getRegistryName(), 1000L);
		seen.put(vanilla.get(1).getRegistryName(), 2000L);
		// The timings map is keyed by the string form of the player's func_110124_au.
		EventHandler.timings.put(player.func_110124_au().toString(), seen);

		GuiCrafting crafting = new GuiCrafting(player.field_71071_by, mc.world, new BlockPos(0, 64, 0));
		mc.func_147108_a(crafting);
		assertTrue(crafting.func_194310_f() instanceof GuiCustomRecipeBook);
		GuiCustomRecipeBook book = (GuiCustomRecipeBook) crafting.func_194310_f();
		GuiButton bookButton = buttons(crafting).get(0);
		// The recipe book button is the first button on the crafting screen, and clicking it opens
		// the book before func_193948_e is called.
		crafting.clickMouse(bookButton.field_146128_h + 1, bookButton.field_146129_i + 1, 0);
		book.func_193948_e();
		// Both untimed recipes come first, in the order they were unlocked. The timed ones follow
		// newest first, so the 2000 entry comes before the 1000 entry.
		assertEquals(Arrays.asList(vanilla.get(2), mod, vanilla.get(1), vanilla.get(0)), shown(book));

		assertEquals(1, book.customtabs.size());
		CustomGuiButtonRecipeTab tab = book.customtabs.iterator().next();
		assertSame(CommonProxy.ctRecipeScramble, tab.func_191764_e());
		// Tab positions are compared only after this call has run on the screen.
		crafting.func_73863_a(0, 0, 0);
		GuiButtonRecipeTab search = ((List<GuiButtonRecipeTab>) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, book, "recipeTabs")).get(0);
		// The custom tab sits 31 pixels left of the first vanilla tab, at the same height.
		assertEquals(search.field_146128_h - 31, tab.field_146128_h);
		assertEquals(search.field_146129_i, tab.field_146129_i);
		crafting.clickMouse(tab.field_146128_h + 1, tab.field_146129_i + 1, 0);
		// Selecting the custom tab narrows the page to the mod's own recipe.
		assertEquals(Collections.singletonList(mod), shown(book));
		mc.func_147108_a(null);
	}

	static List<IRecipe> shown(GuiRecipeBook book) {
		RecipeBookPage page = (RecipeBookPage) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, book, "recipeBookPage");
		// Each RecipeList becomes the first recipe of its func_192711_b, so the result has one
		// entry per list shown.
		return page.getRecipeLists().stream().map(l -> l.func_192711_b().get(0)).collect(Collectors.toList());
	}

	@Test
	void furnaceScreenIsReplacedWithTheRecipeListAndItsSearchField() throws Exception {
		// A plain three-slot inventory plays the furnace, so the test can check it by identity.
		InventoryBasic furnace = new InventoryBasic("furnace", false, 3);
		mc.func_147108_a(new GuiFurnace(mc.field_71439_g.field_71071_by, furnace));
		CustomFurnaceGui gui = (CustomFurnaceGui) mc.currentScreen;
		// The replacement screen must keep the very inventory passed to the vanilla screen.
		assertSame(furnace, ReflectionUtils.getPrivateFieldValue(GuiFurnace.class, gui, "tileFurnace"));
		assertEquals(2, buttons(gui).size());
		FurnaceRecipesGui list = (FurnaceRecipesGui) buttons(gui).get(0);
		GuiButton bookButton = buttons(gui).get(1);
		// ClientEventHandler.hidden starts true, and clicking the book button (the second button)
		// flips it to false.
		assertTrue(ClientEventHandler.hidden);
		gui.func_73863_a(0, 0, 0);
		gui.clickMouse(bookButton.field_146128_h + 1, bookButton.field_146129_i + 1, 0);
		assertFalse(ClientEventHandler.hidden);

		// The 16 by 16 cell spans x 40 to 56 and y 100 to 116, so a click at (45, 105) lands
		// inside it. The first click selects the cell and the second click on it clears the
		// selection.
		Rectangle cell = new Rectangle(40, 100, 16, 16);
		list.positions = Collections.singletonMap(cell, new ItemStack(TestServer.item("minecraft:iron_ore")));
		gui.clickMouse(45, 105, 0);
		assertEquals(cell, list.selected);
		gui.clickMouse(45, 105, 0);
		assertNull(list.selected);

		// The click lands 5 pixels left of and 5 below the text field's stored position, and it
		// still gives the field focus.
		gui.clickMouse(gui.gtf.field_146209_f - 5, gui.gtf.field_146210_g + 5, 0);
		assertTrue(gui.gtf.func_146206_l());
		gui.typeKey('o', 24);
		// Escape, key code 1, arrives while the field has focus: it adds no text and keeps the
		// screen open, so the text reads "oe".
		gui.typeKey('\u001b', 1);
		gui.typeKey('e', 18);
		assertEquals("oe", gui.gtf.func_146179_b());
		assertSame(gui, mc.currentScreen);

		// A click near the bottom-right corner of the screen takes the focus away, so the next
		// escape closes the screen.
		gui.clickMouse(gui.field_146294_l - 2, gui.field_146295_m - 2, 0);
		assertFalse(gui.gtf.func_146206_l());
		gui.typeKey('\u001b', 1);
		assertNull(mc.currentScreen);
		// After the screen closes, the ml thread must end within 2000 ms.
		gui.ml.join(2000);
		assertFalse(gui.ml.isAlive());
	}

	@Test
	void slotMachineScreenComesFromTheGuiHandlerAndClosesOnceStaked() {
		EntitySlotMachine machine = new EntitySlotMachine(mc.world);
		mc.world.func_72838_d(machine);
		// Gui id 0 of the recipescramble mod, with the machine's entity id passed in the x
		// argument.
		mc.field_71439_g.openGui("recipescramble", 0, mc.world, machine.func_145782_y(), 0, 0);
		GuiSlotMachineContainer gui = (GuiSlotMachineContainer) mc.field_71439_g.openGui;
		assertTrue(gui.inventorySlots instanceof ContainerSlotMachine);
		mc.func_147108_a(gui);
		// Centres a GUI 133 pixels high; for example, a screen height of 240 gives (240 - 133) / 2
		// = 53.
		assertEquals((gui.field_146295_m - 133) / 2, gui.guiTop);
		gui.func_73876_c();
		assertSame(gui, mc.currentScreen);
		// While slot 0 of the machine's ic is empty, updates keep the screen open; with a diamond
		// in it, the next update closes the screen.
		machine.ic.func_70299_a(0, new ItemStack(TestServer.item("minecraft:diamond")));
		gui.func_73876_c();
		assertNull(mc.currentScreen);
	}

	@Test
	void maskedWeaponShowsItsDisplayItemWhileDrawn() {
		ItemStack sword = new ItemStack(TestServer.item("minecraft:iron_sword"));
		// The damage is a fifth of the maximum, so the display item's damage can be checked as the
		// same fraction.
		sword.func_77964_b(sword.func_77958_k() / 5);
		ts.hold(sword);
		ts.command("masktrident");
		EntityPlayerSP player = mc.field_71439_g;
		List<ItemStack> inv = player.field_71071_by.field_70462_a;
		int slot = player.field_71071_by.field_70461_c;
		// A copy of the stack that masktrident left in the server player's hand is put into the
		// client's selected hotbar slot.
		ItemStack masked = ts.player.func_184614_ca().func_77946_l();
		inv.set(slot, masked);

		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player));
		// During player rendering the slot shows the trident. After Post it holds the same masked
		// instance again, not a copy.
		assertSame(CommonProxy.trident, inv.get(slot).func_77973_b());
		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player));
		assertSame(masked, inv.get(slot));

		Item diamondSword = TestServer.item("minecraft:diamond_sword");
		// Changing MaskType to the diamond sword's registry name changes what the hotbar and the
		// hand show.
		masked.func_77978_p().func_74778_a("MaskType", "minecraft:diamond_sword");
		// The ALL overlay element leaves the slot alone; only the HOTBAR element swaps the stack.
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.ALL));
		assertSame(masked, inv.get(slot));
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.HOTBAR));
		assertSame(diamondSword, inv.get(slot).func_77973_b());
		// The damage fraction carries over with rounding; for example, a maximum of 1561 gives
		// 1561 / 5 = 312.2, which rounds to 312.
		assertEquals(Math.round(new ItemStack(diamondSword).func_77958_k() / 5f), inv.get(slot).func_77952_i());
		MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.HOTBAR));
		assertSame(masked, inv.get(slot));

		// The hand event writes the display item straight into the ItemRenderer's main-hand stack
		// and sets the equip progress to 1.0.
		MinecraftForge.EVENT_BUS.post(new RenderHandEvent());
		ItemRenderer hand = mc.field_71460_t.field_78516_c;
		assertSame(diamondSword, ((ItemStack) ReflectionUtils.getPrivateFieldValue(ItemRenderer.class, hand, "itemStackMainHand")).func_77973_b());
		assertEquals(1.0f, ReflectionUtils.getPrivateFieldValue(ItemRenderer.class, hand, "equippedProgressMainHand"));

		ItemStack plain = new ItemStack(TestServer.item("minecraft:iron_sword"));
		// A stack without a mask must pass through player rendering untouched.
		inv.set(slot, plain);
		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player));
		assertSame(plain, inv.get(slot));
	}
}
