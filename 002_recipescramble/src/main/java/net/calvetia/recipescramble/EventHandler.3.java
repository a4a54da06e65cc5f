package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.minecraft.block.Block;
import net.minecraft.block.BlockCommandBlock;
import net.minecraft.block.BlockDynamicLiquid;
import net.minecraft.block.BlockEmptyDrops;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockPortal;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAir;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EventHandler {

    /**
     * Keyed by the string form of a player's func_110124_au() value, the same key used by
     * dupeHarvestMap, toSync and unlockedFurnaceRecipes. Written whole as JSON to file on every
     * dimension 0 save.
     */
    public static Map<String, Set<ResourceLocation>> unlocked = new ConcurrentHashMap();
    public static Map<String, Integer> dupeHarvestMap = new HashMap();
    
    File file;
    File file2;
    File hoppersFile;
    File droppersFile;
    
    public static List<ItemStack> allItemStacks = new ArrayList();
    public static List<ItemStack> craftableItemStacks = new ArrayList();
    public static List<ItemStack> uncraftableItemStacks = new ArrayList();
    public static List<ItemStack> crapItemStacks = new ArrayList();
    public static List<IBlockState> craftableBlockStates = new ArrayList();
    public static Set<String> bannedEntites = new HashSet();
    
    public static Set<Item> crapItemList = new HashSet();
    
    static Map<String, Deque<IMessage>> toSync = new HashMap();

    
    Map<Integer, Set<Integer[]>> hoppers = new HashMap();
    Map<Integer, Set<Integer[]>> droppers = new HashMap();
    
    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * Both arrays are sent as they are to every player at login.
     */
    Item[] randomBlockRecipe = new Item[3];
    Item[] goldenRecipe = new Item[9];

    private static Map<String, Set<ItemStack>> unlockedFurnaceRecipes = new HashMap();

    /**
     * Holds at most 1024 entries; adding one more evicts the oldest.
     */
    EvictingQueue<String> log = EvictingQueue.create(1024);
    
    /**
     * Builds the list only while it is empty. If the filters below keep no block, the scan reruns
     * on every call.
     */
    public static void populateCraftableBlocks() {
        
        if (craftableBlockStates.isEmpty()) {
            List<Block> craftableBlocks = new ArrayList();
            for (String str : RecipeScramble.recipeItems) {
                Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(str));
                
                if (item instanceof ItemBlock) {
                    Block block = ((ItemBlock) item).func_179223_d();
                    // Keeps blocks with an id below 32768 that pass the type checks. The
                    // class-name test also drops portal blocks that don't extend BlockPortal.
                    if (block != null && Block.func_149682_b(block) < 32768 && !(block instanceof BlockLiquid) && !(block instanceof BlockCommandBlock) && !(block instanceof BlockEmptyDrops) && 
                            !(block instanceof BlockPortal) && !(block.getClass().toString().contains("Portal")) && (block.func_149703_v())) {
                        craftableBlocks.add(block);
                    }
                }
            }
            // These two are removed after filtering, so they never reach the list even if they
            // pass every check above.
            craftableBlocks.remove(Blocks.field_150483_bI);
            craftableBlocks.remove(Blocks.field_150357_h);
            Iterator<Block> it = craftableBlocks.iterator();
            while (it.hasNext()) {
                Block b = it.next();
                // Matching is on the class name's text, so any class in a package containing this
                // string is dropped.
                if (b.getClass().toString().contains("secretroomsmod")) {
                    it.remove();
                }
            }
            
            // Replaces the list; from here on the isEmpty guard skips rebuilding unless the result
            // is empty.
            craftableBlockStates = cleanUpBlocks(craftableBlocks);
        }
    }

    /**
     * Returns one base stack per item, plus creative-tab variants only when skipBlocks is true.
     * With skipBlocks false, as for crapItemStacks, ItemBlock items stay in and only base stacks
     * are returned. Any Throwable skips the rest of that item, but stacks already added for it
     * stay in the result.
     */
    public static List<ItemStack> cleanUpItems(Collection<Item> list, boolean skipBlocks) {
        
        List<ItemStack> ret = new ArrayList();
        Iterator<Item> it = list.iterator();
        while (it.hasNext()) {
            try {
                Item item = it.next();
                if (!(item instanceof ItemAir) && (!skipBlocks || !(item instanceof ItemBlock))) {
                    Set<ItemStack> all = new HashSet();

                    if (item.getCreativeTabs() != null) {
                        for (CreativeTabs tab : item.getCreativeTabs()) {
                            if (tab != null) {
                                NonNullList<ItemStack> temp = NonNullList.func_191196_a();
                                item.func_150895_a(tab, temp);
                                all.addAll(temp);
                            }
                        }
                    }
                    
                    // The base stack goes in first, so the variant check below also compares
                    // against it.
                    ret.add(new ItemStack(item));

                    for (ItemStack is : all) {

                        boolean flag = false;
                        for (ItemStack is2 : ret) {
                            if (is.equals(is2)) {
                                flag = true;
                                break;
                            }
                        }
                        // A variant is added only if no equal entry is already present and its
                        // text has no "tile." in it.
                        if (!flag && skipBlocks && !is.toString().contains("tile.")) {
                            ret.add(is);
                        }
                    }
                }
            } catch (Throwable e) {}
        }
        return ret;
    }
    
    static List<ItemStack> enchantedBooks = new ArrayList();

    /**
     * Guarded on craftableItemStacks alone, so all four stack lists are rebuilt together, and only
     * while that list is empty.
     */
    public static void populateCraftableItems() {
                
        if (craftableItemStacks.isEmpty()) {
            
            List<Item> craftableItems = new ArrayList();
            List<Item> allItems = new ArrayList();
            List<Item> uncraftableItems = new ArrayList();
            for (ResourceLocation rl : Item.field_150901_e.func_148742_b()) {
                Item item = Item.field_150901_e.func_82594_a(rl);
                
                // allItems and uncraftableItems start as every registered non-ItemBlock item
                // except CommonProxy.unknown. Names in recipeItems are then moved from uncraftable
                // to craftable.
                if (!(item instanceof ItemBlock) && item != CommonProxy.unknown) {
                    allItems.add(item);
                    uncraftableItems.add(item);
                }
            }

            for (String str : RecipeScramble.recipeItems) {
                Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(str));
                if (!(item instanceof ItemBlock)) {
                    craftableItems.add(item);
                    uncraftableItems.remove(item);
                }
            }

            // Also removes the item form of every registered block from the craftable and all
            // lists.
            Iterator<Block> it2 = Block.field_149771_c.iterator();
            while (it2.hasNext()) {

                Item item = ItemBlock.func_150898_a(it2.next());
                craftableItems.remove(item);
                allItems.remove(item);
            }

            allItemStacks = cleanUpItems(allItems, true);
            craftableItemStacks = cleanUpItems(craftableItems, true);
            uncraftableItemStacks = cleanUpItems(uncraftableItems, true);

            Set<Item> temp = new HashSet();
            for (IRecipe r : ForgeRegistries.RECIPES) {
                boolean flag = true;
                for (Ingredient i : r.func_192400_c()) {
                    ItemStack[] stacks = i.func_193365_a();
                    if (stacks != null && stacks.length > 0 && !stacks[0].func_190926_b() && !crapItemList.contains(stacks[0].func_77973_b())) {
                        flag = false;
                        break;
                    }
                }
                if (flag) {

                    ItemStack output = r.func_77571_b().func_77946_l();
                    if (!output.func_190926_b()) {
                        output.func_190920_e(1);
                        temp.add(output.func_77973_b());
                    }

                }
            }
            crapItemStacks = cleanUpItems(crapItemList, false);
        }
    }

    @SubscribeEvent
    public void harvestDropsEvent(BlockEvent.HarvestDropsEvent evt) {
        
        if (evt.getState().toString().equalsIgnoreCase("minecraft:bookshelf")) {
            
            // The setting is a probability. 0.15 means a book drops on roughly 15% of bookshelf
            // harvests.
            if (RecipeScramble.settings.get("Settings", "Bookshelf enchanted book odds", 0.15, "Odds that a random enchanted book will drop when a bookshelf is broken").getDouble(0.15) > Math.random()) {
                
                if (enchantedBooks.isEmpty()) {
                    NonNullList<ItemStack> nnl = NonNullList.func_191196_a();
                    Items.field_151134_bR.func_150895_a(CreativeTabs.field_78027_g, nnl);
                    enchantedBooks.addAll(nnl);

                }
                // The index is floor(size * random) and falls in 0..size-1. For example, 200 books
                // and a random value of 0.999 give index 199. An empty list would make get(0)
                // throw.
                evt.getDrops().add(enchantedBooks.get((int) Math.floor(enchantedBooks.size() * Math.random())));

            }
        } else if (evt.getState().func_177230_c() == Blocks.field_150440_ba) {
            
            if (RecipeScramble.settings.get("Settings", "Break melon random odds", 0.15, "Odds that a random craftable item will drop when a melon is broken").getDouble(0.15) > Math.random()) {
                
                populateCraftableItems();
                evt.getDrops().add(craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())));
            }
        } else if (evt.getState().func_177230_c() == Blocks.field_150426_aN) {
            
            if (RecipeScramble.settings.get("Settings", "Break glowstone random odds", 0.2, "Odds that a random craftable item will drop when glowstone is broken").getDouble(0.2) > Math.random()) {
                populateCraftableItems();
                evt.getDrops().add(craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())));
            }
        } else if (evt.getState().func_177230_c() == Blocks.field_150433_aE || evt.getState().func_177230_c() == Blocks.field_150431_aC) {
            
            if (RecipeScramble.settings.get("Settings", "Break snow random odds", 0.2, "Odds that a random craftable item will drop when snow is broken").getDouble(0.2) > Math.random()) {
                populateCraftableItems();
                evt.getDrops().add(craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())));
            }
        } else if (RecipeScramble.settings.get("Settings", "Scramble Leaf decay", true, "Leaf decay gives random items").getBoolean(true)) {
            populateCraftableItems();
            if (evt.getDrops().size() > 0) {
                ItemStack is = evt.getDrops().get(0);
                
                if (is.func_77973_b() instanceof ItemBlock) {
                    ItemBlock ib = (ItemBlock) is.func_77973_b();

                    // Acts only when the first drop is a sapling item whose block differs from the
                    // harvested block, so harvesting the sapling block itself never triggers it.
                    if (is.func_82833_r().toLowerCase().contains("sapling") && evt.getState().func_177230_c() != ib.func_179223_d()) {
                        
                        if (RecipeScramble.settings.get("Settings", "Sapling decay odds", 0.5, "Odds that a random item will drop when a sapling decays").getDouble(0.5) > Math.random()) {

                            ItemStack won = craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random()));
                            // Appended after index 0, so the sapling stays the first drop and gets
                            // the tag below.
                            evt.getDrops().add(won);
                        }
                        if (!is.func_77942_o()) {
                            is.func_77982_d(new NBTTagCompound());
                        }
                        is.func_77978_p().func_74757_a("seen", true);

                    }
                }
            }
        }
        // Runs for every harvest, after the branches above. When it fires, it clears any random
        // drop already added and leaves a single craftable item.
        if (Math.random() < RecipeScramble.settings.get("Settings", "Scramble Flint odds", 0.25, "Odds that flint dropping from gravel will scramble").getDouble(0.25)) {
            boolean trigger = false;
            for (ItemStack is : evt.getDrops()) {
                if (is.func_77973_b() == Items.field_151145_ak) {
                    trigger = true;
                    break;
                }
            }
            if (trigger) {
                
                evt.getDrops().clear();
                populateCraftableItems();
                ItemStack won = craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random()));
                evt.getDrops().add(won);
            }
        }
        // Runs last, so it doubles whatever the earlier steps left, random items included. The new
        // stacks are collected first and appended afterwards because adding to the drops while
        // iterating them would throw ConcurrentModificationException.
        if (evt.getHarvester() != null && dupeHarvestMap.containsKey(evt.getHarvester().func_110124_au().toString())) {

            List<ItemStack> newIS = new ArrayList();
            for (ItemStack is : evt.getDrops()) {
                newIS.add(is.func_77946_l());
            }
            evt.getDrops().addAll(newIS);
        }
    }
    
    @SubscribeEvent
    public void fluidPlaceBlockEvent(BlockEvent.FluidPlaceBlockEvent evt) {
        if (!evt.getWorld().field_72995_K) {
            populateCraftableBlocks();
            if (evt.getOriginalState().func_177230_c() == Blocks.field_150356_k && evt.getNewState().func_177230_c() == Blocks.field_150347_e) {
                if (Math.random() < RecipeScramble.settings.get("Settings", "Cobblestone odds", 0.15, "Odds that a random block will grow when cobblestone is made by mixing water and lava").getDouble(0.15)) {
                    IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                    // Retries until the pick is not a liquid or fluid handler. If every entry were
                    // one, this would never end.
                    while (newState.func_177230_c() instanceof BlockLiquid || newState.func_177230_c() instanceof IFluidHandler || newState.func_177230_c() instanceof BlockDynamicLiquid) {
                        newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                    }
                    evt.setNewState(newState);

                }
            }
        }
    }

    @SubscribeEvent
    public void itemFishedEvent(ItemFishedEvent evt) {
        
        if (!evt.getEntityLiving().field_70170_p.field_72995_K && RecipeScramble.settings.get("Settings", "Scramble Fishing", true, "Fishing gives random items").getBoolean(true)) {
            
            if (RecipeScramble.settings.get("Settings", "Scramble Fishing Odds", 0.25, "Odds that Fishing gives random items").getDouble(0.25) > Math.random()) {
                
                // All fish drops are replaced by exactly one item. Both the on/off setting and the
                // odds must pass.
                evt.getDrops().clear();
                populateCraftableItems();
                ItemStack won = craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random()));
                evt.getDrops().add(won);
            }
        }
    }
    
    @SubscribeEvent
    public void playerLoggedInEvent(PlayerEvent.PlayerLoggedInEvent evt) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            RecipeScramble.network.sendTo(new PacketRandomBlockCraftingRecipe(randomBlockRecipe, goldenRecipe), (EntityPlayerMP) evt.player);
            
            Map<String, String> temp = new HashMap();
            
            String key = evt.player.func_110124_au().toString();
            // A login replaces any pending queue for this player with an empty one.
            toSync.put(key, new ArrayDeque());
            // Remapped recipes are sent in batches of 16
            for (ResourceLocation rl : CustomReusableRecipe.REMAPPED2.keySet()) {
                String str1 = rl.toString();
                String str2 = CustomReusableRecipe.REMAPPED2.get(rl).getRegistryName().toString();
                
                temp.put(str1, str2);
                
                // For example, 40 remapped entries go out as messages of 16, 16 and then the
                // remaining 8 below.
                if (temp.size() == 16) {
                    RecipeScramble.network.sendTo(new PacketCraftingRecipe(temp), (EntityPlayerMP) evt.player);
                    temp = new HashMap();
                }
            }
            if (temp.size() > 0) {
                RecipeScramble.network.sendTo(new PacketCraftingRecipe(temp), (EntityPlayerMP) evt.player);
            }
            
            // The empty furnace map is sent before the full one, and the order is kept as shown.
            RecipeScramble.network.sendTo(new PacketSyncFurnaceRecipes(new HashMap()), (EntityPlayerMP) evt.player);
            
            RecipeScramble.network.sendTo(new PacketSyncFurnaceRecipes(FurnaceRecipes.func_77602_a().func_77599_b()), (EntityPlayerMP) evt.player);
            // The empty-stack furnace message goes before this player's unlocked entries. Empty
            // stacks are never sent in the loop below.
            RecipeScramble.network.sendTo(new PacketFurnaceRecipe(ItemStack.field_190927_a), (EntityPlayerMP) evt.player);
            
            if (unlockedFurnaceRecipes.containsKey(evt.player.func_110124_au().toString())) {
                for (ItemStack is : unlockedFurnaceRecipes.get(evt.player.func_110124_au().toString())) {
                    if (!is.func_190926_b()) {
                        RecipeScramble.network.sendTo(new PacketFurnaceRecipe(is), (EntityPlayerMP) evt.player);
                    }
                }
            }
            
            ((EntityPlayerMP) evt.player).func_192037_E().func_192825_a(new NBTTagCompound());

            // Sent last, after all recipe data for this player.
            RecipeScramble.network.sendTo(new PacketDefaultRecipes(), (EntityPlayerMP) evt.player);
        }
    }
    
    @SubscribeEvent
    public void entityJoinWorldEvent(EntityJoinWorldEvent evt) {
        if (evt.getWorld().field_72995_K) {
            return;
        }
        if (bannedEntites.isEmpty()) {
            return;
        }
        for (String str : bannedEntites) {
            // A case-insensitive substring test on the class's text form, which includes the
            // package. Blank and null entries are ignored.
            if (str != null && !str.trim().isEmpty() && evt.getEntity().getClass().toString().toLowerCase().contains(str.toLowerCase())) {
                evt.getEntity().func_70106_y();
            }
        }
    }
    
    @SubscribeEvent
    public void worldSaveEvent(WorldEvent.Save evt) {

        // Limited to dimension 0, so one save cycle writes these files once rather than once per
        // loaded dimension.
        if (!evt.getWorld().field_72995_K && evt.getWorld().field_73011_w.getDimension() == 0) {
            
            saveLateScrambledRecipes();
            
            Gson gson = new GsonBuilder().create();
            String str = gson.toJson(unlocked);
            try {
                // Each file is overwritten in full. A failure is logged and the remaining files
                // are still attempted. An unset file field throws NullPointerException here, which
                // is caught and logged.
                BufferedWriter bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
                bos.write(str);
                bos.flush();
                bos.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            gson = new GsonBuilder().create();
            Map<String, Set<String>> test = new HashMap();
            for (Map.Entry<String, Set<ItemStack>> entry : unlockedFurnaceRecipes.entrySet()) {
                test.put(entry.getKey(), new HashSet());
                for (ItemStack is : entry.getValue()) {
                    // Stores only the registry name with ":0" appended, whatever the stack's
                    // metadata or count. For example, "minecraft:iron_ingot" becomes
                    // "minecraft:iron_ingot:0".
                    test.get(entry.getKey()).add(is.func_77973_b().getRegistryName().toString() + ":0");
                }
            }
            str = gson.toJson(test);
            try {
                BufferedWriter bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file2)));
                bos.write(str);
                bos.flush();
                bos.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            saveLootParty();
            saveBossParty();
            
            gson = new GsonBuilder().create();
            str = gson.toJson(hoppers);
            try {
                
                BufferedWriter bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(hoppersFile)));
                bos.write(str);
                bos.flush();
                bos.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            gson = new GsonBuilder().create();
            str = gson.toJson(droppers);
            try {
                
                BufferedWriter bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(droppersFile)));
                bos.write(str);
                bos.flush();
                bos.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    Entity skipArrow = null;
    Entity skipThrowable = null;
    static final List<Potion> ALLPOTIONS = new ArrayList();

}
