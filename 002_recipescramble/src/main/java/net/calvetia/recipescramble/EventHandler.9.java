package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityDropper;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.calvetia.utils.ReflectionUtils;

public class EventHandler {
    public static Map<String, Set<ResourceLocation>> unlocked = new ConcurrentHashMap<>();
    public static List<ItemStack> craftableItemStacks = new ArrayList<>();
    public static List<ItemStack> crapItemStacks = new ArrayList<>();
    public static Set<Item> crapItemList = new HashSet<>();

    /**
     * Maps a dimension id to block positions stored as {x, y, z}. Arrays compare by identity, so
     * adding the same coordinates twice leaves two entries.
     */
    Map<Integer, Set<Integer[]>> hoppers = new HashMap<>();
    Map<Integer, Set<Integer[]>> droppers = new HashMap<>();

    public static List<BossBarTimer> defaultrecipescrollTimes = new ArrayList<>();
    public static List<Class> mobs = new ArrayList<>();

    long tickcount;
    static int skipTicks = 0;

    static List<String> bossMobs = new ArrayList<>();
    /**
     * Holds the last 1024 keys of the form "x:y:z:slot:stack". shuffleItem skips any key already
     * here, so a stack sitting unchanged in a slot is rolled once rather than every tick. The
     * oldest keys drop out as new ones arrive.
     */
    EvictingQueue<String> log = EvictingQueue.create(1024);

    @SubscribeEvent
    public void worldTickEvent(TickEvent.WorldTickEvent evt) {
        if (evt.side == Side.SERVER && evt.phase == TickEvent.Phase.END && evt.type == TickEvent.Type.WORLD) {
            tickcount++;
            boolean defaultRecipes = false;
            try {
                // Default recipes are on when the "scrambledrecipes" game rule is false. If the
                // lookup throws, defaultRecipes stays false.
                defaultRecipes = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0).func_82736_K().func_82766_b("scrambledrecipes");
                defaultRecipes = !defaultRecipes;
            } catch (Throwable ignored) {
            }
            // Default recipes are also forced on while getDefaultrecipescrollTime() reports more
            // than zero.
            PacketDefaultRecipes.defaultRecipes = defaultRecipes || getDefaultrecipescrollTime() > 0;

            if (FMLCommonHandler.instance().getMinecraftServerInstance() != null) {
                if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S()) {
                    RecipeScramble.network.sendToAll(new PacketDefaultRecipes());
                }
            }

