// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.util.ISearchTree;
import net.minecraft.client.util.RecipeBookClient;
import net.minecraft.client.util.SearchTreeManager;
import net.minecraft.entity.Entity;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.IThreadListener;
import net.minecraft.world.World;

/** The game client, without a window: it holds the player, the world, the open screen and the renderers' state. */
public class Minecraft implements IThreadListener {
	private static Minecraft running;

	public EntityPlayerSP field_71439_g;
	public World world;
	public GuiScreen currentScreen;
	public int field_71440_d = 480;
	public int field_71443_c = 854;
	public TextureManager field_71446_o = new TextureManager();
	public EntityRenderer field_71460_t = new EntityRenderer();
	public FontRenderer field_71466_p = new FontRenderer();
	public final SoundHandler soundHandler = new SoundHandler();
	private final RenderManager renderManager = new RenderManager();
	private final RenderItem renderItem = new RenderItem();
	private final SearchTreeManager searchTrees = new SearchTreeManager();

	private Minecraft() {
		searchTrees.register(SearchTreeManager.field_194012_b, Minecraft::searchRecipes);
	}

	/**
	 * Starts a client (replacing a running one) with a client-side world and a player called {@code playerName} in it.
	 * The recipe book table is emptied, so the first recipe book opened fills it from the recipes registered then.
	 */
	public static Minecraft startClient(String playerName) {
		stopClient();
		RecipeBookClient.field_194086_e.clear();
		Minecraft mc = new Minecraft();
		running = mc;
		mc.world = new World();
		mc.world.field_72995_K = true;
		mc.field_71439_g = new EntityPlayerSP(mc.world, playerName);
		mc.world.func_72838_d(mc.field_71439_g);
		return mc;
	}

	/** Closes the open screen and stops the running client; afterwards {@link #func_71410_x()} returns null. */
	public static void stopClient() {
		if (running != null) {
			running.func_147108_a(null);
			running = null;
		}
	}

	public static Minecraft func_71410_x() {
		return running;
	}
	public TextureManager func_110434_K() {
		return field_71446_o;
	}

	/** Closes the open screen and opens {@code screen} (null: none), sized to the display. */
	public void func_147108_a(GuiScreen screen) {
		if (currentScreen != null) {
			currentScreen.func_146281_b();
		}
		// Null stays null here; Minecraft opens the main menu when no world is loaded, and Forge
		// posts GuiOpenEvent first.
		currentScreen = screen;
		if (screen != null) {
			int scale = guiScale();
			// Truncating division here; Minecraft's ScaledResolution rounds up, so odd display
			// sizes can differ by one.
			screen.setWorldAndResolution(this, field_71443_c / scale, field_71440_d / scale);
		}
	}

	/** Largest whole scale that leaves the screen at least 320x240 GUI pixels. */
	private int guiScale() {
		int scale = 1;
		while (field_71443_c / (scale + 1) >= 320 && field_71440_d / (scale + 1) >= 240) {
			scale++;
		}
		return scale;
	}
	public RenderManager func_175598_ae() {
		return renderManager;
	}
	public RenderItem func_175599_af() {
		return renderItem;
	}
	/** The entity the view is seen from: the player. */
	public Entity func_175606_aa() {
		return field_71439_g;
	}
	public <T> ISearchTree<T> func_193987_a(SearchTreeManager.Key<T> p0) {
		return searchTrees.get(p0);
	}

	/** Recipe lists (of every book category) with a recipe whose output name contains the text. */
	private static List<RecipeList> searchRecipes(String text) {
		Set<RecipeList> all = new LinkedHashSet<>();
		RecipeBookClient.field_194086_e.values().forEach(all::addAll);
		List<RecipeList> found = new ArrayList<>();
		for (RecipeList list : all) {
			for (IRecipe recipe : list.func_192711_b()) {
				if (recipe.func_77571_b().func_82833_r().toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
					found.add(list);
					break;
				}
			}
		}
		return found;
	}
}
