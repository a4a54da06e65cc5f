/*
 * Extends the vanilla recipe book GUI. It adds a CustomGuiButtonRecipeTab for each creative tab
 * that has no tab yet, and orders recipes by times stored per player in EventHandler.timings. The
 * constructor swaps in a CustomRecipePage by reflection. func_193948_e then calls
 * updateCollections, which reads the superclass's private fields by name, builds the extra tabs
 * (cached per category in ClientEventHandler.cache), and, for non-custom tabs with an empty search
 * bar, filters and sorts the lists before passing them to the page. ClientEventHandler.last marks
 * the instance that last built tabs, and func_193014_a clears it to force a rebuild.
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
import net.calvetia.recipescramble.utils.ReflectionUtils;

public class GuiCustomRecipeBook extends GuiRecipeBook
{
	public GuiCustomRecipeBook()
	{
		super();
		// This must run after super() so that it replaces the page the superclass created; the
		// field is found by its name recipeBookPage on GuiRecipeBook.
		ReflectionUtils.setPrivateFieldValue(GuiRecipeBook.class, this, "recipeBookPage", new CustomRecipePage());		
	}
	
	@Override
	public void func_193014_a(boolean flag, InventoryCrafting craftingInventory)
	{
		super.func_193014_a(flag, craftingInventory);
		// Clearing last after the superclass call makes the next updateCollections treat this
		// instance as new and rebuild its custom tabs.
		ClientEventHandler.last = null;
	}
	
	/**
	 * posx and posy hold the largest x and the smallest positive y among the vanilla tabs; 1000
	 * stays in posy if no vanilla tab has y above 0.
	 */
	int posx = 0;
	int posy = 1000;
	
	/**
	 * This field shadows the superclass field of the same name; each updateCollections call
	 * refreshes it from the private currentTab.
	 */
	GuiButtonRecipeTab field_191913_x;
	
	@Override
	public boolean func_191878_b()
	{
		try
		{
			return super.func_191878_b();
		}
		catch (Throwable ex)
		{
			// Any Throwable, errors included, becomes false, so func_193948_e then skips
			// updateCollections.
			return false;
		}
	}
	
	@Override
	public boolean func_191862_a(int mouseX, int mouseY, int mouseButton)
	{
		// isHovered is recomputed for each custom tab before the superclass sees the click. The
		// bounds are half-open, so a tab at x 10 with width 35 covers x 10 to 44.
		for (CustomGuiButtonRecipeTab gbrt : customtabs)
		{
			gbrt.isHovered = false;
			if (gbrt.field_146128_h <= mouseX && gbrt.field_146128_h + gbrt.field_146120_f > mouseX && gbrt.field_146129_i <= mouseY && gbrt.field_146129_i + gbrt.field_146121_g > mouseY)
			{
				gbrt.isHovered = true;
			}
		}
		return super.func_191862_a(mouseX, mouseY, mouseButton);
	}
	
	@Override
	public void func_191861_a(int mouseX, int mouseY, float partialTicks)
	{
		for (CustomGuiButtonRecipeTab gbrt : customtabs)
		{
			// Every custom tab gets the shared stored position before the superclass draws.
			gbrt.posX = posx;
			gbrt.posY = posy;
		}
		super.func_191861_a(mouseX, mouseY, partialTicks);
	}
	
	/**
	 * Filled by updateCollections; it is a HashSet, so iteration order is not insertion order.
	 */
	Set<CustomGuiButtonRecipeTab> customtabs = new HashSet<>();
	
	private void updateCollections(boolean flag)
	{
		field_191913_x = (GuiButtonRecipeTab) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "currentTab");
		// Tabs are rebuilt only when another instance, or none, ran last; otherwise the existing
		// custom tabs are just repositioned.
		if (ClientEventHandler.last != this)
		{
			List<GuiButtonRecipeTab> recipeTabs = (List<GuiButtonRecipeTab>) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "recipeTabs");
			List<CreativeTabs> tabs = Arrays.asList(CreativeTabs.field_78032_a);
			// missing starts with every creative tab, and each category already present in
			// recipeTabs is removed below.
			List<CreativeTabs> missing = new ArrayList<>(tabs);
			
			posx = 0;
			posy = 1000;
			// Any CustomGuiButtonRecipeTab left in recipeTabs from an earlier build is collected
			// again and its category removed from missing, so it is not added twice.
			customtabs.clear();
			
			for (GuiButtonRecipeTab gbrt : recipeTabs)
			{
				if (!(gbrt instanceof CustomGuiButtonRecipeTab))
				{
					posx = Math.max(posx, gbrt.field_146128_h);
					// Only positive y values count, so a tab at y 0 or below cannot lower posy.
					if (gbrt.field_146129_i > 0) posy = Math.min(posy, gbrt.field_146129_i);
				}
				else
				{
					customtabs.add((CustomGuiButtonRecipeTab) gbrt);
				}
				
				CreativeTabs category = (CreativeTabs) ReflectionUtils.getPrivateFieldValue(GuiButtonRecipeTab.class, gbrt, "category");
				List<RecipeList> categoryLists = RecipeBookClient.field_194086_e.get(category);
				if (categoryLists != null)
				{
					for (RecipeList rl : categoryLists)
					{
						rl.func_194214_a(Minecraft.func_71410_x().field_71439_g.func_192035_E());
					}
				}
				
				missing.remove(category);
			}
			
			for (CreativeTabs ct : missing)
			{
				
				// These nine creative tabs never get a custom tab.
				if (ct == CreativeTabs.field_78036_m) continue;
				if (ct == CreativeTabs.field_78038_k) continue;
				if (ct == CreativeTabs.field_192395_m) continue;
				if (ct == CreativeTabs.field_78037_j) continue;
				if (ct == CreativeTabs.field_78040_i) continue;
				if (ct == CreativeTabs.field_78039_h) continue;
				if (ct == CreativeTabs.field_78031_c) continue;
				if (ct == CreativeTabs.field_78029_e) continue;
				if (ct == CreativeTabs.field_78026_f) continue;
				
				List<RecipeList> list = new ArrayList<>();
				
				// Per-category lists are built once and shared through ClientEventHandler.cache;
				// later builds put the same RecipeList objects into a new ArrayList.
				if (ClientEventHandler.cache.containsKey(ct))
				{
					list.addAll(ClientEventHandler.cache.get(ct));
				}
				else
				{
					for (ResourceLocation rl : Item.field_150901_e.func_148742_b())
					{
						Item item = Item.field_150901_e.func_82594_a(rl);
						if (item != null)
						{
							// A RecipeList is added for every non-null item, but it only receives
							// recipes when the item's func_77640_w() is ct, so items from other
							// categories add empty lists.
							RecipeList recList = new RecipeList();
							if (item.func_77640_w() == ct)
							{
								for (IRecipe r : ForgeRegistries.RECIPES)
								{
									// Recipes match on their output item alone, and a null output
									// is skipped.
									if (r.func_77571_b() != null && r.func_77571_b().func_77973_b() == item)
									{
										recList.func_192709_a(r);
									}
								}
							}
							recList.func_194214_a(Minecraft.func_71410_x().field_71439_g.func_192035_E());
							list.add(recList);
						}
					}
					ClientEventHandler.cache.put(ct, list);
				}
				// The number passed is the current size of recipeTabs, which grows by one per
				// added tab, so each new tab gets a distinct value.
				CustomGuiButtonRecipeTab newTab = new CustomGuiButtonRecipeTab(recipeTabs.size(), ct);
				newTab.posX = posx;
				newTab.posY = posy;
				// Storing the list here lets the later lookup by the current tab's category find
				// it.
				RecipeBookClient.field_194086_e.put(ct, list);
				customtabs.add(newTab);
				recipeTabs.add(newTab);
			}
		}
		else
		{
			for (CustomGuiButtonRecipeTab gbrt : customtabs)
			{
				gbrt.posX = posx;
				gbrt.posY = posy;
			}
		}
		
		// last is set before the early return, so a custom current tab still counts as built.
		ClientEventHandler.last = this;
		
		// For a custom current tab the method stops here, so the filtering and time sorting below
		// apply only to the other tabs.
		if (field_191913_x instanceof CustomGuiButtonRecipeTab) return;
		
		RecipeItemHelper stackedContents = (RecipeItemHelper) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "stackedContents");
		InventoryCrafting craftingSlots = (InventoryCrafting) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "craftingSlots");
		RecipeBook recipeBook = (RecipeBook) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "recipeBook");
		GuiTextField searchBar = (GuiTextField) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "searchBar");
		// The rest runs only when the search bar exists and holds no text.
		if (searchBar != null && searchBar.func_146179_b().isEmpty())
		{
			RecipeBookPage recipeBookPage = (RecipeBookPage) ReflectionUtils.getPrivateFieldValue(GuiRecipeBook.class, this, "recipeBookPage");
			
			Minecraft mc = Minecraft.func_71410_x();
			List<RecipeList> list = RecipeBookClient.field_194086_e.get(field_191913_x.func_191764_e());
			// Every list in the category is updated against stackedContents, the two int values
			// from craftingSlots and the recipe book, before the filters read it.
			list.forEach((recipeList) ->
			{
				recipeList.func_194210_a(stackedContents, craftingSlots.func_174922_i(), craftingSlots.func_174923_h(), recipeBook);
			});
			// Filtering works on a copy, so the list stored in RecipeBookClient keeps all its
			// entries.
			List<RecipeList> shownLists = Lists.newArrayList(list);
			shownLists.removeIf((recipeList) ->
			{
				return !recipeList.func_194209_a();
			});
			shownLists.removeIf((recipeList) ->
			{
				return !recipeList.func_194212_c();
			});
			String s = searchBar.func_146179_b();
			if (!s.isEmpty())
			{
				ObjectSet<RecipeList> objectset = new ObjectLinkedOpenHashSet<>(mc.func_193987_a(SearchTreeManager.field_194012_b).func_194038_a(s.toLowerCase(Locale.ROOT)));
				shownLists.removeIf((recipeList) ->
				{
					return !objectset.contains(recipeList);
				});
			}
			if (recipeBook.func_192815_c()) shownLists.removeIf((recipeList) ->
			{
				return !recipeList.func_192708_c();
			});
			EntityPlayer player =  Minecraft.func_71410_x().field_71439_g;
			
			// A player with no entry gets an empty map, so timingMap below is never missing.
			if (!EventHandler.timings.containsKey(player.func_110124_au().toString()))
				EventHandler.timings.put(player.func_110124_au().toString(), new HashMap<>());
			
			Map<ResourceLocation, Long> timingMap = EventHandler.timings.get(player.func_110124_au().toString());
			
			// now is fixed once, so every recipe without a stored time gets the same value. The
			// comparators write that value into timingMap, so a first-seen recipe keeps it on
			// later calls.
			final long now = System.currentTimeMillis();
			for (RecipeList recList : shownLists)
			{	
				// Recipes inside each list are sorted newest first by comparing time2 to time1;
				// for example, stored times 500 and 800 put the 800 recipe first, and equal times
				// fall back to a name key.
				Collections.sort(recList.func_192711_b(), (o1, o2) ->
				{
					Long time1 = now;
					Long time2 = now;
					if (timingMap.containsKey(o1.getRegistryName()))
						time1 = timingMap.get(o1.getRegistryName());
					if (timingMap.containsKey(o2.getRegistryName()))
						time2 = timingMap.get(o2.getRegistryName());
					timingMap.put(o1.getRegistryName(), time1);
					timingMap.put(o2.getRegistryName(), time2);
					
					int ret = time2.compareTo(time1);
					
					if (ret == 0)
					{
						// The tie key is the output's registry-name func_110624_b() prefixed with
						// 'a' for minecraft and 'z' otherwise, so minecraft sorts first. It is
						// followed by ':' and the recipe's func_193358_e() when that is non-empty,
						// else the output's func_82833_r(), then lowercased with spaces turned to
						// underscores; for example, minecraft with 'Oak Planks' gives
						// 'aminecraft:oak_planks'.
						String modname1 = o1.func_77571_b().func_77973_b().getRegistryName().func_110624_b();
						if (modname1.equals("minecraft"))
						{
							modname1 = "a" + modname1;
						}
						else
						{
							modname1 = "z" + modname1;
						}
						String modname2 = o2.func_77571_b().func_77973_b().getRegistryName().func_110624_b();
						if (modname2.equals("minecraft"))
						{
							modname2 = "a" + modname2;
						}
						else
						{
							modname2 = "z" + modname2;
						}
						
						if (o1.func_193358_e() != null && !o1.func_193358_e().isEmpty())
						{
							modname1 = modname1 + ":" + o1.func_193358_e().trim();
						}
						else
						{
							modname1 = modname1 + ":" + o1.func_77571_b().func_82833_r().trim();
						}
						if (o2.func_193358_e() != null && !o2.func_193358_e().isEmpty())
						{
							modname2 = modname2 + ":" + o2.func_193358_e().trim();
						}
						else
						{
							modname2 = modname2 + ":" + o2.func_77571_b().func_82833_r().trim();
						}
						modname1 = modname1.toLowerCase().replace(" ", "_");
						modname2 = modname2.toLowerCase().replace(" ", "_");
						
						ret = modname1.compareTo(modname2);
					}
					return ret;
				});
			}
			// Each list is ranked by the smallest stored time among its recipes, newest first. An
			// unseen recipe is stored with the running minimum at that point: with a known 300
			// first, the unseen one gets 300; seen first, it gets now.
			Collections.sort(shownLists, (o1, o2) ->
			{
				Long time1 = now;
				Long time2 = now;
				
				for (IRecipe r1 : o1.func_192711_b())
				{
					if (timingMap.containsKey(r1.getRegistryName()))
					{
						long t = timingMap.get(r1.getRegistryName());
						if (t < time1)
							time1 = t;
					}
					else
						timingMap.put(r1.getRegistryName(), time1);
				}
				
				for (IRecipe r1 : o2.func_192711_b())
				{
					if (timingMap.containsKey(r1.getRegistryName()))
					{
						long t = timingMap.get(r1.getRegistryName());
						if (t < time2)
							time2 = t;
					}
					else
						timingMap.put(r1.getRegistryName(), time2);
				}
				
				int ret = time2.compareTo(time1);
				
				// Ties use the same name key built from each list's first recipe; if either list
				// is empty, the two toString() values are compared instead.
				if (ret == 0)
				{
					if (o1.func_192711_b().size() > 0 && o2.func_192711_b().size() > 0)
					{
						String modname1 = o1.func_192711_b().get(0).func_77571_b().func_77973_b().getRegistryName().func_110624_b();
						if (modname1.equals("minecraft"))
						{
							modname1 = "a" + modname1;
						}
						else
						{
							modname1 = "z" + modname1;
						}
						String modname2 = o2.func_192711_b().get(0).func_77571_b().func_77973_b().getRegistryName().func_110624_b();
						if (modname2.equals("minecraft"))
						{
							modname2 = "a" + modname2;
						}
						else
						{
							modname2 = "z" + modname2;
						}
						
						if (o1.func_192711_b().get(0).func_193358_e() != null && !o1.func_192711_b().get(0).func_193358_e().isEmpty())
						{
							modname1 = modname1 + ":" + o1.func_192711_b().get(0).func_193358_e().trim();
						}
						else
						{
							modname1 = modname1 + ":" + o1.func_192711_b().get(0).func_77571_b().func_82833_r().trim();
						}
						if (o2.func_192711_b().get(0).func_193358_e() != null && !o2.func_192711_b().get(0).func_193358_e().isEmpty())
						{
							modname2 = modname2 + ":" + o2.func_192711_b().get(0).func_193358_e().trim();
						}
						else
						{
							modname2 = modname2 + ":" + o2.func_192711_b().get(0).func_77571_b().func_82833_r().trim();
						}
						
						modname1 = modname1.toLowerCase().replace(" ", "_");
						modname2 = modname2.toLowerCase().replace(" ", "_");
						
						ret = modname1.compareTo(modname2);
					}
					else
					{
						ret = o1.toString().trim().compareTo(o2.toString().trim());
					}
				}
				
				return ret;
			});
			
			// flag is passed straight through; func_193948_e always supplies false.
			recipeBookPage.func_194192_a(shownLists, flag);
		}
	}
	
	@Override
	public void func_193948_e()
	{
		super.func_193948_e();
		// updateCollections runs only when func_191878_b() returns true, which includes the false
		// returned when the superclass throws.
		if (func_191878_b())
		{
			updateCollections(false);
		}
	}
}
