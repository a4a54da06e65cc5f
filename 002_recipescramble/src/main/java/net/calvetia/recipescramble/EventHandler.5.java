package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.unimi.dsi.fastutil.ints.IntSortedSet;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockStem;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.DimensionType;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootEntryTable;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EventHandler {

    public static List<ItemStack> allItemStacks = new ArrayList<>();
    public static List<ItemStack> craftableItemStacks = new ArrayList<>();
    public static List<IBlockState> craftableBlockStates = new ArrayList<>();
    public static long dupePartyTime = 0;
    public static List<BossBarTimer> defaultrecipescrollTimes = new ArrayList<>();
    /**
     * Holds at most 1024 entries; adding more drops the oldest.
     */
    EvictingQueue<String> log = EvictingQueue.create(1024);

    @SubscribeEvent
    public void lootLoad(LootTableLoadEvent evt) {
        if (!FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            return;
        }
        // Plain substring match on the table name, so "minecraft:chests/simple_dungeon" matches
        // ":chest". Any namespace whose paths start this way is injected too.
        if (evt.getName().toString().contains(":chest")||evt.getName().toString().contains(":structure")||evt.getName().toString().contains(":dungeon")) {
            // Single entry that pulls in the recipescramble:inject/simple_dungeon table, with
            // weight 1 and quality 0.
            LootEntryTable injectEntry = new LootEntryTable(new ResourceLocation("recipescramble:inject/simple_dungeon"), 1, 0, new LootCondition[0], "recipescramble_inject_entry");
            // One fixed roll plus 0 to 1 bonus rolls, so each matched table gains one or two picks
            // from the injected table.
            LootPool pool = new LootPool(new LootEntry[]{injectEntry}, new LootCondition[0], new RandomValueRange(1), new RandomValueRange(0, 1), "recipescramble_inject_pool");
            evt.getTable().addPool(pool);
        }
    }

    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    Map<Integer, Integer> DimensionalRemap = new HashMap<>();
    public static boolean skip = false;
    File dimensionalRemapSaveFile;
    File lootPartySaveFile;
    File bossPartySaveFile;
    File lateScrambleSaveFile;

    private void saveDimensions() {
        String str = gson.toJson(DimensionalRemap);
        try {
            FileWriter fw = new FileWriter(dimensionalRemapSaveFile);
            fw.write(str);
            fw.flush();
            fw.close();
        } catch (Throwable ex) {

            ex.printStackTrace();
        }
    }

    @SubscribeEvent
    public void livingDropsEvent(LivingDropsEvent evt) {
        List<String> drops = new ArrayList<>();
        double rarity;
        // When this check is false the entity is handled as a boss. It gets boss drops plus the
        // scroll and weapon rolls below, even if it is also an IMob.
        if (!evt.getEntityLiving().func_184222_aU()) {
            drops.addAll(RecipeScramble.DROPMAPPING.get(RecipeScramble.bossDrops));
            rarity = RecipeScramble.RARITYMAPPING.get("boss").doubleValue();
            List<Item> scrolls = new ArrayList<>();
            scrolls.add(CommonProxy.defaultrecipescroll);
            scrolls.add(CommonProxy.dupeharvestscroll);
            scrolls.add(CommonProxy.dupemobsscroll);
            scrolls.add(CommonProxy.itemScroll);
            scrolls.add(CommonProxy.itemblockwalkScroll);
            scrolls.add(CommonProxy.randomenchantscroll);
            scrolls.add(CommonProxy.randomitemscroll);
            scrolls.add(CommonProxy.randomteleportscroll);
            // scrolls.size() * random() is in [0, 8), so the cast gives an index 0..7. This first
            // scroll always drops.
            evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, new ItemStack(scrolls.get((int) (scrolls.size() * Math.random())))));
            // Each of the three extra drops is an independent 50% roll.
            if (Math.random() > 0.5) {
                evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, new ItemStack(scrolls.get((int) (scrolls.size() * Math.random())))));
            }
            if (Math.random() > 0.5) {
                evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, new ItemStack(scrolls.get((int) (scrolls.size() * Math.random())))));
            }
            if (Math.random() > 0.5) {
                evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, makeItemStackRandomWeapon()));
            }
        } else if (evt.getEntityLiving() instanceof IMob) {
            drops.addAll(RecipeScramble.DROPMAPPING.get(RecipeScramble.hostileDrops));
            rarity = RecipeScramble.RARITYMAPPING.get("hostile").doubleValue();
        } else {
            drops.addAll(RecipeScramble.DROPMAPPING.get(RecipeScramble.friendlyDrops));
            rarity = RecipeScramble.RARITYMAPPING.get("friendly").doubleValue();
        }
        if (CommandLootParty.lootPartyRunning) {
            // Doubling before the loop also doubles the number of guaranteed rolls when rarity is
            // already 1 or more.
            rarity *= 2;
        }
        // Guards the drops.get index below, which needs at least one entry.
        if (drops.size() > 0) {
            // rarity above 1 gives extra rolls. For example, 2.5 is tried at 2.5, 1.5 and 0.5, so
            // the first two always drop and the third drops half the time. The loop always runs at
            // least once.
            do {
                double roll = Math.random();
                if (roll < rarity) {
                    if ((evt.getEntityLiving() instanceof IMob) && Math.random() < 0.05) {
                        List<ItemStack> all = new ArrayList<>(allItemStacks);
                        // Only items that are not craftable remain, so this bonus drop is never a
                        // craftable item.
                        all.removeAll(craftableItemStacks);
                        ItemStack is = all.get((int) Math.floor(Math.random() * all.size())).func_77946_l();
                        evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, is));
                    }
                    ItemStack is = new ItemStack(Item.func_111206_d(drops.get((int) Math.floor(Math.random() * drops.size()))));
                    evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, is));
                }
            } while ((rarity -= 1.0) > 0);
        }
    }

    @SubscribeEvent
    public void placeEvent(BlockEvent.PlaceEvent evt) {
        if (evt.getPlacedBlock().func_177230_c() == Blocks.field_192444_dS) {
            ImmutableMap<IProperty<?>, Comparable<?>> properties = evt.getPlacedBlock().func_177228_b();
            IBlockState state = CommonProxy.fakeconcretepowder.func_176223_P();
            // Takes the first property of the placed state and assumes its value is an
            // EnumDyeColor. The replacement block must accept that same property key.
            IProperty key = properties.keySet().asList().get(0);
            state = state.func_177226_a(key, (EnumDyeColor) properties.get(key));
            evt.getWorld().func_175656_a(evt.getPos(), state);
        }
    }

    Map<String, Long> lastJumpTime = new HashMap<>();
    static Set skipTeleportLogic = new HashSet();

    @SubscribeEvent
    public void travelToDimensionEvent(EntityTravelToDimensionEvent evt) {
        if (!FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            return;
        }
        if (evt.getEntity() instanceof EntityPlayerMP) {
            // A player in this set bypasses the remap for exactly one travel event and is then
            // removed.
            if(skipTeleportLogic.contains(evt.getEntity())){
                skipTeleportLogic.remove(evt.getEntity());
                return;
            }
            if (!RecipeScramble.settings.get("Settings", "Scramble Portals", true, "").getBoolean(true)) {
                return;
            }
            // Keyed by the string form of func_110124_au(). A first entry of 0 means a player's
            // first jump is never treated as too recent.
            if (!lastJumpTime.containsKey(evt.getEntity().func_110124_au().toString())) {
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), (long) 0);
            }
            long lastJump = lastJumpTime.get(evt.getEntity().func_110124_au().toString());

            // skip is static and shared by all players. The next travel event after a redirected
            // jump is let through once, recording the time without remapping.
            if (skip) {
                skip = false;
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
                return;
            }

            //same dimension
            if (evt.getEntity().field_70170_p.field_73011_w.getDimension() == evt.getDimension()) {
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
                evt.setCanceled(true);
                return;
            }

            //jumped too recently
            if (System.currentTimeMillis() - lastJump < 4000) {
                evt.setCanceled(true);
                return;
            }

            //going home
            if (evt.getDimension() == 0) {
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
                return;
            }

            //teleport involving overworld
            int teleportToDimension = evt.getDimension();
            // Leaving any non-overworld dimension is resolved through the entry for dimension 0,
            // not through the requested destination.
            if (evt.getEntity().field_70170_p.field_73011_w.getDimension() != 0) {
                teleportToDimension = 0;
            }
            World overworld = DimensionManager.getWorld(0);

            // The file is only set once the overworld returns a non-null directory. After that it
            // is reused for every later jump.
            if (dimensionalRemapSaveFile == null) {
                if (overworld.func_72860_G().func_75765_b() != null) {
                    dimensionalRemapSaveFile = new File(overworld.func_72860_G().func_75765_b(), "DimensionalRemap.json");
                }
            }

            // Remapping only happens when the event can be cancelled. Otherwise travel goes to the
            // requested dimension.
            if (evt.isCancelable()) {
                if (!DimensionalRemap.containsKey(teleportToDimension)) {
                    if (dimensionalRemapSaveFile.exists()) {
                        try {
                            // Read through a raw HashMap, Gson gives back string keys and Double
                            // values, so both are parsed via Double. For example, "-1" and 1.0
                            // become -1 and 1.
                            Map map = gson.fromJson(new FileReader(dimensionalRemapSaveFile), DimensionalRemap.getClass());
                            for (Map.Entry entry : ((Map<Map.Entry, Map.Entry>) map).entrySet()) {
                                DimensionalRemap.put((int) Double.valueOf(entry.getKey().toString()).doubleValue(), (int) Double.valueOf(entry.getValue().toString()).doubleValue());
                            }
                        } catch (FileNotFoundException ex) {
                            Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        // The saved map never holds 0, which was removed before generation. The
                        // overworld is added back here as mapping to itself.
                        DimensionalRemap.put(0, 0);
                    }
                    // Still missing after loading, for example a dimension registered after the
                    // file was written. The whole map is rebuilt and saved, not extended.
                    if (!DimensionalRemap.containsKey(teleportToDimension)) {
                        DimensionalRemap.clear();

                        Set<Integer> dimensionalIDs = new HashSet<>();
                        for (Map.Entry<DimensionType, IntSortedSet> entry : DimensionManager.getRegisteredDimensions().entrySet()) {
                            dimensionalIDs.addAll(entry.getValue());
                        }
                        dimensionalIDs.remove(0);
                        List<Integer> availableIDs2 = null;
                        List<Integer> availableIDs = null;

                        // shuffle until no dimension maps onto itself
                        retry:
                        while (true) {
                            availableIDs = new ArrayList<>(dimensionalIDs);
                            availableIDs2 = new ArrayList<>(availableIDs);
                            for (Integer i : availableIDs2) {
                                if (i == 0) {
                                    continue;
                                }
                                int val = (int) Math.floor(Math.random() * availableIDs.size());
                                if (availableIDs.get(val).equals(i)) {

                                    for (int j = 0; j < 10; j++) {
                                        val = (int) Math.floor(Math.random() * availableIDs.size());
                                        if (!availableIDs.get(val).equals(i)) {
                                            break;
                                        }
                                    }
                                }
                                if (availableIDs.get(val).equals(i)) {
                                    continue retry;
                                } else {
                                    // val is an int, so this is List.remove(int). It removes by
                                    // index and returns the id, so each target is assigned at most
                                    // once.
                                    DimensionalRemap.put(i, availableIDs.remove(val));
                                }
                            }
                            saveDimensions();
                            break;
                        }
                    }
                }
                // The requested travel is always replaced by the explicit teleport below.
                evt.setCanceled(true);
                // Set before teleportPlayer so that any travel event raised while moving the
                // player passes through the skip branch instead of being remapped again.
                skip = true;
                int dim = DimensionalRemap.get(teleportToDimension);
                teleportPlayer(evt.getEntity(), dim);
                if (evt.isCancelable()) {
                    evt.setCanceled(true);
                }
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
            }

        }
    }

    public static void teleportPlayer(Entity player, int dimension) {
        // confirm that we are not putting the player in the same dimension as they are already in
        if (player.field_70170_p.field_73011_w.getDimension() == dimension) {
            return;
        }
        try {
            player.func_184204_a(dimension);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return;
        }
        Teleporter tele = player.func_184102_h().func_71218_a(dimension).func_85176_s();

        // Each failing placement falls back to the next one. The last resort reuses the old block
        // position and yaw with pitch 0.
        try {
            tele.func_180266_a(player.func_184204_a(dimension), player.field_70177_z);
        } catch (Throwable es) {
            try {
                tele.func_180620_b(player.func_184204_a(dimension), player.field_70177_z);
            } catch (Throwable ex) {
                ex.printStackTrace();
                BlockPos pos = player.func_180425_c();
                float rotationYaw = player.field_70177_z;
                Entity entity = player.func_184204_a(dimension);
                entity.func_70012_b(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), rotationYaw, 0F);
            }
        }
    }

    @SubscribeEvent
    public void cropGrowEvent(BlockEvent.CropGrowEvent.Post evt) {

        if (evt.getWorld().field_72995_K) {
            return;
        }
        try {
            PropertyInteger prop = null;
            // The first integer property named "age" is used. Blocks without one fall to the final
            // branch.
            for (IProperty<?> property : evt.getState().func_177228_b().keySet()) {
                if (property.func_177701_a().equals("age")) {
                    if (property instanceof PropertyInteger) {
                        prop = (PropertyInteger) property;
                        break;
                    }
                }
            }
            // Age comparison only makes sense when the block type did not change during growth.
            if (prop != null && evt.getOriginalState().func_177230_c() == evt.getState().func_177230_c()) {
                int val1 = ((int) evt.getOriginalState().func_177229_b(prop));
                int val2 = ((int) evt.getState().func_177229_b(prop));

                int max = 0;
                // Highest allowed age. For example, allowed values 0..7 give 7.
                for (Integer allowed : prop.func_177700_c()) {
                    max = max > allowed ? max : allowed;
                }

                if (evt.getState().func_177230_c() instanceof BlockCrops) {
                    // Crops are only ever replaced on the step that reaches full age, and at their
                    // own position.
                    if (val2 == max) {
                        //we will allow fully grown crop to be replaced
                    } else {
                        return;
                    }

                    double odds = RecipeScramble.settings.get("Settings", "Crop odds", 0.1, "Odds that a random block will grow when a crop grows").getDouble();
                    if (Math.random() < odds) {

                        populateCraftableBlocks();
                        IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                        evt.getWorld().func_175656_a(evt.getPos(), newState);
                        return;
                    } else {
                        return;
                    }
                }
                // stems are left alone
                if(evt.getState().func_177230_c() instanceof BlockStem){
                    return;
                }

                // Age dropping to 0 means the plant reset after producing. The random block goes
                // at func_177984_a() instead of replacing the plant.
                if (val1 > val2) {
                    //age was reset after growing
                    if (val2 == 0) {
                        double odds = RecipeScramble.settings.get("Settings", "Crop odds", 0.1, "Odds that a random block will grow when a crop grows").getDouble();
                        if (Math.random() < odds) {
                            populateCraftableBlocks();
                            IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                            evt.getWorld().func_175656_a(evt.getPos().func_177984_a(), newState);
                            return;
                        }
                    }
                }
            } else {
                // if there wasn't an age property, any block can grow in to something random

                //grew
                if (evt.getState().func_177230_c() != Blocks.field_150350_a) {
                    double odds = RecipeScramble.settings.get("Settings", "Crop odds", 0.1, "Odds that a random block will grow when a crop grows").getDouble();
                    if (Math.random() < odds) {
                        populateCraftableBlocks();
                        IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                        evt.getWorld().func_175656_a(evt.getPos(), newState);
                        return;
                    }
                }

            }
        } catch (Throwable f) {

        }

    }

    private void saveLootParty() {
        try {
            FileWriter fw = new FileWriter(lootPartySaveFile);

            fw.write(String.valueOf(CommandLootParty.lootPartyRunning) + '\n');
            // Written as an offset from now. A lootParty stamp 10000 ms ago is stored as 20000.
            fw.write((CommandLootParty.lootParty - System.currentTimeMillis() + 30000) + "");
            fw.flush();
            fw.close();
        } catch (Throwable ex) {

            ex.printStackTrace();
        }
    }

    private void saveBossParty() {
        // Nothing is written until a position exists. The file format is "x,y,z" then the
        // dimension on the next line.
        if (CommandBossParty.blockpos == null) {
            return;
        }
        try {
            FileWriter fw = new FileWriter(bossPartySaveFile);

            fw.write(CommandBossParty.blockpos.func_177958_n() + "," + CommandBossParty.blockpos.func_177956_o() + "," + CommandBossParty.blockpos.func_177952_p() + '\n');
            fw.write(CommandBossParty.dimension + "");
            fw.flush();
            fw.close();
        } catch (Throwable ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Indices into the arrays returned by the getRemaining... methods.
     */
    public static final int MINUTES = 0,
            SECONDS = 1,
            REMAINING = 2;

    public static long[] getRemainingLootPartyTime() {
        long[] ret = new long[3];
        // The loot party lasts 600000 ms (10 min). If it started 90 s ago, 510000 remains, giving
        // 8 min 30 s. The values go negative once the window has passed.
        ret[REMAINING] = CommandLootParty.lootParty + 600000 - System.currentTimeMillis();
        ret[MINUTES] = (int) Math.floor(ret[REMAINING] / 60000.0);
        ret[SECONDS] = (int) (Math.floor(ret[REMAINING] / 1000.0) % 60.0);
        return ret;
    }

    public static long[] getRemainingDupePartyTime() {
        long[] ret = new long[3];
        ret[REMAINING] = dupePartyTime;
        // dupePartyTime is in ticks at 20 per second. For example, 3700 ticks is 185 s, which
        // gives 3 min 5 s.
        ret[MINUTES] = (int) Math.floor(ret[REMAINING] / 20.0 / 60.0);
        ret[SECONDS] = (int) Math.floor(ret[REMAINING] / 20.0 % 60.0);
        return ret;
    }

    public static long[] getRemainingDefaultTime() {
        long[] ret = new long[3];

        // The sum of all active timers, so overlapping scrolls add their remaining time together.
        ret[REMAINING] = getDefaultrecipescrollTime();
        ret[MINUTES] = (int) Math.floor(ret[REMAINING] / 20.0 / 60.0);
        ret[SECONDS] = (int) Math.floor(ret[REMAINING] / 20.0 % 60.0);
        return ret;
    }

    public static long getDefaultrecipescrollTime() {
        long ret = 0;
        for (BossBarTimer bbt : defaultrecipescrollTimes) {
            ret += bbt.getRemainingTime();
        }
        return ret;
    }

    public static long getTotalDefaultTime() {
        long ret = 0;
        for (BossBarTimer bbt : defaultrecipescrollTimes) {
            ret += bbt.totalTicks;
        }
        return ret;
    }

    public static double getDefaultTimePercent() {
        // With no timers both sums are 0 and the result is NaN.
        return ((double) getDefaultrecipescrollTime()) / getTotalDefaultTime();
    }

}
