/*
 * Replaces the game's recipe book screen so that each creative tab lacking a recipe tab gets an
 * extra CustomGuiButtonRecipeTab, and orders the shown recipes by per-player timestamps. The
 * parent keeps its state private, so most steps read or write parent fields by name through
 * ReflectionUtils. func_193948_e runs updateCollections when func_191878_b is true.
 * updateCollections rebuilds the extra tabs only when ClientEventHandler.last is not this screen,
 * then refreshes the current tab's lists unless a custom tab is selected. func_193014_a clears
 * ClientEventHandler.last to force the next rebuild, and posx and posy are shared by every custom
 * tab and reapplied in func_191861_a.
 */
package net.calvetia.recipescramble;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ObjectLinkedOpenHashSet;
import it.unimi.dsi.fastutil.objects.ObjectSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.recipebook.GuiButtonRecipeTab;
import net.minecraft.client.gui.recipebook.GuiRecipeBook;
import net.minecraft.client.gui.recipebook.RecipeBookPage;
import net.minecraft.client.gui.recipebook.RecipeList;
import net.minecraft.client.util.RecipeBookClient;
import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.client.util.SearchTreeManager;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.stats.RecipeBook;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.calvetia.utils.ReflectionUtils;

public class GuiCustomRecipeBook extends GuiRecipeBook {
    public GuiCustomRecipeBook(){
        // The parent builds its own page; swapping the private recipeBookPage field here means
        // later reflective reads of that field, as in updateCollections, get the CustomRecipePage.
        ReflectionUtils.setPrivateFieldValue(GuiRecipeBook.class, this, "recipeBookPage", new CustomRecipePage());
    }
	@Override
	public void func_193014_a(boolean isVisible,
			InventoryCrafting craftingSlots) {
        super.func_193014_a(isVisible, craftingSlots);
		// Clearing the marker after the parent runs makes the next updateCollections call treat
		// this screen as new and rebuild the custom tabs from the parent's current tab list.
		ClientEventHandler.last = null;
	}
    /**
     * Shared placement for every custom tab. posx ends as the largest field_146128_h of the
     * built-in tabs and posy as the smallest positive field_146129_i. posy starts from 1000 so any
     * real value below it wins.
     */
    int posx = 0;
    int posy = 1000;
    /**
     * Refreshed from the parent's private currentTab at the start of each updateCollections. It
     * decides whether the list refresh runs and which category's lists are shown.
     */
    GuiButtonRecipeTab field_191913_x;

	@Override
    public boolean func_191878_b(){
        try{
            // Any Throwable from the parent is swallowed and reported as false, which also keeps
            // func_193948_e from running updateCollections.
            return super.func_191878_b();
        }catch(Throwable ex){
            return false;
        }
    }

    @Override
    public boolean func_191862_a(int mouseX, int mouseY, int mouseButton)
    {
        // Each custom tab's isHovered is reset, then set only when the mouse lies in the half-open
        // box from field_146128_h to field_146128_h + field_146120_f across and field_146129_i to
        // field_146129_i + field_146121_g down. For example, field_146128_h 10 and field_146120_f
        // 35 accept mouseX 10 through 44. The parent then handles the click as usual.
        for (CustomGuiButtonRecipeTab gbrt : customtabs) {
            gbrt.isHovered = false;
            if (gbrt.field_146128_h  <= mouseX && gbrt.field_146128_h  + gbrt.field_146120_f > mouseX 
                    && gbrt.field_146129_i <= mouseY && gbrt.field_146129_i + gbrt.field_146121_g > mouseY) {
                gbrt.isHovered = true;				
            }            
        }
        return super.func_191862_a(mouseX, mouseY, mouseButton);
    }


    @Override
    public void func_191861_a(int mouseX, int mouseY, float partialTicks)
    {
        // Every custom tab is moved to the shared spot before the parent runs, so a change to posx
        // or posy made in updateCollections shows on the next call.
        for (CustomGuiButtonRecipeTab gbrt : customtabs) {
            gbrt.posX = posx;
            gbrt.posY = posy;
        }
        super.func_191861_a(mouseX, mouseY, partialTicks);
    }

    /**
     * Holds the custom tabs, both those already in the parent's list and those added in
     * updateCollections; it is cleared and refilled on each rebuild.
     */
    Set<CustomGuiButtonRecipeTab> customtabs = new HashSet<>();

