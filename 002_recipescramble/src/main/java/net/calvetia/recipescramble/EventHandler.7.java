package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;

import io.netty.util.internal.ConcurrentSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Per-player effects driven once per player update, keyed by the same player key string used as
 * uuid below. Most maps here are plain HashMaps, so they rely on being touched from one thread.
 */
public class EventHandler {

    /**
     * The only concurrent map here. Each value is a per-player set that holds recipe names and
     * also the item names added by itemCraftedEvent.
     */
    public static Map<String, Set<ResourceLocation>> unlocked = new ConcurrentHashMap<>();
    public static Map<String, Integer> randomprojectileMap = new HashMap<>();
    public static Map<String, Integer> randomenchantMap = new HashMap<>();
    public static Map<String, Integer> dupeHarvestMap = new HashMap<>();
    public static Map<String, Set<ResourceLocation>> itemRecipeLookup = new HashMap<>();
    public static List<ItemStack> craftableItemStacks = new ArrayList<>();
    public static List<ItemStack> crapItemStacks = new ArrayList<>();
    public static List<IBlockState> craftableBlockStates = new ArrayList<>();
    public static Set<String> bannedItems = new HashSet<>();
    static Map<String, Deque<IMessage>> toSync = new HashMap<>();

    public static Map<String, Integer> blockWalkMap = new HashMap<>();

    public static final Set<ResourceLocation> ALLRECIPES = new HashSet<>();

    /**
     * One-shot marker: when it equals the player being updated, that player gets a milk or
     * random-fluid bucket and the marker is cleared.
     */
    EntityPlayer process = null;

    private static Map<String, Set<ItemStack>> unlockedFurnaceRecipes = new HashMap<>();
    Map<String, Integer> updateSkipMap = new HashMap<>();
    Set<Entity> entitiesToCleanup = new HashSet<>();
    long cleanuptime = 0L;
    Map<String, BlockPos> loggedBlockWalk = new HashMap<>();
    static long last = 0L;
    /**
     * Keeps only the newest 1024 strings; older ones are dropped on insert.
     */
    EvictingQueue<String> log = EvictingQueue.create(1024);

