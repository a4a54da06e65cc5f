package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.VillagerRegistry;
import net.calvetia.utils.ReflectionUtils;

public class EventHandler {

    /**
     * Keyed by string and filled from unlocked.json. The map itself is concurrent, but the HashSet
     * values are not.
     */
    public static Map<String, Set<ResourceLocation>> unlocked = new ConcurrentHashMap<>();
    File file;

    public static List<ItemStack> craftableItemStacks = new ArrayList<>();

    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    File lootPartySaveFile;
    File bossPartySaveFile;
    File lateScrambleSaveFile;

    /**
     * Reads two lines from bossPartySaveFile: the position, then the dimension. Call only after
     * the field is set, because a null field throws outside the try.
     */
    public void loadBossParty() {
        if (bossPartySaveFile.exists()) {

            //open file
            try {

                BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(bossPartySaveFile)));
                // Line one must be "x,y,z", for example "10,64,-20". Pattern.quote makes the comma
                // literal. Fewer than three parts throws and is logged below.
                String[] vals = bos.readLine().split(Pattern.quote(","));
                int dimension = Integer.valueOf(bos.readLine());
                // Both lines are parsed before either field is assigned, so any parse failure
                // leaves blockpos and dimension unchanged.
                BlockPos bp = new BlockPos(Integer.valueOf(vals[0]), Integer.valueOf(vals[1]),
                        Integer.valueOf(vals[2]));
                CommandBossParty.blockpos = bp;
                CommandBossParty.dimension = dimension;

            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    public void loadLootParty() {
        if (lootPartySaveFile.exists()) {

            //open file
            try {

                BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(lootPartySaveFile)));
                CommandLootParty.lootPartyRunning = Boolean.valueOf(bos.readLine());
                // The second line holds a remaining time in milliseconds, turned into a deadline
                // against the current clock: 60000 means one minute after load. lootPartyRunning
                // is set first, so a bad second line changes the flag but not the deadline.
                CommandLootParty.lootParty = Long.valueOf(bos.readLine()) + System.currentTimeMillis();

            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Writes 12 lines: 3 for randomBlockRecipe, then 9 for goldenRecipe. This must match the order
     * and counts loadLateScrambledRecipes reads.
     */
    public void saveLateScrambledRecipes() {

        //open file
        try {

            BufferedWriter bos = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(lateScrambleSaveFile)));

            for (int i = 0; i < 3; i++) {
                bos.write(RecipeScramble.scrambledItemMappings.get(randomBlockRecipe[i]) + "\n");
            }
            for (int i = 0; i < 9; i++) {
                bos.write(RecipeScramble.scrambledItemMappings.get(goldenRecipe[i]) + "\n");
            }

            bos.flush();
            bos.close();
        } catch (Exception ex) {
            Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Sizes 3 and 9 must match the loop bounds in the save and load methods.
     */
    Item[] randomBlockRecipe = new Item[3];
    Item[] goldenRecipe = new Item[9];

    /**
     * Each of the 12 reads is caught on its own, so one bad line does not stop the rest. When no
     * file exists, slots filled by an earlier call are kept.
     */
    public void loadLateScrambledRecipes() {

        if (lateScrambleSaveFile != null && lateScrambleSaveFile.exists()) {

            //open file
            try {
                System.out.println(lateScrambleSaveFile);

                BufferedReader bos = new BufferedReader(
                        new InputStreamReader(new FileInputStream(lateScrambleSaveFile)));

                for (int i = 0; i < 3; i++) {
                    try {
                        randomBlockRecipe[i] = RecipeScramble.scrambledNameMappings.get(bos.readLine());
                    } catch (Throwable ex1) {
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }
                for (int i = 0; i < 9; i++) {
                    try {
                        goldenRecipe[i] = RecipeScramble.scrambledNameMappings.get(bos.readLine());
                    } catch (Throwable ex1) {
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex1);
                    }
                }

                bos.close();

            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        for (int i = 0; i < 3; i++) {
            if (randomBlockRecipe[i] == null) {
                List<Item> itemList = new ArrayList<>(RecipeScramble.scrambledItemMappings.keySet());
                // (float) size * Math.random() is a double below size: with 200 items and 0.999 it
                // gives 199. An empty mapping makes get(0) throw, and that is not caught here.
                randomBlockRecipe[i] = itemList.get((int) ((float) itemList.size() * Math.random()));
            }
        }
        for (int i = 0; i < 9; i++) {
            if (goldenRecipe[i] == null) {
                List<Item> itemList = new ArrayList<>(RecipeScramble.scrambledItemMappings.keySet());
                goldenRecipe[i] = itemList.get((int) ((float) itemList.size() * Math.random()));
            }
        }

        // Reached on every path, after all empty slots have been filled.
        RecipeScramble.instance.addUnscrambledRecipesPost(randomBlockRecipe, goldenRecipe);
    }

    @SubscribeEvent
    public void worldLoadEvent(WorldEvent.Load evt) {
        // Acts only on a world whose first check is false and whose dimension id is 0. Every call
        // adds another five trades per career; nothing here removes trades added by earlier calls.
        if (!evt.getWorld().field_72995_K && evt.getWorld().field_73011_w.getDimension() == 0) {
            populateCraftableItems();
            for (int i = 0; i < 6; i++) {
                VillagerRegistry.VillagerProfession profession = VillagerRegistry.getById(i);
                for (int j = 0; j < 6; j++) {
                    VillagerRegistry.VillagerCareer career = profession.getCareer(j);
                    if (career != null) {
                        // The trade lambdas read craftableItemStacks when a villager generates
                        // trades, not now, so the list must be non-empty by then or get(0) throws.
                        // The price count is (int)(nextDouble * 9) + 1, which is always 1 to 9.
                        career.addTrade(1, new EntityVillager.ITradeList[]{(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC,
                                            (int) (random.nextDouble() * 9) + 1),
                                    craftableItemStacks.get((int) (craftableItemStacks.size() * random.nextDouble())).func_77946_l()));
                        }});
                        career.addTrade(2, new EntityVillager.ITradeList[]{(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC,
                                            (int) (random.nextDouble() * 9) + 1),
                                    craftableItemStacks.get((int) (craftableItemStacks.size() * random.nextDouble())).func_77946_l()));
                        }});
                        career.addTrade(3, new EntityVillager.ITradeList[]{(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC,
                                            (int) (random.nextDouble() * 9) + 1),
                                    craftableItemStacks.get((int) (craftableItemStacks.size() * random.nextDouble())).func_77946_l()));
                        }});
                        career.addTrade(4, new EntityVillager.ITradeList[]{(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC,
                                            (int) (random.nextDouble() * 9) + 1),
                                    craftableItemStacks.get((int) (craftableItemStacks.size() * random.nextDouble())).func_77946_l()));
                        }});
                        career.addTrade(5, new EntityVillager.ITradeList[]{(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC,
                                            (int) (random.nextDouble() * 9) + 1),
                                    craftableItemStacks.get((int) (craftableItemStacks.size() * random.nextDouble())).func_77946_l()));
                        }});
                    }
                }
            }

            World overworld = evt.getWorld();
            // Each path is set only while still null, so later world loads on this handler reuse
            // the directory of the first world that set it.
            if (lootPartySaveFile == null && overworld.func_72860_G().func_75765_b() != null) {
                lootPartySaveFile = new File(overworld.func_72860_G().func_75765_b(), "LootPartyTimings.json");
            }
            if (bossPartySaveFile == null && overworld.func_72860_G().func_75765_b() != null) {
                bossPartySaveFile = new File(overworld.func_72860_G().func_75765_b(), "BossPartySpawnPoint.json");
            }
            if (lateScrambleSaveFile == null && overworld.func_72860_G().func_75765_b() != null) {
                lateScrambleSaveFile = new File(overworld.func_72860_G().func_75765_b(), "LateScramble.json");
            }
            // The save-file fields must be set before these loads. loadLateScrambledRecipes must
            // finish before the packet below, because the packet carries the arrays it fills.
            loadLootParty();
            loadBossParty();
            loadLateScrambledRecipes();

            RecipeScramble.network.sendToAll(new PacketRandomBlockCraftingRecipe(randomBlockRecipe, goldenRecipe));

            file = new File(overworld.func_72860_G().func_75765_b(), "unlocked.json");
            // A compact local Gson, used only for reading; it shadows the pretty-printing field.
            Gson gson = new GsonBuilder().create();

            if (file.exists()) {

                //open file
                try {

                    BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

                    String lines = "";
                    String line = "";
                    while((line = bos.readLine()) != null) {
                         lines += line+"\n";
                    }

                    bos.close();

                    // Gson turns "Map.class" input into nested Maps and Lists. An empty file gives
                    // null, and keySet then throws into the outer catch.
                    Map map = gson.fromJson(lines, Map.class);
                    for (Object obj : map.keySet()) {
                        List list = (List) map.get(obj);
                        // Expected shape is {"key":[{"resourceDomain":"d","resourcePath":"p"}]}.
                        // Keys with an empty list get no set at all. Keys missing from the file
                        // stay in unlocked.
                        if (list != null && !list.isEmpty()) {
                            unlocked.put(obj.toString(), new HashSet<>());
                            for (Object obj2 : list) {
                                try {
                                    Map map2 = (Map) obj2;
                                    if (map2 != null && !map2.isEmpty()) {
                                        if (map2.containsKey("resourceDomain") && map2.containsKey("resourcePath")) {
                                            ResourceLocation rl = new ResourceLocation(map2.get("resourceDomain").toString(), map2.get("resourcePath").toString());
                                            unlocked.get(obj.toString()).add(rl);

                                        }
                                    }
                                } catch (Throwable e) {

                                }
                            }
                        }
                    }

                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            file2 = new File(evt.getWorld().func_72860_G().func_75765_b(), "unlockedSmelting.json");
            gson = new GsonBuilder().create();

            if (file2.exists()) {

                //open file
                try {

                    BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(file2)));

                    String lines = "";
                    String line = "";
                    while((line = bos.readLine()) != null) {
                         lines += line+"\n";
                    }

                    bos.close();

                    // Expected shape is {"key":["domain:path:meta"]}, for example "d:p:3". A value
                    // with fewer than three parts aborts the rest of the file, and entries already
                    // loaded stay. Unknown items are skipped.
                    Map map = gson.fromJson(lines, Map.class);
                    for (Object obj : map.keySet()) {
                        unlockedFurnaceRecipes.put(obj.toString(), new HashSet<>());
                        List list = (List) map.get(obj);
                        for (Object obj2 : list) {
                            String[] str = obj2.toString().split(Pattern.quote(":"));

                            ResourceLocation rl = new ResourceLocation(str[0], str[1]);
                            Item item = Item.field_150901_e.func_82594_a(rl);
                            if (item != null) {
                                int meta = Integer.valueOf(str[2]);
                                ItemStack is = new ItemStack(item, 1, meta);

                                unlockedFurnaceRecipes.get(obj.toString()).add(is);
                            }

                        }
                   }

                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

            hoppersFile = new File(evt.getWorld().func_72860_G().func_75765_b(), "hoppers.json");
            gson = new GsonBuilder().create();

            if (hoppersFile.exists()) {

                //open file
                try {

                    BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(hoppersFile)));

                    String lines = "";
                    String line = "";
                    while((line = bos.readLine()) != null) {
                         lines += line+"\n";
                    }

                    bos.close();

                    Map map = gson.fromJson(lines, Map.class);
                    for (Object obj : map.entrySet()) {
                        Map.Entry entry = (Map.Entry) obj;

                        Integer key = Integer.valueOf(String.valueOf(entry.getKey()));
                        // A key found in the file gets a fresh set. Keys absent from the file keep
                        // what they already held.
                        hoppers.put(key, new HashSet<>());
                        List list = (List) entry.getValue();
                        for (Object obj2 : list) {
                            List list2 = (List) obj2;
                            // Gson reads JSON numbers as Double, so 12.0 becomes 12 here. The Set
                            // compares Integer[] by identity: equal coordinates are not merged,
                            // and a lookup with a new array never matches.
                            Integer[] val = new Integer[]{((Double) Double.valueOf(String.valueOf(list2.get(0)))).intValue(), ((Double) Double.valueOf(String.valueOf(list2.get(1)))).intValue(), ((Double) Double.valueOf(String.valueOf(list2.get(2)))).intValue()};

                            hoppers.get(key).add(val);
                        }
                   }

                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

            droppersFile = new File(evt.getWorld().func_72860_G().func_75765_b(), "droppers.json");
            gson = new GsonBuilder().create();

            if (droppersFile.exists()) {

                //open file
                try {

                    BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(droppersFile)));

                    String lines = "";
                    String line = "";
                    while((line = bos.readLine()) != null) {
                         lines += line+"\n";
                    }

                    bos.close();

                    Map map = gson.fromJson(lines, Map.class);
                    for (Object obj : map.entrySet()) {
                        Map.Entry entry = (Map.Entry) obj;

                        // JSON object keys arrive as strings, so "0" becomes the Integer 0.
                        // droppers.json has the same layout as hoppers.json.
                        Integer key = Integer.valueOf(String.valueOf(entry.getKey()));
                        droppers.put(key, new HashSet<>());
                        List list = (List) entry.getValue();
                        for (Object obj2 : list) {
                            List list2 = (List) obj2;
                            Integer[] val = new Integer[]{((Double) Double.valueOf(String.valueOf(list2.get(0)))).intValue(), ((Double) Double.valueOf(String.valueOf(list2.get(1)))).intValue(), ((Double) Double.valueOf(String.valueOf(list2.get(2)))).intValue()};

                            droppers.get(key).add(val);
                        }
                   }

                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        }
    }

    File file2;
    File hoppersFile;
    File droppersFile;
    Map<Integer, Set<Integer[]>> hoppers = new HashMap<>();
    Map<Integer, Set<Integer[]>> droppers = new HashMap<>();

    List clearlist = new ArrayList();
    Set skipReroll = new HashSet();
    List<ResourceLocation> entityNameList;

    long tickcount;

    @SubscribeEvent
    public void enteringChunkEvent(EntityEvent.EnteringChunk evt) {
        // Acts only once tickcount exceeds 100. Entities on the world whose flag is checked here
        // are skipped.
        if (tickcount > 100 && !evt.getEntity().field_70170_p.field_72995_K && evt.getEntity() instanceof EntityAgeable) {
            // The setting is read on every event, with a default of 0.5.
            double odds = RecipeScramble.settings.get("Settings", "Random baby odds", 0.5, "Odds that a random mob will spawn when a baby is born").getDouble();
            EntityAgeable ea = (EntityAgeable) evt.getEntity();
            DataParameter<Boolean> BABY = (DataParameter<Boolean>) ReflectionUtils.getPrivateFieldValue(EntityAgeable.class, ea, "BABY");
            boolean isBaby = false;
            try {
                // Any failure reading the flag counts as not a baby.
                isBaby = ea.func_184212_Q().func_187225_a(BABY);
            } catch (Throwable e) {
            }
            if (isBaby) {
                // Rerolls only while this counter is 0, so an older baby that crosses a chunk
                // border is left alone.
                if (ea.field_70173_aa == 0) {
                    // skipReroll holds the ids of spawned replacements, so a replacement that is
                    // itself a baby on its first tick is not rerolled again. Nothing is ever
                    // removed from the set.
                    if (skipReroll.contains(ea.func_110124_au())) {
                        return;
                    }
                    if (Math.random() < odds) {

                        try {

                            World world = ea.field_70170_p;
                            if (world != null) {

                                Entity replacement = null;
                                // The list is built once and is shared across calls.
                                if (entityNameList == null) {
                                    entityNameList = new ArrayList<>(EntityList.func_180124_b());
                                }

                                // pick random entity types until one builds a living entity
                                ResourceLocation mobName = null;
                                // Names that fail or build a non-living entity are removed from
                                // entityNameList for good, so later rerolls never pick them again.
                                while (!(replacement instanceof EntityLivingBase)) {
                                    if (mobName != null) {
                                        entityNameList.remove(mobName);
                                    }
                                    try {
                                        mobName = entityNameList.get((int) Math.floor(entityNameList.size() * Math.random()));
                                        Class<? extends Entity> clazz = null;
                                        int count = 0;
                                        while (clazz == null && count < 100) {
                                            count++;
                                            clazz = EntityList.getClass(mobName);
                                            // && binds tighter than ||, so a null clazz still
                                            // reaches clazz.toString() and throws. The catch below
                                            // then drops that name from the list.
                                            if (clazz != null && clazz.getName().contains("kindredlegacy") || clazz.toString().contains("EntityLaser")) {
                                                clazz = null;
                                            }
                                        }
                                        if (clazz != null) {
                                            replacement = clazz.getConstructor(World.class).newInstance(world);
                                        } else {
                                            break;
                                        }
                                    } catch (Exception ex) {
                                        entityNameList.remove(mobName);
                                    }
                                }

                                // The replacement takes the baby's position.
                                replacement.func_70107_b(ea.field_70165_t, ea.field_70163_u, ea.field_70161_v);
                                world.func_72838_d(replacement);

                                if (replacement instanceof EntityAgeable) {
                                    // If this returns an entity, the first spawn is removed and
                                    // the result is spawned at the same spot instead. Errors in
                                    // the swap are ignored.
                                    EntityAgeable temp = ((EntityAgeable) replacement).func_90011_a(((EntityAgeable) replacement));
                                    if (temp != null) {
                                        try {
                                            replacement.func_70106_y();
                                            replacement = temp;
                                            replacement.func_70107_b(ea.field_70165_t, ea.field_70163_u, ea.field_70161_v);
                                            world.func_72838_d(replacement);
                                        } catch (Throwable e) {
                                        }
                                    }
                                }

                                // The id is recorded before the original baby is removed.
                                skipReroll.add(replacement.func_110124_au());
                                ea.func_70106_y();
                            }
                        } catch (Exception ex) {
                            Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }

                }
            }
        }
    }

    private static Map<String, Set<ItemStack>> unlockedFurnaceRecipes = new HashMap<>();
    /**
     * Holds at most 1024 entries; adding more drops the oldest.
     */
    EvictingQueue<String> log = EvictingQueue.create(1024);
    Map<String, Integer> updateSkipMap = new HashMap<>();
    Set<Entity> entitiesToCleanup = new HashSet<>();

    long cleanuptime = 0;
    Map<String, BlockPos> loggedBlockWalk = new HashMap<>();

    public ItemStack makeItemStackRandomWeapon() {
        return makeItemStackRandomWeapon(null);
    }

    /**
     * A null argument gets a new scroll stack. Tags that already exist are kept, so calling this
     * again does not change the mask type. The display name is always overwritten.
     */
    public ItemStack makeItemStackRandomWeapon(ItemStack items) {

        if (items == null) {
            items = new ItemStack(CommonProxy.randomweaponscroll);
        }

        // Stacks of this item are returned untouched.
        if (items != null && items.func_77973_b() != Items.field_190931_a) {
            if (!items.func_77942_o()) {
                items.func_77982_d(new NBTTagCompound());
            }

            if (!items.func_77978_p().func_74764_b("IsMasked")) {
                items.func_77978_p().func_74757_a("IsMasked", true);
            }

            if (!items.func_77978_p().func_74764_b("MaskType")) {
                items.func_77978_p().func_74778_a("MaskType", getRandomSword().getRegistryName().toString());
            }

            items.func_151001_c("Random Weapon");
        }

        return items;
    }
}
