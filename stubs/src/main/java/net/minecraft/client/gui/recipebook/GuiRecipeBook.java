// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.gui.recipebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.util.RecipeBookClient;
import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.client.util.SearchTreeManager;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.stats.RecipeBook;

/**
 * The crafting recipe book beside a crafting screen: category tabs, a search bar and the page of recipe lists of the
 * selected tab. Whether it is open is kept in the player's recipe book, so it stays open across screens.
 */
public class GuiRecipeBook extends Gui {
	private RecipeBookPage field_193022_s = new RecipeBookPage();
	private GuiButtonRecipeTab field_191913_x;
	private final List<GuiButtonRecipeTab> field_193018_j = new ArrayList<>();
	private final RecipeItemHelper field_193965_u = new RecipeItemHelper();
	private InventoryCrafting field_193961_o;
	private RecipeBook field_193964_s;
	private GuiTextField field_193962_q;
	private Minecraft mc;
	private int width;
	private int height;
	private int left;
	private int top;

	public GuiRecipeBook() {
		List<CreativeTabs> tabs = RecipeBookClient.bookTabs();
		for (int i = 0; i < tabs.size(); i++) {
			field_193018_j.add(new GuiButtonRecipeTab(i, tabs.get(i)));
		}
	}

	/** Binds the book to the client, the player's recipe book and the crafting grid (the screen's initGui calls it). */
	public void init(int width, int height, Minecraft mc, InventoryCrafting craftingSlots) {
		this.mc = mc;
		this.width = width;
		this.height = height;
		field_193961_o = craftingSlots;
		field_193964_s = mc.field_71439_g.func_192035_E();
		if (RecipeBookClient.field_194086_e.isEmpty()) {
			RecipeBookClient.rebuildTable();
		}
		if (field_191913_x == null) {
			field_191913_x = field_193018_j.get(0);
		}
		if (func_191878_b()) {
			func_193014_a(false, craftingSlots);
		}
	}

	/** Opens or closes the book (the crafting screen's book button). */
	public void toggleVisibility() {
		field_193964_s.setGuiOpen(!field_193964_s.isGuiOpen());
		if (field_193964_s.isGuiOpen()) {
			func_193014_a(false, field_193961_o);
		}
	}

	public boolean func_191878_b() {
		return field_193964_s != null && field_193964_s.isGuiOpen();
	}

	/** Sets up the open book: search bar, tabs of the categories with known recipes (stacked left of it), shown lists. */
	public void func_193014_a(boolean p0, InventoryCrafting p1) {
		field_193961_o = p1;
		left = (width - 147) / 2 - (p0 ? 0 : 86);
		top = (height - 166) / 2;
		// Made once and never moved here; Minecraft rebuilds the box at the new position, keeping
		// its text.
		if (field_193962_q == null) {
			field_193962_q = new GuiTextField(0, mc.field_71466_p, left + 25, top + 14, 80, 14);
		}
		for (List<RecipeList> lists : RecipeBookClient.field_194086_e.values()) {
			for (RecipeList list : lists) {
				list.func_194214_a(field_193964_s);
			}
		}
		int y = top + 3;
		for (GuiButtonRecipeTab tab : field_193018_j) {
			if (tab.func_193919_e()) {
				tab.field_146128_h = left - 30;
				tab.field_146129_i = y;
				y += 27;
			}
		}
		updateCollections(false);
	}

	/** Draws nothing; lets the tabs, the page and the search bar take their places. */
	public void func_191861_a(int p0, int p1, float p2) {
		if (func_191878_b()) {
			for (GuiButtonRecipeTab tab : field_193018_j) {
				tab.func_191745_a(mc, p0, p1, p2);
			}
			field_193022_s.func_194191_a(left, top, p0, p1, p2);
			field_193962_q.func_146194_f();
		}
	}

	/** A click on the open book: the search bar takes focus, or a tab becomes the selected one. True when the book used it. */
	public boolean func_191862_a(int p0, int p1, int p2) {
		if (!func_191878_b()) {
			return false;
		}
		if (field_193962_q.func_146192_a(p0, p1, p2)) {
			return true;
		}
		// Minecraft's book also handles clicks on recipes, page arrows and the craftable filter;
		// here those fall through.
		for (GuiButtonRecipeTab tab : field_193018_j) {
			if (tab.func_146116_c(mc, p0, p1)) {
				if (field_191913_x != tab) {
					field_191913_x = tab;
					updateCollections(true);
				}
				return true;
			}
		}
		return false;
	}

	/** A key typed on the open book goes to the search bar; true when the bar used it (the shown lists follow the text). */
	public boolean keyPressed(char typedChar, int keyCode) {
		if (!func_191878_b() || !field_193962_q.func_146201_a(typedChar, keyCode)) {
			return false;
		}
		updateCollections(false);
		return true;
	}

	public void func_193948_e() {
		if (func_191878_b()) {
			updateCollections(false);
		}
	}

	/**
	 * Shows the lists of the selected tab that have a known recipe fitting the grid, matching the search text and, when
	 * the player's book filters so, craftable from the inventory.
	 */
	private void updateCollections(boolean resetPage) {
		List<RecipeList> lists = RecipeBookClient.field_194086_e.getOrDefault(field_191913_x.func_191764_e(), Collections.emptyList());
		field_193965_u.clear();
		mc.field_71439_g.field_71071_by.func_194016_a(field_193965_u, false);
		String search = field_193962_q.func_146179_b().toLowerCase(Locale.ROOT);
		List<RecipeList> matches = search.isEmpty() ? null : mc.func_193987_a(SearchTreeManager.field_194012_b).func_194038_a(search);
		List<RecipeList> shown = new ArrayList<>();
		for (RecipeList list : lists) {
			list.func_194214_a(field_193964_s);
			list.func_194210_a(field_193965_u, field_193961_o.func_174922_i(), field_193961_o.func_174923_h(), field_193964_s);
			if (list.func_194209_a() && list.func_194212_c() && (matches == null || matches.contains(list))
					&& (!field_193964_s.func_192815_c() || list.func_192708_c())) {
				shown.add(list);
			}
		}
		field_193022_s.func_194192_a(shown, resetPage);
	}
}