    public void entityUpdate(EntityPlayerMP player) {
        if (holdingMasked(player)) {
            // MaskType is written only once per stack, so later updates keep the first random
            // sword chosen.
            if (!player.func_184614_ca().func_77978_p().func_74764_b("MaskType")) {
                ItemStack is = player.func_184614_ca();
                Item sword = getRandomSword();
                is.func_77978_p().func_74778_a("MaskType", sword.getRegistryName().toString());
            }
        }

        if (randomenchantMap.containsKey(player.func_110124_au().toString())) {
            String key = player.func_110124_au().toString();
            int tick = randomenchantMap.get(key);
            // Timers count down one per call; 1800, 1200, 600 and 300 match the 90, 60, 30 and 15
            // second messages (20 calls per second).
            if (tick == 1800) {
                player.func_145747_a(new TextComponentString("90 seconds left on random enchant scroll."));
            } else if (tick == 1200) {
                player.func_145747_a(new TextComponentString("60 seconds left on random enchant scroll."));
            } else if (tick == 600) {
                player.func_145747_a(new TextComponentString("30 seconds left on random enchant scroll."));
            } else if (tick == 300) {
                player.func_145747_a(new TextComponentString("15 seconds left on random enchant scroll."));
            }
            tick--;
            randomenchantMap.put(key, tick);
            // An entry that reaches 0 still gets one more call, so a timer started at N lasts N+1
            // calls before removal.
            if (tick < 0) {
                player.func_145747_a(new TextComponentString("Random enchant scroll has ended."));
                randomenchantMap.remove(player.func_110124_au().toString());
            }
        }

        if (randomprojectileMap.containsKey(player.func_110124_au().toString())) {
            String key = player.func_110124_au().toString();
            int tick = randomprojectileMap.get(key);
            if (tick == 1800) {
                player.func_145747_a(new TextComponentString("90 seconds left on random projectile scroll."));
            } else if (tick == 1200) {
                player.func_145747_a(new TextComponentString("60 seconds left on random projectile scroll."));
            } else if (tick == 600) {
                player.func_145747_a(new TextComponentString("30 seconds left on random projectile scroll."));
            } else if (tick == 300) {
                player.func_145747_a(new TextComponentString("15 seconds left on random projectile scroll."));
            }
            tick--;
            randomprojectileMap.put(key, tick);
            if (tick < 0) {
                player.func_145747_a(new TextComponentString("Random projectile scroll has ended."));
                randomprojectileMap.remove(player.func_110124_au().toString());
            }
        }

        if (dupeHarvestMap.containsKey(player.func_110124_au().toString())) {
            String key = player.func_110124_au().toString();
            int tick = dupeHarvestMap.get(key);
            if (tick == 1800) {
                player.func_145747_a(new TextComponentString("90 seconds left on dupe harvest scroll."));
            } else if (tick == 1200) {
                player.func_145747_a(new TextComponentString("60 seconds left on dupe harvest scroll."));
            } else if (tick == 600) {
                player.func_145747_a(new TextComponentString("30 seconds left on dupe harvest scroll."));
            } else if (tick == 300) {
                player.func_145747_a(new TextComponentString("15 seconds left on dupe harvest scroll."));
            }
            tick--;
            dupeHarvestMap.put(key, tick);
            if (tick < 0) {
                player.func_145747_a(new TextComponentString("Dupe harvest scroll has ended."));
                dupeHarvestMap.remove(player.func_110124_au().toString());
            }
        }

        if (blockWalkMap.containsKey(player.func_110124_au().toString())) {
            String key = player.func_110124_au().toString();
            int tick = blockWalkMap.get(key);
            if (tick == 1800) {
                player.func_145747_a(new TextComponentString("90 seconds left on Block walk."));
            } else if (tick == 1200) {
                player.func_145747_a(new TextComponentString("60 seconds left on Block walk."));
            } else if (tick == 600) {
                player.func_145747_a(new TextComponentString("30 seconds left on Block walk."));
            } else if (tick == 300) {
                player.func_145747_a(new TextComponentString("15 seconds left on Block walk."));
            }
            tick--;
            blockWalkMap.put(key, tick);

            BlockPos last;
            if (!loggedBlockWalk.containsKey(key)) {
                last = player.func_180425_c();
            } else {
                last = loggedBlockWalk.get(key);
            }
            BlockPos current = player.func_180425_c();
            loggedBlockWalk.put(key, current);

            // Squared distance between the previous and current position
            if (last.func_177951_i(current) >= 1.0) {
                // Roughly one move in three places a random craftable block.
                if (Math.random() < 0.334) {
                    populateCraftableBlocks();
                    // The state is picked now, before the delay, and captured with current for the
                    // delayed placement.
                    final IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                    // The 100 ms wait runs on a helper thread so this update is not blocked. The
                    // block change runs inside a Runnable handed to the server instance, and any
                    // failure there is swallowed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(100);
                                FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            player.field_70170_p.func_175656_a(current.func_177977_b(), newState);
                                        } catch (Throwable e) {
                                        }
                                    }
                                });
                            } catch (InterruptedException ex) {
                                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                            }
                        }

                    }).start();
                }
            }
            if (tick < 0) {
                player.func_145747_a(new TextComponentString("Block walk has ended."));
                blockWalkMap.remove(player.func_110124_au().toString());
            }
        }

        if (process == player) {
            // Cleared before granting, so the bucket is given at most once per marking.
            process = null;
            ItemStack ret = null;
            double odds = RecipeScramble.settings.get("Settings", "Random Milk", 0.25, "Odds that milking a cow will be randomized to a random fluid").getDouble();
            if (Math.random() < odds) {
                // Keeps drawing until some fluid gives a non-empty bucket. A draw that throws,
                // including on an empty fluid list, is retried.
                while (ret == null || ret.func_190926_b()) {
                    try {
                        List<Fluid> fluidList = new ArrayList<>(FluidRegistry.getRegisteredFluids().values());
                        Fluid f = fluidList.get((int) (fluidList.size() * Math.random()));
                        FluidStack fs = new FluidStack(f, 100);
                        ret = FluidUtil.getFilledBucket(fs);
                    } catch (Throwable e) {
                    }
                }
            } else {
                ret = new ItemStack(Items.field_151117_aB);
            }
            player.field_71071_by.func_70441_a(ret);
        }

        // Default 0.0025 per call per player, before the chunk-based scaling below.
        double odds = RecipeScramble.settings.get("Settings", "Base Rainfall item drop odds", 0.0025, "Base odds that an item will drop per tick, per player.").getDouble(0.0025);
        if (!player.field_70170_p.field_72995_K) {
            if (player.field_70170_p.func_72896_J()) {
                if (player.func_180425_c().func_177956_o() >= 62) {
                    // Offsets fall in -24..23 blocks around the player on X and Z.
                    int x = player.func_180425_c().func_177958_n() + (int) Math.floor((Math.random() - 0.5) * 48f);
                    int z = player.func_180425_c().func_177952_p() + (int) Math.floor((Math.random() - 0.5) * 48f);

                    Chunk chunk = player.field_70170_p.func_175726_f(new BlockPos(x, player.func_180425_c().func_177956_o(), z));
                    BlockPos bp = player.field_70170_p.func_175672_r(new BlockPos(x, 70, z));
                    // The chance is odds times the chunk value at bp, capped at 1. For example,
                    // 0.0025 * 0.8 = 0.002.
                    if (Math.random() < odds * Math.min(1f, chunk.func_177411_a(bp, player.field_70170_p.func_72959_q()).func_76727_i())) {

                        populateCraftableItems();
                        ItemStack won = new ItemStack(CommonProxy.itemScroll);
                        // 10% scroll, 9% (0.9 * 0.1) craftable item, 81% crap item. Both lists
                        // must be non-empty after populateCraftableItems, or get throws.
                        if (Math.random() > 0.1) {
                            if (Math.random() < 0.1) {
                                won = craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random()));
                            } else {
                                won = crapItemStacks.get((int) Math.floor(crapItemStacks.size() * Math.random()));
                            }
                        }

                        // Spawned 15 blocks above bp so it falls into place.
                        EntityItem ei = new EntityItem(player.field_70170_p, bp.func_177958_n(), bp.func_177956_o() + 15, bp.func_177952_p(), won);
                        player.field_70170_p.func_72838_d(ei);
                    }
                }
            }
        }

        if (!CommandPenguinParty.entitiesToMove.isEmpty()) {
            entitiesToCleanup.addAll(CommandPenguinParty.entitiesToMove);
            // The timestamp is reset on every new batch, so earlier entities wait until 5 minutes
            // after the latest batch.
            cleanuptime = System.currentTimeMillis();

            while (!CommandPenguinParty.entitiesToMove.isEmpty()) {
                Entity entity = CommandPenguinParty.entitiesToMove.pop();
                entity.func_70012_b(CommandPenguinParty.pos.field_72450_a + Math.random(), CommandPenguinParty.pos.field_72448_b + Math.random(), CommandPenguinParty.pos.field_72449_c + Math.random(), (float) (Math.random() * 360), 0f);
            }
        }

        // 1000 * 60 * 5 = 300000 ms. Every collected entity is removed together.
        if (cleanuptime > 0 && System.currentTimeMillis() - cleanuptime > (1000 * 60 * 5)) {
            for (Entity entity : entitiesToCleanup) {
                entity.func_70106_y();
            }
            cleanuptime = 0;
            entitiesToCleanup.clear();
        }

        // Built once. If no recipe qualifies, the set stays empty and the scan repeats on every
        // call.
        if (ALLRECIPES.isEmpty()) {
            //populate allrecipes
            for (IRecipe r : ForgeRegistries.RECIPES.getValuesCollection()) {
                ItemStack check = null;
                try {
                    // A recipe that throws on this call leaves check null and is skipped.
                    check = r.func_77572_b(null);
                } catch (Throwable e) {
                }
                // A recipe is kept only when both this result and the second result are non-empty.
                if (check != null && !check.func_190926_b()) {
                    check = r.func_77571_b();
                }
                if (check == null || check.func_190926_b()) {
                    continue;
                }
                ALLRECIPES.add(r.getRegistryName());
            }
        }

        String uuid = player.func_110124_au().toString();
        // A first-seen player starts at 40..79 so players do not all sync on the same call.
        int updateSkip = 40 + (int) (Math.random() * 40);
        if (updateSkipMap.containsKey(uuid)) {
            updateSkip = updateSkipMap.get(uuid);

        }
        // Post-decrement: the block runs when the stored value is 0, then resets to 2, so it fires
        // every third call (2 -> 1 -> 0 -> run).
        if (updateSkip-- == 0) {
            String key = player.func_110124_au().toString();
            if (toSync.containsKey(key)) {
                Deque<IMessage> deque = toSync.get(key);

                if (deque.size() > 0) {
                    // At most one queued message is sent per run.
                    IMessage packed = deque.pop();
                    RecipeScramble.network.sendTo(packed, player);
                }
            }

            updateSkip = 2;
            if (!unlockedFurnaceRecipes.containsKey(player.func_110124_au().toString())) {
                unlockedFurnaceRecipes.put(player.func_110124_au().toString(), new ConcurrentSet<ItemStack>());
            }
            for (ItemStack is : player.field_71071_by.field_70462_a) {
                for (String str : bannedItems) {
                    // Case-insensitive substring match, so a ban entry also hits any name that
                    // contains it. A banned stack is emptied by setting its count to 0.
                    if (is.func_77973_b().getRegistryName().toString().toLowerCase().contains(str.toLowerCase())) {
                        is.func_190920_e(0);
                        break;
                    }
                }
                try {
                    // Iterates over a copy of the furnace entries. Any failure while scanning is
                    // ignored for this stack.
                    Collection<Map.Entry<ItemStack, ItemStack>> set = new HashSet<>(Collections.unmodifiableCollection(FurnaceRecipes.func_77602_a().func_77599_b().entrySet()));
                    for (Map.Entry<ItemStack, ItemStack> entry : set) {

                        ItemStack is2 = entry.getKey().func_77946_l();
                        ItemStack is22 = entry.getValue().func_77946_l();
                        // Records the input of each furnace recipe whose output item matches a
                        // held item. Duplicates are judged by item only, not meta or NBT.
                        if (is22.func_77973_b() == is.func_77973_b()) {
                            boolean found = false;
                            for (ItemStack is3 : unlockedFurnaceRecipes.get(player.func_110124_au().toString())) {
                                if (is2.func_77973_b() == is3.func_77973_b()) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                unlockedFurnaceRecipes.get(player.func_110124_au().toString()).add(is2);
                            }
                        }
                    }
                } catch (Throwable e) {
                }

                if (is.func_77973_b() == Items.field_151121_aF) {
                    if (is.func_77942_o()) {
                        if (is.func_77978_p().func_74764_b("TimeMailed")) {
                            long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");
                            // Remaining time is TimeMailed + 24 h - now. For example, mailed one
                            // hour ago gives 82800000 ms -> 82800 s -> 23:00:00.
                            int seconds = (int) ((timeMailed - System.currentTimeMillis()) + (1000 * 60 * 60 * 24));
                            seconds = (int) (seconds / 1000f);
                            if (seconds < 0) {
                                //Delivered
                                if (is.func_77978_p().func_74764_b("display")) {
                                    NBTTagCompound nbtTagCompound1 = is.func_77978_p().func_74775_l("display");
                                    if (nbtTagCompound1.func_74764_b("Lore")) {
                                        // Replaces the first line of the string (type 8) Lore
                                        // list.
                                        nbtTagCompound1.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Mail Delivered! Return to a hopper for delivery!"));
                                    }
                                }
                                // Delivered mail skips the countdown text.
                                continue;
                            }
                            // For example, 5025 s -> 1 h, 1425 s -> 23 min, 45 s -> "1:23:45".
                            int hours = (int) Math.floor(seconds / 3600f);
                            seconds -= hours * 3600;
                            int minutes = (int) Math.floor(seconds / 60f);
                            seconds -= minutes * 60;

                            if (is.func_77978_p().func_74764_b("display")) {
                                NBTTagCompound nbtTagCompound1 = is.func_77978_p().func_74775_l("display");
                                if (nbtTagCompound1.func_74764_b("Lore")) {
                                    nbtTagCompound1.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Time Left: " + hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds)));
                                }
                            }
                        }
                    }
                }
            }
            if (!player.func_184586_b(EnumHand.OFF_HAND).func_190926_b()) {
                ItemStack is = player.func_184586_b(EnumHand.OFF_HAND);

                for (String str : bannedItems) {
                    if (is.func_77973_b().getRegistryName().toString().toLowerCase().contains(str.toLowerCase())) {
                        is.func_190920_e(0);
                        break;
                    }
                }
            }
            if (player instanceof EntityPlayerMP) {
                // Every recorded furnace recipe is resent on each run, not only new ones.
                for (ItemStack is3 : unlockedFurnaceRecipes.get(player.func_110124_au().toString())) {
                    RecipeScramble.network.sendTo(new PacketFurnaceRecipe(is3), player);
                }
            }
            if (player.field_70170_p.field_72995_K && player != RecipeScramble.proxy.getPlayer()) {
                return;
            }
            if (!unlocked.containsKey(player.func_110124_au().toString())) {
                // A copy, so adding to one player's set never changes FREERECIPES or another
                // player's set.
                unlocked.put(player.func_110124_au().toString(), new HashSet<>(RecipeScramble.FREERECIPES));
            }

            // In 25% of runs, each recipe is tested with 50% chance. The inventory is reloaded
            // into a fresh helper for each test, and failures are ignored.
            if (RecipeScramble.rewardRecipeIfHaveAllIngredients && Math.random() < 0.25) {
                for (ResourceLocation r : ALLRECIPES) {
                    if (Math.random() < 0.5) {

                        try {
                            RecipeItemHelper riHelper = new RecipeItemHelper();
                            player.field_71071_by.func_194016_a(riHelper, false);
                            if (riHelper.func_194116_a((IRecipe) ForgeRegistries.RECIPES.getValue(r), null)) {

                                if (!unlocked.get(player.func_110124_au().toString()).contains(r)) {
                                    unlocked.get(player.func_110124_au().toString()).add(r);
                                }
                            }
                        } catch (Throwable e) {
                        }
                    }
                }
            }

            player.field_71071_by.field_70462_a.forEach((is) -> {
                // Lookup key is registry name, "|", then damage, e.g. "minecraft:planks|2".
                String k = is.func_77973_b().getRegistryName().toString() + "|" + is.func_77952_i();
                if (itemRecipeLookup.containsKey(k)) {
                    itemRecipeLookup.get(k).forEach((rl) -> {
                        unlocked.get(player.func_110124_au().toString()).add(rl);
                    });
                }

                if (is.func_77973_b() instanceof ItemBlock) {
                    if (((ItemBlock) is.func_77973_b()).func_179223_d() instanceof BlockSapling) {
                        // Untagged saplings get a tag with seen=true. Other ItemBlocks are left
                        // alone.
                        if (!is.func_77942_o()) {
                            NBTTagCompound nbt = new NBTTagCompound();
                            is.func_77982_d(nbt);
                            is.func_77978_p().func_74757_a("seen", true);
                        }
                    }
                } else if (is.func_77942_o()) {
                    if (is.func_77978_p().func_74764_b("seen")) {
                        is.func_77978_p().func_82580_o("seen");
                    }
                    if (is.func_77978_p().func_150296_c().isEmpty()) {
                        is.func_77982_d(null);
                    }
                }
            });
            List<IRecipe> unlock = new ArrayList<>();
            // Names with no registered recipe, and recipes with an empty output, are dropped
            // before unlocking.
            unlocked.get(player.func_110124_au().toString()).stream().map((rl) -> (IRecipe) ForgeRegistries.RECIPES.getValue(rl)).filter((recipe) -> (recipe != null)).filter((recipe) -> (!recipe.func_77571_b().func_190926_b())).forEachOrdered((recipe) -> {
                unlock.add(recipe);
            });
            RecipeScramble.proxy.unlockRecipes(player, unlock);
        }
        // Stored on every call so the countdown carries over between updates.
        updateSkipMap.put(uuid, updateSkip);
    }

    @SubscribeEvent
    public void itemCraftedEvent(PlayerEvent.ItemCraftedEvent evt) {
        EntityPlayer player = evt.player;
        String key = player.func_110124_au().toString();
        // Same default as in entityUpdate, so a player who crafts before any update still starts
        // from FREERECIPES.
        if (!unlocked.containsKey(key)) {
            unlocked.put(key, new HashSet<>(RecipeScramble.FREERECIPES));
        }
        Item item = evt.crafting.func_77973_b();
        if (item == Items.field_190931_a) {
            return;
        } else {
            // Stores the crafted item's registry name in the same set as recipe names.
            if (!unlocked.get(key).contains(item.getRegistryName())) {
                unlocked.get(key).add(item.getRegistryName());
            }
        }
    }
}