            //Droppers act as daily mail boxes: items mailed in them turn into a random craftable item after a day
            if (RecipeScramble.settings.get("Settings", "Dropper Mail", true, "Can droppers be made into daily mail boxes").getBoolean(true)) {
                Set<Integer[]> worldDroppers = this.droppers.get(evt.world.field_73011_w.getDimension());
                if (worldDroppers != null) {
                    Iterator<Integer[]> it = worldDroppers.iterator();
                    Integer[] pos;
                    TileEntity te;
                    while (it.hasNext()) {
                        pos = it.next();
                        // An entry whose block no longer holds a dropper is removed through the
                        // iterator, which is allowed while iterating.
                        te = evt.world.func_175625_s(new BlockPos(pos[0], pos[1], pos[2]));
                        if (te != null && te instanceof TileEntityDropper) {
                            TileEntityDropper ted = (TileEntityDropper) te;
                            for (int i = 0; i < ted.func_70302_i_(); i++) {
                                ItemStack is = ted.func_70301_a(i);
                                if (!is.func_190926_b() && is.func_77973_b() == Items.field_151121_aF) {
                                    if (!is.func_77942_o()) {
                                        is.func_77982_d(new NBTTagCompound());
                                    }

                                    // On the first tick a stack is seen, it is stamped with
                                    // wall-clock milliseconds, so the delay counts real time
                                    // rather than game ticks.
                                    if (!is.func_77978_p().func_74764_b("TimeMailed")) {
                                        is.func_77978_p().func_74772_a("TimeMailed", System.currentTimeMillis());

                                        long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");
                                        // Remaining time is timeMailed + 86,400,000 ms - now.
                                        // Right after stamping this is about 86,400,000 ms, which
                                        // gives 86,400 s and a lore line of 24:0:0.
                                        int seconds = (int) ((timeMailed - System.currentTimeMillis()) + (1000 * 60 * 60 * 24));
                                        seconds = (int) Math.floor(seconds / 1000F);
                                        int hours = (int) Math.floor(seconds / (60F * 60));
                                        seconds = seconds - (hours * 60 * 60);
                                        int minutes = (int) Math.floor(seconds / 60F);
                                        seconds = seconds - (minutes * 60);

                                        if (!is.func_77978_p().func_74764_b("display")) {
                                            is.func_77978_p().func_74782_a("display", new NBTTagCompound());
                                        }
                                        NBTTagCompound nbtTagCompound1 = is.func_77978_p().func_74775_l("display");
                                        NBTTagList nbtTagList = new NBTTagList();
                                        if (nbtTagCompound1.func_74764_b("Lore")) {
                                            nbtTagList = nbtTagCompound1.func_150295_c("Lore", 8);
                                        }
                                        // This branch appends the line and does not zero-pad.
                                        // Later ticks overwrite Lore entry 0 with a padded
                                        // countdown.
                                        nbtTagList.func_74742_a(new NBTTagString("Time Left: " + hours + ":" + minutes + ":" + seconds));

                                        nbtTagCompound1.func_74782_a("Lore", nbtTagList);

                                        is.func_151001_c("Delivery Voucher");
                                    } else {
                                        long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");
                                        // Example: a stack mailed 90,000,000 ms ago gives
                                        // -3,600,000 ms, which is -3,600 s, so it is delivered.
                                        int seconds = (int) ((timeMailed - System.currentTimeMillis()) + (1000 * 60 * 60 * 24));
                                        seconds = (int) (seconds / 1000F);
                                        if (seconds < 0) {
                                            populateCraftableItems();
                                            // populateCraftableItems runs first so the list is
                                            // filled. The index, size times a random number in [0,
                                            // 1), lies in [0, size), so a list of 40 gives 0 to
                                            // 39. The whole slot is replaced by a copy, whatever
                                            // its count.
                                            ItemStack newIs = craftableItemStacks.get((int) (craftableItemStacks.size() * Math.random())).func_77946_l();
                                            ted.func_70299_a(i, newIs);
                                        } else {
                                            int hours = (int) Math.floor(seconds / (60F * 60));
                                            seconds = seconds - (hours * (60 * 60));
                                            int minutes = (int) Math.floor(seconds / 60F);
                                            seconds = seconds - (minutes * 60);

                                            if (is.func_77978_p().func_74764_b("display")) {
                                                NBTTagCompound nbtTagCompound1 = is.func_77978_p().func_74775_l("display");
                                                if (nbtTagCompound1.func_74764_b("Lore")) {
                                                    // Only Lore entry 0 is rewritten, and only when
                                                    // display and Lore already exist.
                                                    nbtTagCompound1.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Time Left: " + hours + ":" + (minutes < 10 ? ("0" + minutes) : ("" + minutes)) + ":" +
                                                            (seconds < 10 ? ("0" + seconds) : ("" + seconds))));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            it.remove();
                        }
                    }
                }
            }

            //Hoppers may scramble the items passing through them
            if (RecipeScramble.settings.get("Settings", "Scramble Hoppers", true, "Should hopper items have a chance of being scramble on item transfer").getBoolean(true)) {
                Set<Integer[]> worldHoppers = this.hoppers.get(evt.world.field_73011_w.getDimension());
                if (worldHoppers != null && worldHoppers.size() > 0) {
                    Iterator<Integer[]> it = worldHoppers.iterator();
                    Integer[] pos;
                    TileEntity te;
                    TileEntity te2;
                    TileEntity te3;
                    while (it.hasNext()) {
                        pos = it.next();
                        te = evt.world.func_175625_s(new BlockPos(pos[0], pos[1], pos[2]));
                        // te2 is the block below the hopper and te3 the block above.
                        te2 = evt.world.func_175625_s(new BlockPos(pos[0], pos[1] - 1, pos[2]));
                        te3 = evt.world.func_175625_s(new BlockPos(pos[0], pos[1] + 1, pos[2]));

                        if (te != null && te instanceof TileEntityHopper) {
                            // Nothing happens unless the block below exposes an item handler on
                            // its top face.
                            if (te2 != null && te2.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP)) {
                                int count = 0;
                                // Stacks in the inventory above are rolled first. The hopper's own
                                // slots are rolled only when the block above has no eligible
                                // stack. In both cases the fallback insert in shuffleItem goes to
                                // the handler that was scanned.
                                if (te3 != null && te3.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN)) {
                                    IItemHandler teh = (IItemHandler) te3.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN);
                                    if (teh != null) {
                                        for (int i = 0; i < teh.getSlots(); i++) {
                                            ItemStack is = teh.getStackInSlot(i);
                                            // Items in crapItemList are never rolled again.
                                            if (!is.func_190926_b() && !crapItemList.contains(is.func_77973_b())) {
                                                count++;
                                                shuffleItem(is, teh, (IItemHandler) te2.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP), pos, i);
                                            }
                                        }
                                    }
                                }
                                if (count == 0) {
                                    IItemHandler teh = (IItemHandler) te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN);
                                    if (teh != null) {
                                        for (int i = 0; i < teh.getSlots(); i++) {
                                            ItemStack is = teh.getStackInSlot(i);
                                            if (!is.func_190926_b() && !crapItemList.contains(is.func_77973_b())) {
                                                shuffleItem(is, teh, (IItemHandler) te2.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP), pos, i);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The entry is dropped once the position no longer holds a hopper.
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Possibly turns one item of the stack in slot i into a random item. The new item goes to iih,
     * or to teh if iih has no room. The key is logged before the roll, so a stack that loses its
     * roll is not tried again while its key is still in the log.
     */
    public void shuffleItem(ItemStack is, IItemHandler teh, IItemHandler iih, Integer[] pos, Integer i) {
        if (!log.contains("" + pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + i + ":" + is.toString())) {
            log.offer("" + pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + i + ":" + is.toString());
            // Defaults: a 0.15 chance to scramble, then 0.35 for the craftable list and otherwise
            // the crap list. That makes about 0.0525 per roll for a craftable item and 0.0975 for
            // a crap item.
            if (RecipeScramble.settings.get("Settings", "Odds Hoppers will scramble", .15, "Odds that hopper items will scramble when passing through").getDouble(.15) > Math.random()) {
                populateCraftableItems();
                List<ItemStack> list = crapItemStacks;
                if (.35 > Math.random()) {
                    list = EventHandler.craftableItemStacks;
                }
                // This relies on populateCraftableItems leaving the chosen list non-empty.
                ItemStack newIs = list.get((int) (list.size() * Math.random())).func_77946_l();

                int validSlot = -1;
                for (int j = 0; j < iih.getSlots(); j++) {
                    if (iih.isItemValid(j, newIs)) {
                        // The insert is simulated first and committed only when nothing would be
                        // left over, so the whole new stack must fit in one slot.
                        ItemStack is2 = iih.insertItem(j, newIs.func_77946_l(), true);
                        if (is2.func_190926_b()) {
                            validSlot = j;
                            iih.insertItem(j, newIs.func_77946_l(), false);
                            log.offer("" + pos[0] + ":" + (pos[1] - 1) + ":" + pos[2] + ":" + j + ":" + newIs.toString());
                            break;
                        }
                    }
                }
                if (validSlot == -1) {
                    for (int j = 0; j < teh.getSlots(); j++) {
                        if (teh.isItemValid(j, newIs)) {
                            ItemStack is2 = teh.insertItem(j, newIs.func_77946_l(), true);
                            if (is2.func_190926_b()) {
                                validSlot = j;
                                teh.insertItem(j, newIs.func_77946_l(), false);
                                log.offer("" + pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + j + ":" + newIs.toString());
                                break;
                            }
                        }
                    }
                }
                // The source stack loses one item only after the new item has been placed
                // somewhere.
                if (validSlot != -1) {
                    is.func_190920_e(is.func_190916_E() - 1);
                    is = is.func_77946_l();

                    ItemStack is2 = teh.insertItem(i, newIs.func_77946_l(), true);
                    if (is2.func_190926_b()) {
                        teh.insertItem(i, is, false);
                    }

                }
            }
        }
    }

    @SubscribeEvent
    public void worldTickEvent(TickEvent.ServerTickEvent evt) {
        if (evt.side == Side.SERVER && evt.phase == TickEvent.Phase.END && evt.type == TickEvent.Type.SERVER) {
            if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
                if (defaultrecipescrollTimes.size() > 0) {
                    // Only the first timer ticks, so queued timers run one after another. Each is
                    // removed once its ticks reach zero.
                    BossBarTimer bbt = defaultrecipescrollTimes.get(0);
                    bbt.tickTimer();
                    if (bbt.ticksLeft <= 0) {
                        defaultrecipescrollTimes.remove(bbt);
                    }
                }
                // The post-increment sends an update when the counter reaches 10 and then resets
                // it, so updates go out every 11th server tick.
                if (skipTicks++ >= 10) {
                    skipTicks = 0;
                    sendRemainingTimeUpdate(true);
                }

                for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
                    entityUpdate(player);
                }

                // The boss list is built only while it is empty. Each registered entity class that
                // is a living entity, and whose name holds neither excluded string, is built in
                // dimension 0. Those for which func_184222_aU() is false are kept, and classes
                // whose constructor throws are skipped.
                if (bossMobs.isEmpty()) {
                    for (ResourceLocation rl : EntityList.func_180124_b()) {
                        if (rl != null) {
                            final Class clazz = EntityList.getClass(rl);
                            
                            if((clazz != null && (clazz.toString().contains("kindredlegacy") || clazz.toString().contains("EntityLaser")) || (clazz == null || !EntityLiving.class.isAssignableFrom(clazz)))) {
                                continue;
                            } else {
                                try {
                                    World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0);
                                    EntityLiving entity = (EntityLiving) clazz.getConstructor(World.class).newInstance(world);
                                    if (!entity.func_184222_aU()) {
                                        bossMobs.add(rl.toString());
                                    }
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }

                    // The scanned list is only the config default, and a saved list replaces it.
                    // If the saved list is empty, bossMobs stays empty and the scan runs again on
                    // the next tick.
                    String[] mobs = RecipeScramble.bossesConfig.get("Settings", "Boss Mobs", bossMobs.toArray(new String[bossMobs.size()]), "List of viable boss mobs for boss party").getStringList();
                    bossMobs.clear();
                    bossMobs.addAll(Arrays.asList(mobs));

                    RecipeScramble.bossesConfig.save();
                }
                if (CommandBossParty.bossParty) {
                    // The flag is cleared before spawning, so a failed spawn is not retried every
                    // tick.
                    CommandBossParty.bossParty = false;

                    Class bossClass = EntityList.getClass(new ResourceLocation(bossMobs.get((int) (bossMobs.size() * Math.random()))));

                    World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0);

                    try {
                        EntityLiving entity = (EntityLiving) bossClass.getConstructor(World.class).newInstance(world);

                        entity.func_70107_b(CommandBossParty.blockpos.func_177958_n(), CommandBossParty.blockpos.func_177956_o(), CommandBossParty.blockpos.func_177952_p());
                        entity.func_96094_a("Boss Party " + entity.func_70005_c_());
                        Chunk chunk = world.func_175726_f(CommandBossParty.blockpos);
                        // The target chunk is loaded before the entity is added to the world.
                        if (!chunk.func_177410_o()) {
                            System.out.println("Not Loaded...");
                            world.func_72863_F().func_186025_d(chunk.field_76635_g, chunk.field_76647_h);
                        }
                        world.func_72838_d(entity);
                    } catch (Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void advancementEvent(AdvancementEvent evt) {
        boolean keepCraftingTableAndWood = RecipeScramble.settings.getBoolean("keepCraftingTableAndWood", "Settings", false, "Scramble crafting table and planks.");
        EntityPlayer player = evt.getEntityPlayer();

        // Only recipe-unlock advancements ("minecraft:recipes...") with a "has_the_recipe"
        // criterion are handled.
        if (!(evt.getAdvancement().func_192067_g().toString().startsWith("minecraft:recipes")) || !(evt.getAdvancement().func_192073_f().containsKey("has_the_recipe"))) {
            return;
        }

        AdvancementRewards rewards = evt.getAdvancement().func_192072_d();
        List<IRecipe> list = new ArrayList<>();
        // The recipe ids are read reflectively from the private "recipes" field of
        // AdvancementRewards.
        ResourceLocation[] recipes = (ResourceLocation[]) ReflectionUtils.getPrivateFieldValue(AdvancementRewards.class, rewards, "recipes");

        if (recipes != null) {
            for (ResourceLocation rl : recipes) {
                // While the setting is false, recipes whose id contains "workbench" are never
                // locked. A recipe is locked only for a player who already has an entry in
                // unlocked and only if that entry lacks the recipe. A player with no entry gets
                // nothing locked.
                if ((keepCraftingTableAndWood || !rl.toString().toLowerCase().contains("workbench")) &&
                        unlocked.containsKey(player.func_110124_au().toString()) && !unlocked.get(player.func_110124_au().toString()).contains(rl)) {
                    list.add(ForgeRegistries.RECIPES.getValue(rl));
                }
            }
        }

        if (!list.isEmpty()) {
            RecipeScramble.proxy.lockRecipes(player, list);
        }

        // The event is cancelled whenever it can be, whether or not anything was locked.
        if (evt.isCancelable()) {
            evt.setCanceled(true);
        }
    }
}