	private void updateCollections(boolean resetScroll)
    {
    	field_191913_x = (GuiButtonRecipeTab) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "currentTab");
        // Rebuilds once per screen object: ClientEventHandler.last is set to this at the end, so
        // later calls take the else branch and only reposition the tabs until func_193014_a clears
        // it.
        if (ClientEventHandler.last != this) {
            List<GuiButtonRecipeTab> recipeTabs = (List)ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "recipeTabs");
            List<CreativeTabs> tabs = Arrays.asList(CreativeTabs.field_78032_a);
            // Starts with every creative tab. Each category that already has a recipe tab is
            // removed below, leaving those that need a custom one.
            List<CreativeTabs> missing = new ArrayList<>(tabs);
            posx = 0;
            posy = 1000;
            customtabs.clear();
            for (GuiButtonRecipeTab gbrt : recipeTabs) {
                if (!(gbrt instanceof CustomGuiButtonRecipeTab)) {
                    // Only built-in tabs decide the position, and only positive y values count, so
                    // a field_146129_i of 0 or less never lowers posy. Example: field_146128_h 10,
                    // 10, 10 and field_146129_i 50, 77, 104 give posx 10 and posy 50.
                    posx = Math.max(posx, gbrt.field_146128_h);
                    if (gbrt.field_146129_i > 0) {
                        posy = Math.min(posy, gbrt.field_146129_i);                        
                    }
                } else {
                    customtabs.add((CustomGuiButtonRecipeTab) gbrt);
                }
                // Every tab, built-in or custom, has its category read from the private field.
                // That category's lists get func_194214_a with the player's func_192035_E, and the
                // category is crossed off missing so no second tab is made for it.
                CreativeTabs category = (CreativeTabs) ReflectionUtils.getPrivateFieldValue(GuiButtonRecipeTab.class, gbrt, "category");
                List<RecipeList> categoryLists = RecipeBookClient.field_194086_e.get(category);
                if (categoryLists != null) {
                    for (RecipeList rl : categoryLists) {
                        rl.func_194214_a(Minecraft.func_71410_x().field_71439_g.func_192035_E());
                    }
                }
                missing.remove(category);
            }
            // Nine creative tabs, across the two checks below, never get a custom tab.
            for (CreativeTabs ct : missing) {
                if (ct == CreativeTabs.field_78036_m
                        || ct == CreativeTabs.field_78038_k
                        || ct == CreativeTabs.field_192395_m
                        || ct == CreativeTabs.field_78037_j
                        || ct == CreativeTabs.field_78040_i) {
                    continue;
                }
                if (ct == CreativeTabs.field_78039_h
                        || ct == CreativeTabs.field_78031_c
                        || ct == CreativeTabs.field_78029_e
                        || ct == CreativeTabs.field_78026_f) {
                    continue;
                }
                List<RecipeList> list = new ArrayList<>();
                // ClientEventHandler.cache keeps one list per category. The scan of every item
                // against every registered recipe, costing items times recipes, therefore runs
                // once per category rather than on each rebuild.
                if (ClientEventHandler.cache.containsKey(ct)) {
                    list.addAll(ClientEventHandler.cache.get(ct));
                } else {
                    // Each non-null registry item adds a new RecipeList. A recipe goes into it
                    // only when the item's func_77640_w equals ct and the recipe's func_77571_b
                    // result has that item as func_77973_b.
                    for (ResourceLocation rl : Item.field_150901_e.func_148742_b()) {
                        Item item = Item.field_150901_e.func_82594_a(rl);
                        if (item != null) {
                            RecipeList recList = new RecipeList();
                            if (item.func_77640_w() == ct) {
                                for (IRecipe r : ForgeRegistries.RECIPES) {
                                    if (r.func_77571_b() != null) {
                                        if (r.func_77571_b().func_77973_b() == item) {
                                            recList.func_192709_a(r);
                                        }
                                    }
                                }
                            }
                            recList.func_194214_a(Minecraft.func_71410_x().field_71439_g.func_192035_E());
                            list.add(recList);
                        }
                    }
                    ClientEventHandler.cache.put(ct, list);
                }
                // recipeTabs.size() is read before the add, so the id equals the index the new tab
                // will occupy.
                CustomGuiButtonRecipeTab newTab = new CustomGuiButtonRecipeTab(recipeTabs.size(), ct);
                newTab.posX = posx;
                newTab.posY = posy;
                // Putting the list under ct in RecipeBookClient.field_194086_e is what lets the
                // later lookup by the current tab's func_191764_e find it.
                RecipeBookClient.field_194086_e.put(ct, list);
                customtabs.add(newTab);
                recipeTabs.add(newTab);
            }            
        } else {
            for (CustomGuiButtonRecipeTab gbrt : customtabs) {
                gbrt.posX = posx;
                gbrt.posY = posy;
            }
        }
        ClientEventHandler.last = this;
        if (this.field_191913_x instanceof CustomGuiButtonRecipeTab) { // custom tabs skip the list refresh below
            return;
        }
        // The parent's stacked contents, crafting grid, recipe book and search bar are all read
        // reflectively. A null search bar means nothing is refreshed.
        RecipeItemHelper stackedContents = (RecipeItemHelper) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "stackedContents");
    	InventoryCrafting craftingSlots = (InventoryCrafting) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "craftingSlots");
    	RecipeBook recipeBook = (RecipeBook) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "recipeBook");
    	GuiTextField searchBar = (GuiTextField) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "searchBar");
        if (searchBar != null && searchBar.func_146179_b().isEmpty()) { // only refresh while the search bar is empty
            RecipeBookPage recipeBookPage = (RecipeBookPage) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "recipeBookPage");
            Minecraft mc = Minecraft.func_71410_x();
            List<RecipeList> list = RecipeBookClient.field_194086_e.get(field_191913_x.func_191764_e());
            // Each list in the category gets func_194210_a with the grid's func_174922_i and
            // func_174923_h values. The copy below then drops lists failing func_194209_a, then
            // those failing func_194212_c.
            list.forEach(recipeList -> {
                recipeList.func_194210_a(stackedContents, craftingSlots.func_174922_i(), craftingSlots.func_174923_h(), recipeBook);
            });
            // Filtering works on a copy, so the list stored in field_194086_e keeps every entry.
            List<RecipeList> shownLists = Lists.newArrayList(list);
            shownLists.removeIf(recipeList -> {
                return !recipeList.func_194209_a();
            });
            shownLists.removeIf(recipeList -> {
                return !recipeList.func_194212_c();
            });
            String s = searchBar.func_146179_b();
            if (!s.isEmpty()) {
                ObjectSet<RecipeList> objectset = new ObjectLinkedOpenHashSet<>(mc.func_193987_a(SearchTreeManager.field_194012_b).func_194038_a(s.toLowerCase(Locale.ROOT)));
                shownLists.removeIf(recipeList -> {
                    return !objectset.contains(recipeList);
                });
            }
            // When recipeBook.func_192815_c is true, a third filter keeps only lists whose
            // func_192708_c holds.
            if (recipeBook.func_192815_c()) {
                shownLists.removeIf(recipeList -> {
                    return !recipeList.func_192708_c();
                });
            }
            
            EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
            // Timestamps live in EventHandler.timings, one map per player keyed by the string of
            // func_110124_au, created empty on first use.
            if (!EventHandler.timings.containsKey(player.func_110124_au().toString())) {
                EventHandler.timings.put(player.func_110124_au().toString(), new HashMap<>());
            }
            Map<ResourceLocation, Long> timingMap = EventHandler.timings.get(player.func_110124_au().toString());
            // A recipe with no stored time counts as now, and the comparators write that value
            // back, so the first sort that meets a recipe fixes its timestamp.
            long now = System.currentTimeMillis();
            for (RecipeList recList : shownLists) {
                // Within each list, recipes sort by stored time, newest first, because time2 is
                // compared with time1. Times 100 and 200 give a positive result, placing the 200
                // recipe ahead.
                Collections.sort(recList.func_192711_b(), (o1, o2) ->{
                    Long time1 = now;
                    Long time2 = now;
                    if (timingMap.containsKey(o1.getRegistryName())) time1 = timingMap.get(o1.getRegistryName());
                    if (timingMap.containsKey(o2.getRegistryName())) time2 = timingMap.get(o2.getRegistryName());
                    timingMap.put(o1.getRegistryName(), time1);
                    timingMap.put(o2.getRegistryName(), time2);
                    int ret = time2.compareTo(time1);
                    // Equal times fall back to a text key. It starts with "a" plus "minecraft"
                    // when func_110624_b of the output item's registry name is "minecraft",
                    // otherwise "z" plus that value. Then come ":" and the trimmed func_193358_e,
                    // or the output's trimmed func_82833_r text when func_193358_e is null or
                    // empty. The key is lowercased with spaces turned to underscores. The prefixes
                    // put "minecraft" entries first: "aminecraft:..." sorts before "zexample:...".
                    if (ret == 0) {
                        String modname1 = o1.func_77571_b().func_77973_b().getRegistryName().func_110624_b();
                        if (modname1.equals("minecraft")) {
                            modname1 = "a"+modname1;
                        } else {
                            modname1 = "z"+modname1;
                        }
                        String modname2 = o2.func_77571_b().func_77973_b().getRegistryName().func_110624_b();
                        if (modname2.equals("minecraft")) {
                            modname2 = "a"+modname2;
                        } else {
                            modname2 = "z"+modname2;
                        }
                        if (o1.func_193358_e()!= null && !o1.func_193358_e().isEmpty()) {
                            modname1 = modname1 + ":" + o1.func_193358_e().trim();
                        } else {
                            modname1 = modname1 + ":" + o1.func_77571_b().func_82833_r().trim();
                        }
                        if (o2.func_193358_e() != null && !o2.func_193358_e().isEmpty()) {
                            modname2 = modname2 + ":" + o2.func_193358_e().trim();
                        } else {
                            modname2 = modname2 + ":" + o2.func_77571_b().func_82833_r().trim();
                        }
                        modname1 = modname1.toLowerCase().replace(" ", "_");
                        modname2 = modname2.toLowerCase().replace(" ", "_");
                        ret = modname1.compareTo(modname2);
                    }
                    return ret;
                });
            }
            // Whole lists sort by the oldest stored time among their recipes, newest first; lists
            // with minima 300 and 100 order with the 300 list first. A recipe with no entry is
            // stored with the running minimum at that point, which is not always now.
            Collections.sort(shownLists, (o1, o2) ->{                
                Long time1 = now;
                Long time2 = now;
                for (IRecipe r1 : o1.func_192711_b()) {
                    if (timingMap.containsKey(r1.getRegistryName())) {
                        long t = timingMap.get(r1.getRegistryName());
                        if (t < time1)
                            time1 = t;
                    } else {
                        timingMap.put(r1.getRegistryName(), time1);
                    }
                }
                for (IRecipe r1 : o2.func_192711_b()) {
                    if (timingMap.containsKey(r1.getRegistryName())) {
                        long t = timingMap.get(r1.getRegistryName());
                        if (t < time2)
                            time2 = t;
                    } else {
                        timingMap.put(r1.getRegistryName(), time2);
                    }
                }
                int ret = time2.compareTo(time1);
                // Ties use the same key, built from each list's first recipe. If either list is
                // empty, the trimmed toString values are compared instead.
                if (ret == 0) {
                    if (o1.func_192711_b().size() > 0 && o2.func_192711_b().size() > 0) {
                        String modname1 = o1.func_192711_b().get(0).func_77571_b().func_77973_b().getRegistryName().func_110624_b();
                        if (modname1.equals("minecraft")) {
                            modname1 = "a"+modname1;
                        } else {
                            modname1 = "z"+modname1;
                        }
                        String modname2 = o2.func_192711_b().get(0).func_77571_b().func_77973_b().getRegistryName().func_110624_b();
                        if (modname2.equals("minecraft")) {
                            modname2 = "a"+modname2;
                        } else {
                            modname2 = "z"+modname2;
                        }
                        if (o1.func_192711_b().get(0).func_193358_e()!= null && !o1.func_192711_b().get(0).func_193358_e().isEmpty()) {
                            modname1 = modname1 + ":" + o1.func_192711_b().get(0).func_193358_e().trim();
                        } else {
                            modname1 = modname1 + ":" + o1.func_192711_b().get(0).func_77571_b().func_82833_r().trim();
                        }
                        if (o2.func_192711_b().get(0).func_193358_e() != null && !o2.func_192711_b().get(0).func_193358_e().isEmpty()) {
                            modname2 = modname2 + ":" + o2.func_192711_b().get(0).func_193358_e().trim();
                        } else {
                            modname2 = modname2 + ":" + o2.func_192711_b().get(0).func_77571_b().func_82833_r().trim();
                        }
                        modname1 = modname1.toLowerCase().replace(" ", "_");
                        modname2 = modname2.toLowerCase().replace(" ", "_");
                        ret = modname1.compareTo(modname2);
                    } else {
                        ret = o1.toString().trim().compareTo(o2.toString().trim());
                    }
                }
                return ret;
            });
            // resetScroll passes straight to the page; func_193948_e always passes false.
            recipeBookPage.func_194192_a(shownLists, resetScroll);
        }
    }
    @Override
    public void func_193948_e()
    {
        // Parent first, then the rebuild and refresh when func_191878_b reports true.
        super.func_193948_e();
        if (func_191878_b()) {
        	updateCollections(false);
        }
    }
}
