/*
 * Randomizes many parts of play through Forge event subscribers. Blocks that freeze, grow or are
 * bonemealed can become random craftable blocks. Drops, fishing, milking and hopper transfers can
 * turn into random items, projectiles and newborn mobs can be swapped for random types, and portal
 * travel is remapped between dimensions. Most candidate pools (craftable items, block states,
 * swords, projectile classes, mobs) are static lists built lazily on first use by
 * populateCraftableItems, populateCraftableBlocks and similar emptiness checks, and the handlers
 * then share them. Per-player timed scroll effects live in static maps keyed by player UUID
 * string; entityUpdate counts them down, and serverTickEvent calls it once per tick for each
 * online player alongside the boss-bar timers. worldLoadEvent must run for dimension 0 before
 * worldSaveEvent, since it sets the save files and reads unlocked recipes, smelting unlocks,
 * hopper and dropper positions and party state back into these fields.
 */
package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import com.google.common.collect.Multimap;
import java.io.File;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.minecraft.block.Block;
import net.minecraft.block.BlockCauldron;
import net.minecraft.block.BlockGrass;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.Explosion;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.BonemealEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.terraingen.SaplingGrowTreeEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fluids.FluidEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.calvetia.utils.ReflectionUtils;
import java.util.Arrays;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.common.registry.VillagerRegistry;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayDeque;
import java.util.Collection;
import net.minecraft.block.BlockCommandBlock;
import net.minecraft.block.BlockDynamicLiquid;
import net.minecraft.block.BlockEmptyDrops;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockPortal;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemAir;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.potion.Potion;
import net.minecraft.util.NonNullList;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.util.math.Vec3d;
import com.google.common.collect.ImmutableMap;
import it.unimi.dsi.fastutil.ints.IntSortedSet;
import java.io.IOException;
import java.io.FileReader;
import java.io.FileWriter;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockStem;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.world.DimensionType;
import net.minecraft.world.Teleporter;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootEntryTable;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.village.MerchantRecipe;
import io.netty.util.internal.ConcurrentSet;
import java.util.Collections;
import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraft.network.play.server.SPacketUpdateBossInfo;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.calvetia.utils.MiscUtils;
import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntityDropper;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

public class EventHandler {


    /**
     * Recent hopper-scramble keys, each "x:y:z:slot:stack text", written by shuffleItem. A key
     * already present blocks another roll for the same stack in the same slot. Once 1024 newer
     * keys have been offered, the oldest drops out and that stack can be rolled again.
     */
    EvictingQueue<String> log = EvictingQueue.create(1024);
    /**
     * Recipes each player may use, keyed by the player's UUID string; itemCraftedEvent also adds
     * item registry names here. worldSaveEvent writes this map as JSON and worldLoadEvent reads it
     * back, expecting every location as an object with resourceDomain and resourcePath keys.
     */
    public static Map<String, Set<ResourceLocation>> unlocked = new ConcurrentHashMap<String, Set<ResourceLocation>>();
    /**
     * Timed scroll effects map a UUID string to the ticks left. Having a key is what turns the
     * effect on. entityUpdate lowers the count by one per server tick and removes the key once it
     * falls below zero, so a start of 1800 lasts 1801 ticks.
     */
    public static Map<String, Integer> randomprojectileMap = new HashMap<String, Integer>();
    public static Map<String, Integer> randomenchantMap = new HashMap<String, Integer>();
    /**
     * While a player has an entry here, harvestDropsEvent copies every drop of the blocks that
     * player harvests.
     */
    public static Map<String, Integer> dupeHarvestMap = new HashMap<String, Integer>();
    /**
     * Set by worldLoadEvent from the overworld save directory and used by worldSaveEvent; they
     * stay null until the first overworld load.
     */
    File unlockedFile;
    File unlockedSmeltingFile;
    File hoppersFile;
    File droppersFile;
    /**
     * Keys are "registryName|damage", e.g. "minecraft:wool|3". entityUpdate unlocks every listed
     * recipe for a player who carries a matching stack.
     */
    public static Map<String, Set<ResourceLocation>> itemRecipeLookup = new HashMap<String, Set<ResourceLocation>>();
    Deque<Runnable> runlater = new ConcurrentLinkedDeque<Runnable>();
    /**
     * Built by populateCraftableItems, which replaces these lists wholesale, so read the field at
     * each use rather than keeping an earlier reference. An empty craftableItemStacks is the "not
     * built yet" test.
     */
    public static List<ItemStack> allItemStacks = new ArrayList<ItemStack>();
    public static List<ItemStack> craftableItemStacks = new ArrayList<ItemStack>();
    public static List<ItemStack> uncraftableItemStacks = new ArrayList<ItemStack>();
    public static List<ItemStack> crapItemStacks = new ArrayList<ItemStack>();
    /**
     * Block states handed out as random blocks; an empty list makes populateCraftableBlocks build
     * it.
     */
    public static List<IBlockState> craftableBlockStates = new ArrayList<IBlockState>();
    /**
     * Projectile classes for arrowLoose, one pool per branch, built on first use from the entity
     * registry. A class whose construction throws is dropped from its pool.
     */
    public static List<Class> arrows = new ArrayList<Class>();
    public static List<Class> throwables = new ArrayList<Class>();
    public static List<Class> projectiles = new ArrayList<Class>();
    /**
     * Substrings matched case-insensitively against item registry names; entityUpdate sets any
     * matching inventory or off-hand stack to a count of zero.
     */
    public static Set<String> bannedItems = new HashSet<String>();
    public static Set<String> ignoredItems = new HashSet<String>();
    /**
     * Substrings matched against the lowercased class text of entities. Matching entities are
     * killed on joining a world and kept out of the dupe-party mob pool and the projectile pools.
     */
    public static Set<String> bannedEntites = new HashSet<String>();
    /**
     * Items treated as low-value. Hopper scrambling skips them, and populateCraftableItems turns
     * them into crapItemStacks, the main prize pool for rain and hopper rolls.
     */
    public static Set<Item> crapItemList = new HashSet<Item>();

    /**
     * Messages waiting to go to each player, keyed by UUID string. playerLoggedInEvent starts an
     * empty deque, and entityUpdate sends one message per sync pass; passes come every third
     * update after a starting delay.
     */
    static Map<String, Deque<IMessage>> toSync = new HashMap<String, Deque<IMessage>>();
    static Map<String, Map<ResourceLocation, Long>> timings = new HashMap<String, Map<ResourceLocation, Long>>();
    /**
     * Block-walk effect: UUID string to the ticks left, counted down in entityUpdate like the
     * scroll maps above.
     */
    public static Map<String, Integer> blockWalkMap = new HashMap<String, Integer>();

    /**
     * Registry names of recipes that produce a non-empty stack, filled once by entityUpdate and
     * scanned for the inventory-based unlock.
     */
    public static final Set<ResourceLocation> ALLRECIPES = new HashSet<ResourceLocation>();

    Set added = new HashSet();

    /**
     * Spawn entries with weight 50 and a group size of exactly one.
     */
    Biome.SpawnListEntry slotMachineEntry = new Biome.SpawnListEntry(EntitySlotMachine.class, 50, 1, 1);
    Biome.SpawnListEntry spinnerEntry = new Biome.SpawnListEntry(EntitySpinner.class, 50, 1, 1);
    Biome.SpawnListEntry vendingMachineEntry = new Biome.SpawnListEntry(EntityVendingMachine.class, 50, 1, 1);

    /**
     * Dimension id to the x, y, z of recorded hoppers and droppers; worldTickEvent polls them each
     * world tick and drops positions that no longer hold the block. Integer[] elements compare by
     * identity in a HashSet, so equal coordinates are stored only once only where the adding code
     * compares contents first, as PlayerInteractEvent does with MiscUtils.areArraysEqual.
     */
    Map<Integer, Set<Integer[]>> hoppers = new HashMap<Integer, Set<Integer[]>>();
    Map<Integer, Set<Integer[]>> droppers = new HashMap<Integer, Set<Integer[]>>();

    /**
     * Rescales each explosion to a random size below twice its own. The private size field is
     * doubled and multiplied by Math.random(), so a size of 4.0 becomes anything in [0, 8). The
     * handler takes the base event type, so each explosion event posted for the same explosion
     * rescales the value that is already changed.
     */
    @SubscribeEvent
    public void explosionEvent(ExplosionEvent evt) {
        // Any failure of the reflective read or write is swallowed, and the explosion keeps the
        // size it had.
        try {
            Explosion exp = evt.getExplosion();
            float size = (float) ReflectionUtils.getPrivateFieldValue(Explosion.class, exp, "size");
            size *= 2;
            size *= Math.random();
            ReflectionUtils.setPrivateFieldValue(Explosion.class, exp, "size", size);
        } catch (Throwable e) {
        }
    }

    /**
     * Default-recipe scroll timers. serverTickEvent ticks only the first one and drops it when it
     * runs out, so queued scrolls run one after another and their remaining ticks add up.
     */
    public static List<BossBarTimer> defaultrecipescrollTimes = new ArrayList<BossBarTimer>();

    /**
     * Detects a stack that turned into Items.field_151054_z between two right-clicks and may swap
     * it for a random craftable item. One set of last* fields serves the whole server, so a click
     * by another player restarts the tracking.
     */
    @SubscribeEvent
    public void rightClickItem(PlayerInteractEvent.RightClickItem evt) {
        // Skips when the player's world has its field_72995_K flag set.
        if (!evt.getEntityPlayer().field_70170_p.field_72995_K) {
            // This is the first click from this player, or the first after another player's click.
            // It remembers the player, the stack, the time and the selected slot number for the
            // next click.
            if (lastP != evt.getEntityPlayer()) {
                lastP = evt.getEntityPlayer();
                lastHeld = evt.getItemStack();
                lastT = System.currentTimeMillis();
                lastSlot = evt.getEntityPlayer().field_71071_by.field_70461_c;
            } else {
                // Triggers when the remembered stack was some other item, the stack now used is
                // Items.field_151054_z, and the slot number has not changed.
                if (lastHeld.func_77973_b() != Items.field_151054_z && evt.getItemStack().func_77973_b() == Items.field_151054_z && lastSlot == evt.getEntityPlayer().field_71071_by.field_70461_c) {
                    // Requires both a window of 2000 ms since the remembered click and a roll
                    // against the "Scramble Bowls" setting, default 0.15.
                    if (System.currentTimeMillis() - lastT < 2000 && Math.random() < RecipeScramble.settings.get("Settings", "Scramble Bowls", 0.15, "Odds that a bowl will scramble after eating soup/stew").getDouble(0.15)) {
                        populateCraftableItems();
                        // The index is floor(random × size), from 0 to size − 1. A copy is placed,
                        // so the shared pool entry is never the stack in the hand.
                        evt.getEntityPlayer().func_184611_a(EnumHand.MAIN_HAND, craftableItemStacks.get((int) (Math.random() * (float) craftableItemStacks.size())).func_77946_l());
                    }
                    // Returns without refreshing the last* fields, so they keep describing the
                    // click before this one.
                    return;
                }
                // Any other click by the same player becomes the new reference point.
                lastP = evt.getEntityPlayer();
                lastHeld = evt.getItemStack();
                lastT = System.currentTimeMillis();
                lastSlot = evt.getEntityPlayer().field_71071_by.field_70461_c;
            }
        }
    }

    /**
     * Bonemeal on grass makes eight tries, each with a 10% chance (0.8 expected), to grow a random
     * craftable block on nearby grass.
     */
    @SubscribeEvent
    public void bonemealEvent(BonemealEvent evt) {
        // Skips when the world's field_72995_K flag is set.
        if (!evt.getWorld().field_72995_K) {
            BlockPos bp = evt.getPos();
            IBlockState ibs = evt.getEntityPlayer().field_70170_p.func_180495_p(bp);

            // Built before the grass check so craftableBlockStates is ready for the loop below.
            populateCraftableBlocks();

            if (ibs.func_177230_c() instanceof BlockGrass) {
                for (int i = 0; i < 8; i++) {
                    if (Math.random() < 0.1) {
                        // The column lies within [−3, 3) of the target in x and z, one block above
                        // it, and BlockPos rounds the offsets down to whole blocks.
                        BlockPos spot = new BlockPos(bp.func_177958_n() + Math.random() * 6 - 3, bp.func_177956_o() + 1, bp.func_177952_p() + Math.random() * 6 - 3);
                        // If the first candidate fails func_175623_d, the next try is one block
                        // higher; if that also fails, one block below the first candidate. With
                        // the target at y 64, the candidates are 65, 66 and 64.
                        if (!evt.getEntityPlayer().field_70170_p.func_175623_d(spot)) {
                            spot = new BlockPos(spot.func_177958_n(), spot.func_177956_o() + 1, spot.func_177952_p());
                        }
                        if (!evt.getEntityPlayer().field_70170_p.func_175623_d(spot)) {
                            spot = new BlockPos(spot.func_177958_n(), spot.func_177956_o() - 2, spot.func_177952_p());
                        }
                        // A spot is used only if it passes func_175623_d and stands on a
                        // BlockGrass.
                        if (evt.getEntityPlayer().field_70170_p.func_175623_d(spot)) {
                            BlockPos belowSpot = new BlockPos(spot.func_177958_n(), spot.func_177956_o() - 1, spot.func_177952_p());
                            IBlockState belowState = evt.getEntityPlayer().field_70170_p.func_180495_p(belowSpot);
                            // The anonymous Runnable needs an effectively final copy of the spot.
                            final BlockPos finalSpot = spot;
                            if (belowState.func_177230_c() instanceof BlockGrass) {
                                IBlockState newState = craftableBlockStates.get((int) (craftableBlockStates.size() * Math.random()));
                                // The block change itself is passed to the server instance with
                                // func_152344_a rather than made inside the event.
                                FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(new Runnable() {
                                    @Override
                                    public void run() {
                                        evt.getEntityPlayer().field_70170_p.func_175656_a(finalSpot, newState);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Left-clicking a face whose neighbouring block on that side is CommonProxy.alterfire removes
     * that alterfire block, provided func_175151_a allows the player to act at that position with
     * the held stack.
     */
    @SubscribeEvent
    public void leftClick(PlayerInteractEvent.LeftClickBlock evt) {
        // Does nothing when another handler has set the use-block result to DENY.
        if (evt.getUseBlock() != Event.Result.DENY) {
            EntityPlayer player = evt.getEntityPlayer();
            // A null face is read as UP, so the block above the clicked one is checked.
            EnumFacing face = evt.getFace() == null ? EnumFacing.UP : evt.getFace();
            BlockPos pos = evt.getPos().func_177972_a(face);
            IBlockState ibs = evt.getWorld().func_180495_p(pos);
            Block block = ibs.func_177230_c();
            if (block == CommonProxy.alterfire && player.func_175151_a(pos, face, player.func_184586_b(evt.getHand()))) {
                // The block is removed and func_180498_a posted only where field_72995_K is false;
                // the cancel below runs on both sides.
                if (!evt.getWorld().field_72995_K) {
                    evt.getWorld().func_180498_a(null, 1009, pos, 0);
                    evt.getWorld().func_175698_g(pos);
                }
                // Cancelling, on both sides, ends the rest of this click's handling.
                if (evt.isCancelable()) {
                    evt.setCanceled(true);
                }
            }
        }
    }
    /**
     * Re-entry guard. It is true only while saplingGrowTreeEvent grows its replacement sapling, so
     * the event that this growth posts is ignored.
     */
    boolean skipGrow = false;

    /**
     * Replaces any growing sapling with a random sapling type and state, grows that one instead,
     * then re-sets the blocks around it. The sapling list is rebuilt from the block registry on
     * every call.
     */
    @SubscribeEvent
    public void saplingGrowTreeEvent(final SaplingGrowTreeEvent evt) {
        if (skipGrow) {
            return;
        }

        Iterator<Block> blockit = Block.field_149771_c.iterator();
        List<BlockSapling> saplings = new ArrayList<BlockSapling>();

        while (blockit.hasNext()) {
            Block block = blockit.next();
            if (block instanceof BlockSapling) {
                saplings.add((BlockSapling) block);
            }
        }

        // floor(random × count) gives an index from 0 to count − 1; the registry must hold at
        // least one BlockSapling.
        BlockSapling newSapling = saplings.get((int) (saplings.size() * Math.random()));
        List<IBlockState> states = new ArrayList<IBlockState>();
        // Takes all valid states of the chosen block, with its default state as the fallback when
        // that list is empty.
        states.addAll(newSapling.func_176194_O().func_177619_a());
        if (states.isEmpty()) {
            states.add(newSapling.func_176223_P());
        }

        // The chosen state is written first so the growth call below reads it back from the world.
        evt.getWorld().func_175656_a(evt.getPos(), states.get((int) (states.size() * Math.random())));

        // grow a random sapling in place without re-entering this handler
        skipGrow = true;
        newSapling.func_176476_e(evt.getWorld(), evt.getPos(), evt.getWorld().func_180495_p(evt.getPos()), evt.getRand());
        skipGrow = false;

        // shortly afterwards, re-set every block around the tree to force a refresh
        for (int x = -4; x <= 4; x++) {
            // The box covers x and z from −4 to 4 and y from 0 to 10 above the sapling: 9 × 9 × 11
            // = 891 positions, each with its own thread.
            for (int z = -4; z <= 4; z++) {
                for (int y = 0; y <= 10; y++) {
                    // Read now, right after growth, so the restore puts back the grown tree and
                    // not the old area.
                    final IBlockState saved = evt.getWorld().func_180495_p(evt.getPos().func_177982_a(x, y, z));
                    final int _x = x;
                    final int _y = y;
                    final int _z = z;
                    // Each thread waits 50 ms and then passes the restore to the server instance
                    // with func_152344_a, so the world is not changed from this thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // Clears the block, writes the saved state back and calls
                                        // func_184138_a with air as the old state; any failure is
                                        // swallowed.
                                        evt.getWorld().func_175698_g(evt.getPos().func_177982_a(_x, _y, _z));
                                        evt.getWorld().func_175656_a(evt.getPos().func_177982_a(_x, _y, _z), saved);
                                        evt.getWorld().func_184138_a(evt.getPos().func_177982_a(_x, _y, _z), Blocks.field_150350_a.func_176223_P(), saved, 3);
                                    } catch (Throwable e) {
                                    }
                                }
                            });
                        }
                    }).start();
                }
            }
        }
    }

    /**
     * Right-clicking any part of a complete altar lights it. Otherwise a right-click may pop a
     * random item out of a cauldron that is being filled.
     */
    @SubscribeEvent
    public void placeBlockEvent(PlayerInteractEvent.RightClickBlock evt) {
        // Server side only; skips when field_72995_K is set.
        if (!evt.getWorld().field_72995_K) {
            BlockPos anvil = evt.getPos();
            // isAlter returns the anvil position of a complete altar around the clicked block, or
            // null.
            BlockPos fire = isAlter(evt.getWorld(), evt.getPos());
            if (fire != null) {
                // fire ends up one above the anvil, which is also the block set to alterfire
                // below.
                anvil = fire;
                fire = anvil.func_177984_a();

                // The altar is lit only when that spot passes func_175623_d. First, the players
                // found through ALTERFIRE_AABB shifted onto the spot get the message.
                if (evt.getWorld().func_175623_d(fire)) {
                    evt.getWorld().func_72872_a(EntityPlayer.class, TileEntityAlterFire.ALTERFIRE_AABB.func_186670_a(fire)).forEach((player) -> {
                        player.func_145747_a(new TextComponentString("Waiting for your sacrifice..."));
                    });
                    evt.getWorld().func_175656_a(anvil.func_177982_a(0, 1, 0), CommonProxy.alterfire.func_176223_P());
                }
                // Cancelled whether or not the altar was lit, so a click on any part of a complete
                // altar is not handled further.
                if (evt.isCancelable()) {
                    evt.setCanceled(true);
                }
            } else if (RecipeScramble.settings.get("Settings", "Random Cauldron Chance", 0.15, "Odds that a random item will spawn when filling a cauldron").getDouble(0.15) > Math.random()) {
                IBlockState block = evt.getWorld().func_180495_p(evt.getPos());
                ItemStack is = evt.getItemStack();
                // Needs Blocks.field_150383_bp clicked with Items.field_151131_as held, and a
                // field_176591_a value below 3.
                if (block.func_177230_c() == Blocks.field_150383_bp && is.func_77973_b() == Items.field_151131_as && block.func_177229_b(BlockCauldron.field_176591_a).intValue() < 3) {
                    populateCraftableItems();
                    // Spawns a copy of a random craftable stack at the block's centre.
                    ItemStack newis = craftableItemStacks.get((int) (craftableItemStacks.size() * Math.random())).func_77946_l();
                    EntityItem ei = new EntityItem(evt.getWorld(), evt.getPos().func_177958_n() + .5, evt.getPos().func_177956_o() + .5, evt.getPos().func_177952_p() + .5, newis);
                    // Keeps 10% of the item's random horizontal motion and gives it an upward
                    // speed of 0.3.
                    ei.field_70159_w *= 0.1;
                    ei.field_70179_y *= 0.1;
                    ei.field_70181_x = 0.3;
                    evt.getWorld().func_72838_d(ei);
                }
            }
        }
    }

    @SubscribeEvent
    public void fluidEvent(FluidEvent event) {
        System.out.println("fluidEvent");
    }

    /**
     * Player who just used an Items.field_151133_ar holding no fluid on a cow. entityUpdate gives
     * that player the result on their next update and clears the field. One field serves all
     * players, so a later player in the same tick replaces an earlier one.
     */
    EntityPlayer milkingPlayer = null;
    /**
     * Position of the last placed Blocks.field_150432_aD, which neighborNotifyEvent compares
     * against.
     */
    BlockPos lastPlaced;
    /**
     * Last right-click seen by rightClickItem: the player, the stack, the time in ms and the
     * selected slot number.
     */
    EntityPlayer lastP;
    ItemStack lastHeld;
    long lastT;
    int lastSlot;

    /**
     * True when the selected main-inventory slot holds a masked weapon. A randomweaponscroll stack
     * is turned into one on the spot. It gets the "Random Weapon" name when func_82837_s is false,
     * a new tag if it has none, and IsMasked set to true, so this check also changes the stack.
     */
    public static boolean holdingMasked(EntityPlayer player) {
        // Reads the main inventory list at index field_70461_c, never the off hand.
        ItemStack held = player.field_71071_by.field_70462_a.get(player.field_71071_by.field_70461_c);
        if (held.func_77973_b() == CommonProxy.randomweaponscroll) {
            if (!held.func_82837_s()) {
                held.func_151001_c("Random Weapon");
            }
            if (!held.func_77942_o()) {
                held.func_77982_d(new NBTTagCompound());
            }
            held.func_77978_p().func_74757_a("IsMasked", true);
            return true;
        } else if (held.func_77942_o() && held.func_77978_p().func_74764_b("IsMasked") && held.func_77978_p().func_74767_n("IsMasked")) {
            return true;
        }
        return false;
    }
    /**
     * MaskType to a template stack, built on first request and kept for the session; the templates
     * are only read for attributes and enchantments.
     */
    static Map<String, ItemStack> maskedMap = new HashMap<String, ItemStack>();

    /**
     * Turns the held stack's MaskType into the stack whose attack values a masked weapon borrows.
     * The stack must have a tag, which holds for every stack that holdingMasked accepts.
     */
    static ItemStack getMasked(ItemStack held) {
        // No MaskType means "infinity". The value is lowercased, so "Buster" and "buster" share
        // one entry.
        String type = "infinity";
        if (held.func_77978_p().func_74764_b("MaskType")) {
            type = held.func_77978_p().func_74779_i("MaskType").toLowerCase();
        }
        if (!maskedMap.containsKey(type)) {
            if (type.equals("infinity")) {
                maskedMap.put(type, new ItemStack(CommonProxy.masked));
            } else if (type.equals("buster")) {
                maskedMap.put(type, new ItemStack(CommonProxy.bustersword));
            } else if (type.equals("greatsword")) {
                maskedMap.put(type, new ItemStack(CommonProxy.greatsword));
            } else if (type.equals("trident")) {
                maskedMap.put(type, new ItemStack(CommonProxy.trident));
            } else if (type.equals("kiritosword")) {
                maskedMap.put(type, new ItemStack(CommonProxy.kiritosword));
            } else if (type.equals("energyweapon")) {
                maskedMap.put(type, new ItemStack(CommonProxy.energyweapon));
            } else {
                // Any other text is passed to GameRegistry.makeItemStack as an item name, with
                // meta 0 and count 1, e.g. "minecraft:iron_sword" from getRandomSword. Whatever it
                // returns is cached too.
                maskedMap.put(type, GameRegistry.makeItemStack(type, 0, 1, null));
            }
        }
        return maskedMap.get(type);
    }

    /**
     * Items found to carry the attack modifier, built once by getRandomSword.
     */
    static List<Item> swords = new ArrayList<Item>();

    /**
     * Scans the whole item registry on the first call and picks uniformly from the result on every
     * call.
     */
    public static Item getRandomSword() {
        if (swords.isEmpty()) {
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                ItemStack is = new ItemStack(item);
                // Reads the main-hand modifiers of a fresh default stack, so an item is judged by
                // its default form only.
                Multimap<String, AttributeModifier> multimap = is.func_111283_C(EntityEquipmentSlot.MAINHAND);
                if (!multimap.isEmpty()) {
                    for (Map.Entry<String, AttributeModifier> entry : multimap.entries()) {
                        // items carrying the attack damage modifier count as weapons
                        if (entry.getValue().func_111167_a().toString().equalsIgnoreCase("CB3F55D3-645C-4F38-A497-9C13A33DB5CF")) {
                            // break leaves after the first matching modifier, so each item is
                            // added at most once.
                            swords.add(item);
                            break;
                        }
                    }
                }
            }
        }
        return swords.get((int) (Math.random() * swords.size()));
    }

    static List<Item> adminSwords = new ArrayList<Item>();

    /**
     * The list is built once, on the first call, from every registered item of the adminweapons
     * mod. Without that mod it stays empty and a random sword is returned instead.
     */
    public static Item getRandomAdminSword() {
        if (adminSwords.isEmpty()) {
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                if (item.getRegistryName().func_110624_b().equals("adminweapons")) {
                    adminSwords.add(item);
                }
            }
        }
        if (adminSwords.isEmpty()) {
            return getRandomSword();
        }
        return adminSwords.get((int) (Math.random() * adminSwords.size()));
    }

    /**
     * A player hitting with a masked weapon deals the damage of the weapon named by MaskType, then
     * the mask is re-rolled for the next hit; the held stack also takes wear.
     */
    @SubscribeEvent
    public void livingHurtEvent(LivingHurtEvent event) {
        // Server only, and only for damage whose type text is "player" with a player as the source
        // entity.
        if (!event.getEntity().field_70170_p.field_72995_K && event.getSource().field_76373_n.equals("player")) {
            Entity entity = event.getSource().func_76346_g();
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                if (holdingMasked(player)) {
                    // Wear per hit is 100 / MaxDamage with integer division. The default 25 costs
                    // 4 points, a MaxDamage of 40 costs 2, and anything above 100 costs none.
                    int damage = 25;
                    if (player.func_184614_ca().func_77942_o() && player.func_184614_ca().func_77978_p().func_74764_b("MaxDamage")) {
                        damage = player.func_184614_ca().func_77978_p().func_74762_e("MaxDamage");
                    }
                    // The stack is cleared when func_96631_a reports true and its damage has
                    // reached its maximum.
                    if (player.func_184614_ca().func_96631_a(100 / damage, new Random(), (EntityPlayerMP) player) && player.func_184614_ca().func_77952_i() >= player.func_184614_ca().func_77958_k()) {
                        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
                    } else {
                        // Looks up the template for the current MaskType, before it is re-rolled
                        // below.
                        ItemStack is = getMasked(player.func_184614_ca());
                        Multimap<String, AttributeModifier> multimap = is.func_111283_C(EntityEquipmentSlot.MAINHAND);
                        if (!multimap.isEmpty()) {
                            for (Map.Entry<String, AttributeModifier> entry : multimap.entries()) {
                                AttributeModifier attributemodifier = entry.getValue();
                                double amount = attributemodifier.func_111164_d();
                                if (attributemodifier.func_111167_a().toString().equalsIgnoreCase("CB3F55D3-645C-4F38-A497-9C13A33DB5CF")) {
                                    // Damage = the template's modifier + func_111125_b of the
                                    // player's field_111264_e attribute + the template's
                                    // enchantment bonus against an undefined creature. For
                                    // example, a modifier of 6, a base of 1 and no enchantment
                                    // give 7.
                                    amount += player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b();
                                    amount += EnchantmentHelper.func_152377_a(is, EnumCreatureAttribute.UNDEFINED);
                                    event.setAmount((float) amount);
                                    // The next hit uses a different random sword. The name is
                                    // reset and a copy of the stack is put back in the main hand.
                                    String type = getRandomSword().getRegistryName().toString();
                                    player.func_184614_ca().func_77978_p().func_74778_a("MaskType", type);
                                    player.func_184614_ca().func_151001_c("Random Weapon");
                                    player.func_184611_a(EnumHand.MAIN_HAND, player.func_184614_ca().func_77946_l());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Dupe party length in ticks. sendRemainingTimeUpdate lowers it by 10 per call, and
     * getRemainingDupePartyTime reads it at 20 per second. While it is above 0, player kills spawn
     * copies in livingDeath.
     */
    public static long dupePartyTime = 0;


	/**
	 * Takes over the use of an Items.field_151133_ar that holds no fluid on a cow: the vanilla
	 * handling is cancelled and one item is used up. entityUpdate later adds the result to the
	 * player's inventory.
	 */
	@SubscribeEvent
	public void playerInteractEntityEvent(PlayerInteractEvent.EntityInteract event) {
		if (event.getTarget() != null) {
			if (event.getTarget() instanceof EntityCow) {
				EntityPlayer player = event.getEntityPlayer();
				if (player != null) {
					ItemStack is = player.func_184586_b(event.getHand());
					if (is.func_77973_b() == Items.field_151133_ar) {
						FluidStack fs = FluidUtil.getFluidContained(is);
						// Only a stack with no fluid inside is handled; a filled one passes
						// through.
						if (fs == null) {
							if (event.isCancelable()) {
								event.setCanceled(true);
							}
							// The event is both cancelled and denied, so the cow's own interaction
							// does not run.
							event.setResult(Event.Result.DENY);
							// Only the server side records the player, but both sides shrink the
							// stack, so they agree.
							if (!event.getTarget().field_70170_p.field_72995_K) {
								milkingPlayer = event.getEntityPlayer();
							}
							// One item is removed and a copy written back to the hand; a stack of
							// 1 becomes empty.
							is.func_190920_e(is.func_190916_E() - 1);
							event.getEntityPlayer().func_184611_a(event.getHand(), is.func_77946_l());
						}
					}
				}
			}
		}
	}

	/**
	 * Notes player-placed Blocks.field_150432_aD, and records newly placed hoppers so
	 * worldTickEvent polls them.
	 */
	@SubscribeEvent
	public void placeBlockEvent(BlockEvent.PlaceEvent evt) {
		// neighborNotifyEvent leaves this position out of the ice roll.
		if (evt.getState().func_177230_c() == Blocks.field_150432_aD) {
			lastPlaced = evt.getPos();
		}
		
		// A hopper is recorded only when "Scramble Hoppers" is on and a TileEntityHopper stands at
		// the spot.
		if (RecipeScramble.settings.get("Settings", "Scramble Hoppers", true, "Should hopper items have a chance of being scramble on item transfer").getBoolean(true)) {
			if (evt.getPlacedBlock().func_177230_c() == Blocks.field_150438_bZ) {
				TileEntity te = evt.getWorld().func_175625_s(evt.getPos());
				if (te instanceof TileEntityHopper) {
					if (!hoppers.containsKey(te.func_145831_w().field_73011_w.getDimension())) {
						hoppers.put(te.func_145831_w().field_73011_w.getDimension(), new HashSet());
					}
					// Added without a contents check, so a position recorded twice is stored
					// twice.
					Integer[] pos = new Integer[3];
					pos[0] = evt.getPos().func_177958_n();
					pos[1] = evt.getPos().func_177956_o();
					pos[2] = evt.getPos().func_177952_p();
					hoppers.get(te.func_145831_w().field_73011_w.getDimension()).add(pos);
				}
			}
		}
	}

	/**
	 * Expands blocks into the states that random placement picks from. Each block adds every state
	 * plus its default once more. A block with 4 states gives 5 entries, and its default is twice
	 * as likely.
	 */
	public static List<IBlockState> cleanUpBlocks(List<Block> list) {
		List<IBlockState> ret = new ArrayList<>();
		for (Block block : list) {
			// Blocks whose text contains the listed substring are left out.
			if (block.toString().toLowerCase().contains("skulker")) {
				continue;
			}
			ret.addAll(block.func_176194_O().func_177619_a());
			ret.add(block.func_176223_P());
		}
		return ret;
	}
	
	/**
	 * Altar template: the offset from a point one block above the anvil to the block that must
	 * stand there, thirteen parts in all. Built on the first isAlter call.
	 */
	Map<BlockPos, Block> parts = new HashMap();
	
	/**
	 * Living classes the dupe party may spawn instead of a copy, built on first need.
	 */
	public static List<Class> mobs = new ArrayList();
	
	/**
	 * Gives each constructed entity an ErrorCheckingEntityDataManager in place of its private
	 * dataManager field and initialises it. The instanceof test keeps an already replaced manager
	 * from being wrapped again.
	 */
	@SubscribeEvent
	public void livingConstruct(EntityEvent.EntityConstructing event) {
		if(!(event.getEntity().func_184212_Q() instanceof ErrorCheckingEntityDataManager)){
			ReflectionUtils.setPrivateFieldValue(Entity.class, event.getEntity(), "dataManager", new ErrorCheckingEntityDataManager(event.getEntity()));
			((ErrorCheckingEntityDataManager)event.getEntity().func_184212_Q()).init();
		}
	}
	
	/**
	 * A dying player forgets up to five recipes. During a dupe party, a living entity killed by a
	 * player leaves two new ones behind.
	 */
	@SubscribeEvent
	public void livingDeath(LivingDeathEvent event) {
		if(event.getEntityLiving() instanceof EntityPlayer){
			EntityPlayer player = (EntityPlayer)event.getEntityLiving();
			// Runs on the server, or on a client for its own player, and only when the player has
			// an unlock set.
			if ((FMLCommonHandler.instance().getEffectiveSide().isServer() || RecipeScramble.proxy.getPlayer() == player) && unlocked.containsKey(player.func_110124_au().toString())) {
				// Picks come from a copy, and each drawn recipe is removed from the copy, so it
				// cannot be drawn twice.
				List<ResourceLocation> list = new ArrayList(unlocked.get(player.func_110124_au().toString()));
				// floor(random × 6) gives 0 to 5 forgotten recipes with equal odds.
				int rand = (int) Math.floor(Math.random() * 6.0);
				for (int i = 0; i < rand; i++) {
					if (list.size() > 0) {
						ResourceLocation randRecipe = list.get((int) Math.floor(Math.random() * list.size()));
						list.remove(randRecipe);
						// A set holds the location once, so the loop removes it in a single pass.
						while (unlocked.get(player.func_110124_au().toString()).contains(randRecipe)) {
							unlocked.get(player.func_110124_au().toString()).remove(randRecipe);
						}
						String message = "You have forgotten a recipe for ";

						// Locations that name no registered recipe are still removed from the set
						// but get no lock or message; the sound thread below still runs.
						IRecipe recipe = ForgeRegistries.RECIPES.getValue(randRecipe);
						if (recipe != null) {
							RecipeScramble.proxy.lockRecipes(player, Arrays.asList(new IRecipe[]{recipe}));
							// The message uses the output's display name, or the recipe path when
							// the output is null or empty.
							if (recipe.func_77571_b() != null && !recipe.func_77571_b().func_190926_b()) {
								message += recipe.func_77571_b().func_82833_r();
							} else {
								message += recipe.getRegistryName().func_110623_a();
							}
							player.func_145747_a(new TextComponentString(message));
						}
						// Each forgotten recipe waits i seconds on its own thread before its sound,
						// so five recipes sound at 0, 1, 2, 3 and 4 s.
						final int num = i;
						new Thread(new Runnable() {
							public void run() {
								try {
									Thread.sleep(1000*num);
								} catch (InterruptedException ex) {
									Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
								}
								Runnable sounds = new Runnable() {
									public void run() {
										player.field_70170_p.func_184148_a(null, player.field_70165_t, player.field_70163_u,
												player.field_70161_v,
												new SoundEvent(new ResourceLocation("recipescramble:removescroll")),
												SoundCategory.MASTER, 1.0F, 1.0F);
										player.field_70170_p.func_184148_a(player, player.field_70165_t, player.field_70163_u,
												player.field_70161_v,
												new SoundEvent(new ResourceLocation("recipescramble:removescroll")),
												SoundCategory.MASTER, 1.0F, 1.0F);
									}
								};
								// A server world is only touched on the server's thread.
								if (!player.field_70170_p.field_72995_K) {
									FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(sounds);
								} else {
									sounds.run();
								}
							}
						}).start();
					}
				}
			}
		} else if(event.getSource().field_76373_n.equals("player") && !event.getEntity().field_70170_p.field_72995_K && event.getEntity() instanceof EntityLiving && dupePartyTime>0){
			// clazz starts as the dead entity's class. The 5% branch may swap it for a random
			// class, and the second spawn uses whichever class it ends as.
			Class clazz = event.getEntity().getClass();
			NBTTagCompound nbt = null;
			try {	
				EntityLiving newEntity = ((EntityLiving)clazz.getConstructor(World.class).newInstance(event.getEntity().field_70170_p));
				// 5% of kills spawn random mobs with no copied data; the other 95% spawn copies of
				// the killed entity that carry its saved NBT.
				if(Math.random()<.05){
					// The pool holds each registered EntityLiving class whose text matches no
					// non-blank banned substring.
					if(mobs.isEmpty()){
						for(ResourceLocation rl : EntityList.func_180124_b()){
							clazz = EntityList.getClass(rl);
							if(clazz == null || !EntityLiving.class.isAssignableFrom(clazz)){
								continue;
							}
							boolean flag = false;
							// The label sits on the if, so break loop leaves the whole scan at the
							// first banned match, with flag already set.
							loop:
							if(!bannedEntites.isEmpty()){
								for(String str : bannedEntites){
									if(str==null || str.trim().isEmpty()){
										continue;
									}
									if(clazz.toString().toLowerCase().contains(str.toLowerCase())){
										flag = true;
										break loop;
									}
								}
							}
							if(flag){
								continue;
							}
							mobs.add(clazz);
						}
					}
					// The random class replaces the first instance and is also used for the second
					// spawn.
					clazz = mobs.get((int) (Math.random() * mobs.size()));
					newEntity = ((EntityLiving)clazz.getConstructor(World.class).newInstance(event.getEntity().field_70170_p));
				} else {
					// Saves the killed entity's NBT without Health, DeathTime and Modifiers, so
					// the copies carry its other saved values.
					nbt = new NBTTagCompound();
					((EntityLiving)event.getEntity()).func_70014_b(nbt);
					nbt.func_82580_o("Health");
					nbt.func_82580_o("DeathTime");
					nbt.func_82580_o("Modifiers");
				}
				// Villager types get a random profession before spawning.
				if(newEntity instanceof EntityVillager){
					VillagerRegistry.setRandomProfession((EntityVillager) newEntity, new Random());
				} else if(newEntity instanceof EntityZombieVillager){
					VillagerRegistry.setRandomProfession((EntityZombieVillager) newEntity, new Random());
				}
				newEntity.func_70107_b(event.getEntity().field_70165_t, event.getEntity().field_70163_u, event.getEntity().field_70161_v);
				event.getEntity().field_70170_p.func_72838_d(newEntity);
				// The data is read after spawning, and then func_70606_j is called with
				// func_110138_aP. A read that throws is printed and the spawned entity is kept.
				if(nbt!=null){
					try {
						System.out.println(nbt);
						newEntity.func_70037_a(nbt);
					} catch(Throwable e){
						e.printStackTrace();
					}
					newEntity.func_70606_j(newEntity.func_110138_aP());
				}
				
				// Second entity: a fresh instance of clazz, with the same handling.
				newEntity = ((EntityLiving)clazz.getConstructor(World.class).newInstance(event.getEntity().field_70170_p));
				if(newEntity instanceof EntityVillager){
					VillagerRegistry.setRandomProfession((EntityVillager) newEntity, new Random());
				} else if(newEntity instanceof EntityZombieVillager){
					VillagerRegistry.setRandomProfession((EntityZombieVillager) newEntity, new Random());
				}
				newEntity.func_70107_b(event.getEntity().field_70165_t, event.getEntity().field_70163_u, event.getEntity().field_70161_v);
				event.getEntity().field_70170_p.func_72838_d(newEntity);
				if(nbt!=null){
					nbt.func_82580_o("Health");
					nbt.func_82580_o("DeathTime");
					nbt.func_82580_o("Modifiers");
					try {
						System.out.println(nbt);
						newEntity.func_70037_a(nbt);
					} catch(Throwable e){
						e.printStackTrace();
					}
					newEntity.func_70606_j(newEntity.func_110138_aP());
				}
				
			} catch(Exception ex){
				// A class that throws while it is built or spawned is dropped from the pool, so it
				// is not drawn again; the log records the failure.
				if(mobs.contains(clazz)){
					mobs.remove(clazz);
				}
				Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	// The mobs that were given the task below; AllowDespawn, a LivingSpawnEvent too, comes again every 32 ticks.
	Set<Entity> playerTargeting = Collections.newSetFromMap(new WeakHashMap<Entity, Boolean>());

	/**
	 * Runs for every LivingSpawnEvent subtype, so one mob can pass through several times;
	 * playerTargeting keeps the added task to one per mob.
	 */
	@SubscribeEvent
	public void zombieSpawnEvent(LivingSpawnEvent event) {
		// Each zombie gets func_98053_h(false) on every spawn event.
		if(event.getEntityLiving() instanceof EntityZombie){
			((EntityZombie)event.getEntityLiving()).func_98053_h(false);
		}
		String name = event.getEntityLiving().getClass().getName();
		// Mobs whose class name contains the listed package are refused outside dimensions −1, 0
		// and 1. The event is cancelled if it can be; otherwise the entity is killed.
		if (name.contains("techguns.entities.npc") && Math.abs(event.getWorld().field_73011_w.getDimension()) > 1) {
			if (event.isCancelable()) {
				event.setCanceled(true);
			} else {
				event.getEntity().func_70106_y();
			}
		}
		// Hostile creatures get a player-targeting task at priority 2, once.
		if(event.getEntityLiving() instanceof IMob && event.getEntityLiving() instanceof EntityCreature && playerTargeting.add(event.getEntityLiving())){
			EntityLiving el = (EntityLiving) event.getEntityLiving();
			el.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget((EntityCreature) el, EntityPlayer.class, true));
		}
	}

	/**
	 * Searches around pos for the altar structure, as laid out and with x and z swapped.
	 * @return the anvil position of a complete altar, or null
	 */
	public BlockPos isAlter(World world, BlockPos pos) {
		// The anvil is at (0, −1, 0), one below the origin. The other parts ring it at its own
		// level, and the x sides also have parts on the two levels above.
		if(parts.isEmpty()){
			parts.put(new BlockPos(0, -1, 0), Blocks.field_150467_bQ);
			parts.put(new BlockPos(-1, -1, 0), Blocks.field_150462_ai);
			parts.put(new BlockPos(1, -1, 0), Blocks.field_150462_ai);
			parts.put(new BlockPos(1, -1, 1), Blocks.field_150331_J);
			parts.put(new BlockPos(-1, -1, 1), Blocks.field_150331_J);
			parts.put(new BlockPos(1, -1, -1), Blocks.field_150331_J);
			parts.put(new BlockPos(-1, -1, -1), Blocks.field_150331_J);
			parts.put(new BlockPos(-1, 0, 0), Blocks.field_150460_al);
			parts.put(new BlockPos(1, 0, 0), Blocks.field_150460_al);
			parts.put(new BlockPos(-1, 1, 0), Blocks.field_150382_bo);
			parts.put(new BlockPos(1, 1, 0), Blocks.field_150382_bo);
			parts.put(new BlockPos(0, -1, 1), Blocks.field_150383_bp);
			parts.put(new BlockPos(0, -1, -1), Blocks.field_150383_bp);
		}
		
		// keys1 and keys2 list the template entries not yet seen under each of the two
		// orientations. An entry leaves its set the first time its block is found at any window
		// shift.
		Set<BlockPos> keys1 = new HashSet();
		keys1.addAll(parts.keySet());
		Set<BlockPos> keys2 = new HashSet();
		keys2.addAll(parts.keySet());
		BlockPos AnvilPos1 = null, AnvilPos2 = null;
		// The template is tried at every shift in a 3 × 5 × 3 window, with x and z from −1 to 1
		// and y from −2 to 2, so pos may be any part of the altar.
		for (int x = -1; x < 2; x++) {
			for (int y = -2; y < 3; y++) {
				for (int z = -1; z < 2; z++) {
					for (Map.Entry<BlockPos, Block> entry : parts.entrySet()) {
						// Orientation 1 is pos + offset + shift.
						BlockPos thisPos1 = new BlockPos(0, 0, 0).func_177971_a(entry.getKey()).func_177971_a(pos).func_177982_a(x, y, z);
						// Orientation 2 swaps x and z in both the offset and the shift.
						BlockPos thisPos2 = new BlockPos(0, 0, 0).func_177971_a(pos).func_177982_a(entry.getKey().func_177952_p(), entry.getKey().func_177956_o(), entry.getKey().func_177958_n()).func_177982_a(z, y, x);
						// remove returns true only once per entry, so the anvil position comes
						// from the first shift at which an anvil is found.
						if (world.func_180495_p(thisPos1).func_177230_c() == entry.getValue() && keys1.remove(entry.getKey())) {
							if (entry.getValue() == Blocks.field_150467_bQ) {
								AnvilPos1 = new BlockPos(thisPos1);
							}
						}
						if (world.func_180495_p(thisPos2).func_177230_c() == entry.getValue() && keys2.remove(entry.getKey())) {
							if (entry.getValue() == Blocks.field_150467_bQ) {
								AnvilPos2 = new BlockPos(thisPos2);
							}
						}
					}
				}
			}
		}
		BlockPos AnvilPos = null;
		// An empty set only shows each part was found at some shift, not all at the same one, so
		// the whole template is checked again from one above the recorded anvil. AnvilPos1 is
		// non-null here, because the anvil entry leaves keys1 only when it is found.
		if (keys1.isEmpty()) {
			BlockPos origin = AnvilPos1.func_177984_a();
			boolean found = true;
			for (java.util.Map.Entry<BlockPos, Block> entry : parts.entrySet()) {
				if (world.func_180495_p(origin.func_177971_a(entry.getKey())).func_177230_c() != entry.getValue()) {
					found = false;
					break;
				}
			}
			if (found) {
				AnvilPos = AnvilPos1;
			}
		}
		// The second orientation is tried only if the first gave no altar, and its recheck also
		// swaps x and z.
		if (AnvilPos == null && keys2.isEmpty()) {
			BlockPos origin = AnvilPos2.func_177984_a();
			boolean found = true;
			for (java.util.Map.Entry<BlockPos, Block> entry : parts.entrySet()) {
				if (world.func_180495_p(origin.func_177982_a(entry.getKey().func_177952_p(), entry.getKey().func_177956_o(), entry.getKey().func_177958_n())).func_177230_c() != entry.getValue()) {
					found = false;
					break;
				}
			}
			if (found) {
				AnvilPos = AnvilPos2;
			}
			return AnvilPos; 
		}
		return AnvilPos;
	}

	/**
	 * On the server, a neighbour update may turn the block into a random craftable one. This
	 * applies to Blocks.field_150432_aD that was not placed by a player, or to
	 * Blocks.field_150431_aC with an EntitySnowman in that block's box. Updates from
	 * Blocks.field_150480_ab are skipped first.
	 */
	@SubscribeEvent
	public void neighborNotifyEvent(BlockEvent.NeighborNotifyEvent evt) {
		if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
			if(evt.getState().func_177230_c() != Blocks.field_150480_ab){
				if (evt.getPos() != lastPlaced && evt.getState().func_177230_c() == Blocks.field_150432_aD) {
					if (RecipeScramble.settings.get("Settings", "Scramble Ice", true, "Should ice have a chance of scrambling when it freezes").getBoolean(true)) {
						// Both "Scramble Ice" and the "Scramble Ice odds" roll (default 0.15) must
						// allow it.
						if (RecipeScramble.settings.get("Settings", "Scramble Ice odds", 0.15, "Odds that ice will scramble when freezing").getDouble(0.15) > Math.random()) {
							populateCraftableBlocks();
							IBlockState newBlockState = craftableBlockStates.get((int) (Math.random() * (float) (craftableBlockStates.size())));
							evt.getWorld().func_175656_a(evt.getPos(), newBlockState);
						}
					}
				} else if (evt.getState().func_177230_c() == Blocks.field_150431_aC && evt.getWorld().func_72872_a(EntitySnowman.class, new AxisAlignedBB(evt.getPos())).size() > 0) {
					// "Scramble Snow golem snow" sets the odds, default 0.15; the golem must be
					// inside the box of the block itself.
					if (RecipeScramble.settings.get("Settings", "Scramble Snow golem snow", 0.15, "Odds that the snow left by snow golems will randomize").getDouble(0.15) > Math.random()) {
						populateCraftableBlocks();
						IBlockState newBlockState = craftableBlockStates.get((int) (Math.random() * (float) (craftableBlockStates.size())));
						evt.getWorld().func_175656_a(evt.getPos(), newBlockState);
					}
				}
			}
		}
	}
	
	/** 
	 * Stops non-players from switching to a non-empty equipment item after their first tick.
	 * @param evt
	 */
	@SubscribeEvent
	public void equipmentChangeEvent(LivingEquipmentChangeEvent evt) {
		if(!evt.getTo().func_190926_b() && !(evt.getEntityLiving() instanceof EntityPlayer) && evt.getEntityLiving().field_70173_aa > 1 && evt.isCancelable()){
			evt.setCanceled(true);
		}
	}

    
    /**
     * Pretty-printing Gson for the dimension remap file; the other save files use a plain Gson.
     */
    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    
    /**
     * The three and nine items chosen for the late scrambled recipes. loadLateScrambledRecipes
     * fills them and saveLateScrambledRecipes writes them, and both arrays go to players in
     * PacketRandomBlockCraftingRecipe.
     */
    Item[] randomBlockRecipe = new Item[3];
    Item[] goldenRecipe = new Item[9];

    /**
     * UUID string to the smelting inputs a player has unlocked. worldSaveEvent stores each stack
     * as "registryName:0", which worldLoadEvent splits into three parts.
     */
    private static Map<String, Set<ItemStack>> unlockedFurnaceRecipes = new HashMap();
    
    /**
     * Builds craftableBlockStates once from the recipe item names. A name counts only when it maps
     * to an ItemBlock whose block passes the filters below.
     */
    public static void populateCraftableBlocks() {
        
        if (craftableBlockStates.isEmpty()) {
            List<Block> craftableBlocks = new ArrayList();
            // Each entry of RecipeScramble.recipeItems is read as a ResourceLocation.
            for (String str : RecipeScramble.recipeItems) {
                Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(str));
                
                if (item instanceof ItemBlock) {
                    Block block = ((ItemBlock) item).func_179223_d();
                    // The block needs func_149682_b below 32768 and func_149703_v true. It must
                    // not be a liquid, command block, BlockEmptyDrops or portal, whether by class
                    // or by "Portal" in its class text.
                    if (block != null && Block.func_149682_b(block) < 32768 && !(block instanceof BlockLiquid) && !(block instanceof BlockCommandBlock) && !(block instanceof BlockEmptyDrops) && 
                            !(block instanceof BlockPortal) && !(block.getClass().toString().contains("Portal")) && (block.func_149703_v())) {
                        craftableBlocks.add(block);
                    }
                }
            }
            // List.remove drops only the first occurrence of each of these two blocks.
            craftableBlocks.remove(Blocks.field_150483_bI);
            craftableBlocks.remove(Blocks.field_150357_h);
            Iterator<Block> it = craftableBlocks.iterator();
            while (it.hasNext()) {
                Block b = it.next();
                // Blocks whose class text contains the listed mod package are removed.
                if (b.getClass().toString().contains("secretroomsmod")) {
                    it.remove();
                }
            }
            
            // If nothing passes, the list stays empty and the whole build runs again on the next
            // call.
            craftableBlockStates = cleanUpBlocks(craftableBlocks);
        }
    }

    /**
     * Turns items into stacks for the random pools. Each item gives its default stack; when
     * skipBlocks is set, it also gives its distinct creative-tab variants whose text lacks
     * "tile.". With skipBlocks false, only default stacks are produced and ItemBlock items are
     * kept.
     */
    public static List<ItemStack> cleanUpItems(Collection<Item> list, boolean skipBlocks) {
        
        List<ItemStack> ret = new ArrayList();
        Iterator<Item> it = list.iterator();
        while (it.hasNext()) {
            try {
                Item item = it.next();
                if (!(item instanceof ItemAir) && (!skipBlocks || !(item instanceof ItemBlock))) {
                    // ItemStack does not override equals, so this set only drops the same object
                    // seen twice; the real duplicate check is against ret below.
                    Set<ItemStack> all = new HashSet();

                    // func_150895_a fills temp with the item's variants for each tab the item
                    // lists.
                    if (item.getCreativeTabs() != null) {
                        for (CreativeTabs tab : item.getCreativeTabs()) {
                            if (tab != null) {
                                NonNullList<ItemStack> temp = NonNullList.func_191196_a();
                                item.func_150895_a(tab, temp);
                                all.addAll(temp);
                            }
                        }
                    }
                    
                    // The default stack goes in first, so a variant equal to it is skipped below.
                    ret.add(new ItemStack(item));

                    // Each variant is compared with every stack collected so far, so the cost
                    // grows with the size of ret.
                    for (ItemStack is : all) {

                        boolean flag = false;
                        for (ItemStack existing : ret) {
                            if (ItemStack.func_77989_b(is, existing)) {
                                flag = true;
                                break;
                            }
                        }
                        // ItemStack.func_77989_b decides equality, and with skipBlocks false this
                        // line never adds.
                        if (!flag && skipBlocks && !is.toString().contains("tile.")) {
                            ret.add(is);
                        }
                    }
                }
            } catch (Throwable e) {}
        }
        return ret;
    }
    
    /**
     * Enchanted book variants, filled once on the first bookshelf roll.
     */
    static List<ItemStack> enchantedBooks = new ArrayList();

    /**
     * Builds the item pools once, when craftableItemStacks is empty. Non-block items named in
     * recipe items are craftable. Every other registered non-block item except CommonProxy.unknown
     * is uncraftable, and allItemStacks covers both.
     */
    public static void populateCraftableItems() {
                
        if (craftableItemStacks.isEmpty()) {
            
            List<Item> craftableItems = new ArrayList();
            List<Item> allItems = new ArrayList();
            List<Item> uncraftableItems = new ArrayList();
            // Every registered item except block items and CommonProxy.unknown starts in both
            // allItems and uncraftableItems.
            for (ResourceLocation rl : Item.field_150901_e.func_148742_b()) {
                Item item = Item.field_150901_e.func_82594_a(rl);
                
                if (!(item instanceof ItemBlock) && item != CommonProxy.unknown) {
                    allItems.add(item);
                    uncraftableItems.add(item);
                }
            }

            // Recipe items move from uncraftable to craftable.
            for (String str : RecipeScramble.recipeItems) {
                Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(str));
                if (!(item instanceof ItemBlock)) {
                    craftableItems.add(item);
                    uncraftableItems.remove(item);
                }
            }

            // The item that func_150898_a gives for each registered block is then removed from
            // craftable and all.
            Iterator<Block> blockIterator = Block.field_149771_c.iterator();
            while (blockIterator.hasNext()) {

                Item item = ItemBlock.func_150898_a(blockIterator.next());
                craftableItems.remove(item);
                allItems.remove(item);
            }

            // Stacks are built with skipBlocks true, so distinct creative variants are added. If
            // craftableItems gives no stacks, the whole build runs again on the next call.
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
            // crapItemStacks holds just the default stack of each item in crapItemList.
            crapItemStacks = cleanUpItems(crapItemList, false);
        }
    }

    /**
     * Adds or swaps drops when a block is harvested. At most one of the block-specific rolls runs;
     * then the flint roll and the dupe-harvest copy apply to every harvest.
     */
    @SubscribeEvent
    public void harvestDropsEvent(BlockEvent.HarvestDropsEvent evt) {
        
        // Compared against the state's text, so only a state that prints exactly that name
        // matches.
        if (evt.getState().toString().equalsIgnoreCase("minecraft:bookshelf")) {
            
            if (RecipeScramble.settings.get("Settings", "Bookshelf enchanted book odds", 0.15, "Odds that a random enchanted book will drop when a bookshelf is broken").getDouble(0.15) > Math.random()) {
                
                // The book list is built from the tab variants of Items.field_151134_bR on first
                // use.
                if (enchantedBooks.isEmpty()) {
                    NonNullList<ItemStack> nnl = NonNullList.func_191196_a();
                    Items.field_151134_bR.func_150895_a(CreativeTabs.field_78027_g, nnl);
                    enchantedBooks.addAll(nnl);

                }
                // floor(random × size) picks a book, and a copy is added so the cached stack stays
                // untouched.
                evt.getDrops().add(enchantedBooks.get((int) Math.floor(enchantedBooks.size() * Math.random())).func_77946_l());

            }
        } else if (evt.getState().func_177230_c() == Blocks.field_150440_ba) {
            
            // Melon drops use the "Break melon random odds" setting, default 0.15; glowstone and
            // snow below use 0.2.
            if (RecipeScramble.settings.get("Settings", "Break melon random odds", 0.15, "Odds that a random craftable item will drop when a melon is broken").getDouble(0.15) > Math.random()) {
                
                populateCraftableItems();
                evt.getDrops().add(craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())).func_77946_l());
            }
        } else if (evt.getState().func_177230_c() == Blocks.field_150426_aN) {
            
            if (RecipeScramble.settings.get("Settings", "Break glowstone random odds", 0.2, "Odds that a random craftable item will drop when glowstone is broken").getDouble(0.2) > Math.random()) {
                populateCraftableItems();
                evt.getDrops().add(craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())).func_77946_l());
            }
        } else if (evt.getState().func_177230_c() == Blocks.field_150433_aE || evt.getState().func_177230_c() == Blocks.field_150431_aC) {
            
            if (RecipeScramble.settings.get("Settings", "Break snow random odds", 0.2, "Odds that a random craftable item will drop when snow is broken").getDouble(0.2) > Math.random()) {
                populateCraftableItems();
                evt.getDrops().add(craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())).func_77946_l());
            }
        } else if (RecipeScramble.settings.get("Settings", "Scramble Leaf decay", true, "Leaf decay gives random items").getBoolean(true)) {
            // Every other harvest, while "Scramble Leaf decay" is on, builds the item pools and
            // looks at the first drop.
            populateCraftableItems();
            if (evt.getDrops().size() > 0) {
                ItemStack is = evt.getDrops().get(0);
                
                if (is.func_77973_b() instanceof ItemBlock) {
                    ItemBlock ib = (ItemBlock) is.func_77973_b();

                    // Handles only a first drop whose display name contains "sapling" and which is
                    // not the harvested block's own item, such as a sapling dropped by a different
                    // block.
                    if (is.func_82833_r().toLowerCase().contains("sapling") && evt.getState().func_177230_c() != ib.func_179223_d()) {
                        
                        if (RecipeScramble.settings.get("Settings", "Sapling decay odds", 0.5, "Odds that a random item will drop when a sapling decays").getDouble(0.5) > Math.random()) {

                            ItemStack won = craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())).func_77946_l();
                            evt.getDrops().add(won);
                        }
                        // The sapling is tagged "seen" whether or not the random item was added.
                        if (!is.func_77942_o()) {
                            is.func_77982_d(new NBTTagCompound());
                        }
                        is.func_77978_p().func_74757_a("seen", true);

                    }
                }
            }
        }
        // The flint roll (default 0.25) happens for every harvest. On success, any drop of
        // Items.field_151145_ak makes the whole drop list, including items added above, give way
        // to one random craftable item.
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
                ItemStack won = craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())).func_77946_l();
                evt.getDrops().add(won);
            }
        }
        // Runs last, so with dupe harvest active the list from all the steps above is doubled: 3
        // drops become 6.
        if (evt.getHarvester() != null && dupeHarvestMap.containsKey(evt.getHarvester().func_110124_au().toString())) {

            List<ItemStack> newIS = new ArrayList();
            for (ItemStack is : evt.getDrops()) {
                newIS.add(is.func_77946_l());
            }
            evt.getDrops().addAll(newIS);
        }
    }
    
    /**
     * Water-and-lava cobblestone may become a random craftable block. Runs on the server only, and
     * builds the block pool on every fluid placement.
     */
    @SubscribeEvent
    public void fluidPlaceBlockEvent(BlockEvent.FluidPlaceBlockEvent evt) {
        if (!evt.getWorld().field_72995_K) {
            populateCraftableBlocks();
            // Handles only Blocks.field_150356_k turning into Blocks.field_150347_e, with the
            // "Cobblestone odds" setting, default 0.15.
            if (evt.getOriginalState().func_177230_c() == Blocks.field_150356_k && evt.getNewState().func_177230_c() == Blocks.field_150347_e) {
                if (Math.random() < RecipeScramble.settings.get("Settings", "Cobblestone odds", 0.15, "Odds that a random block will grow when cobblestone is made by mixing water and lava").getDouble(0.15)) {
                    IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                    // Redraws while the state's block is a liquid or an IFluidHandler; the pool
                    // must hold at least one other state for this loop to end.
                    while (newState.func_177230_c() instanceof BlockLiquid || newState.func_177230_c() instanceof IFluidHandler || newState.func_177230_c() instanceof BlockDynamicLiquid) {
                        newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                    }
                    evt.setNewState(newState);

                }
            }
        }
    }

    /**
     * On the server, with "Scramble Fishing" on and the odds roll (default 0.25) passed, the catch
     * list is emptied and one random craftable item is put in.
     */
    @SubscribeEvent
    public void itemFishedEvent(ItemFishedEvent evt) {
        
        if (!evt.getEntityLiving().field_70170_p.field_72995_K && RecipeScramble.settings.get("Settings", "Scramble Fishing", true, "Fishing gives random items").getBoolean(true)) {
            
            if (RecipeScramble.settings.get("Settings", "Scramble Fishing Odds", 0.25, "Odds that Fishing gives random items").getDouble(0.25) > Math.random()) {
                
                evt.getDrops().clear();
                populateCraftableItems();
                ItemStack won = craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())).func_77946_l();
                evt.getDrops().add(won);
            }
        }
    }
    
    /**
     * Runs on the server side only and sends a joining player the late recipes, remapped recipes,
     * smelting data and unlocks, and the default-recipes flag.
     */
    @SubscribeEvent
    public void playerLoggedInEvent(PlayerEvent.PlayerLoggedInEvent evt) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            RecipeScramble.network.sendTo(new PacketRandomBlockCraftingRecipe(randomBlockRecipe, goldenRecipe), (EntityPlayerMP) evt.player);
            
            Map<String, String> temp = new HashMap();
            
            String key = evt.player.func_110124_au().toString();
            // Any messages queued for this UUID from an earlier session are dropped.
            toSync.put(key, new ArrayDeque());
            // Remapped recipes are sent in batches of 16
            for (ResourceLocation rl : CustomReusableRecipe.REMAPPED2.keySet()) {
                String remappedKey = rl.toString();
                String remappedValue = CustomReusableRecipe.REMAPPED2.get(rl).getRegistryName().toString();
                
                temp.put(remappedKey, remappedValue);
                
                if (temp.size() == 16) {
                    RecipeScramble.network.sendTo(new PacketCraftingRecipe(temp), (EntityPlayerMP) evt.player);
                    temp = new HashMap();
                }
            }
            // What is left after the full batches goes in a last packet, so 40 entries give
            // packets of 16, 16 and 8.
            if (temp.size() > 0) {
                RecipeScramble.network.sendTo(new PacketCraftingRecipe(temp), (EntityPlayerMP) evt.player);
            }
            
            // An empty furnace map is sent before the full one, and an empty PacketFurnaceRecipe
            // before the player's unlocked inputs.
            RecipeScramble.network.sendTo(new PacketSyncFurnaceRecipes(new HashMap()), (EntityPlayerMP) evt.player);
            
            RecipeScramble.network.sendTo(new PacketSyncFurnaceRecipes(FurnaceRecipes.func_77602_a().func_77599_b()), (EntityPlayerMP) evt.player);
            RecipeScramble.network.sendTo(new PacketFurnaceRecipe(ItemStack.field_190927_a), (EntityPlayerMP) evt.player);
            
            // Only non-empty stored stacks are sent.
            if (unlockedFurnaceRecipes.containsKey(evt.player.func_110124_au().toString())) {
                for (ItemStack is : unlockedFurnaceRecipes.get(evt.player.func_110124_au().toString())) {
                    if (!is.func_190926_b()) {
                        RecipeScramble.network.sendTo(new PacketFurnaceRecipe(is), (EntityPlayerMP) evt.player);
                    }
                }
            }
            
            ((EntityPlayerMP) evt.player).func_192037_E().func_192825_a(new NBTTagCompound());

            // Last comes the default-recipes flag that worldTickEvent keeps up to date.
            RecipeScramble.network.sendTo(new PacketDefaultRecipes(), (EntityPlayerMP) evt.player);
        }
    }
    
    /**
     * Kills any entity joining a server world whose lowercased class text contains a non-blank
     * banned substring. Blank entries are skipped, so an empty or whitespace entry bans nothing.
     */
    @SubscribeEvent
    public void entityJoinWorldEvent(EntityJoinWorldEvent evt) {
        if (evt.getWorld().field_72995_K) {
            return;
        }
        if (bannedEntites.isEmpty()) {
            return;
        }
        for (String str : bannedEntites) {
            // The loop keeps running after a match; later matches repeat the same call.
            if (str != null && !str.trim().isEmpty() && evt.getEntity().getClass().toString().toLowerCase().contains(str.toLowerCase())) {
                evt.getEntity().func_70106_y();
            }
        }
    }
    
    /**
     * On each save of dimension 0 on the server, writes the late scrambled recipes, unlocks,
     * smelting unlocks, party state, hoppers and droppers. Each file is rewritten whole, and a
     * failure is logged without stopping the others.
     */
    @SubscribeEvent
    public void worldSaveEvent(WorldEvent.Save evt) {

        if (!evt.getWorld().field_72995_K && evt.getWorld().field_73011_w.getDimension() == 0) {
            
            saveLateScrambledRecipes();
            
            Gson gson = new GsonBuilder().create();
            String str = gson.toJson(unlocked);
            try {
                BufferedWriter bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(unlockedFile)));
                bos.write(str);
                bos.flush();
                bos.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            gson = new GsonBuilder().create();
            // Each unlocked stack is written as its registry name plus ":0", dropping its
            // metadata; "minecraft:iron_ore" is stored as "minecraft:iron_ore:0".
            Map<String, Set<String>> smeltingNames = new HashMap();
            for (Map.Entry<String, Set<ItemStack>> entry : unlockedFurnaceRecipes.entrySet()) {
                smeltingNames.put(entry.getKey(), new HashSet());
                for (ItemStack is : entry.getValue()) {
                    smeltingNames.get(entry.getKey()).add(is.func_77973_b().getRegistryName().toString() + ":0");
                }
            }
            str = gson.toJson(smeltingNames);
            try {
                BufferedWriter bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(unlockedSmeltingFile)));
                bos.write(str);
                bos.flush();
                bos.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            saveLootParty();
            saveBossParty();
            
            gson = new GsonBuilder().create();
            // The Integer[] coordinates become JSON arrays and the dimension keys become strings;
            // worldLoadEvent turns both back into numbers.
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
    
    /**
     * The replacement projectile arrowLoose has just spawned. Spawning it posts
     * EntityJoinWorldEvent again, and the match lets that event pass once without another swap.
     * skipArrow serves both the arrow branch and the generic projectile branch.
     */
    Entity skipArrow = null;
    Entity skipThrowable = null;
    /**
     * Every registered potion, filled once for random tipped arrows and thrown potions.
     */
    static final List<Potion> ALLPOTIONS = new ArrayList();

    /**
     * Handles entities joining a world: swaps shot arrows, thrown items and other
     * projectiles for randomly chosen projectile types, and gives wool dropped
     * near sheep a random color.
     */
    
    @SubscribeEvent
    public void sheepShear(EntityJoinWorldEvent evt){
        if(evt.getWorld().field_72995_K){return;}
        
        if(evt.getEntity() instanceof EntityItem){
            EntityItem ei = (EntityItem)evt.getEntity();
            // Only item entities with an EntitySheep in the item's box after func_186662_g(2) are
            // handled.
            if(!evt.getWorld().func_72872_a(EntitySheep.class, ei.func_174813_aQ().func_186662_g(2)).isEmpty()){
                if(ei.func_92059_d().func_77973_b() instanceof ItemBlock){
                    ItemBlock ib = (ItemBlock)ei.func_92059_d().func_77973_b();
                    if(ib.func_179223_d()==Blocks.field_150325_L){
                        // Half of the Blocks.field_150325_L drops are recoloured by func_77964_b
                        // with a value from 0 to 15.
                        if(Math.random() < .5){
                            // the thrower tag marks items that were already recolored
                            if(String.valueOf(ei.func_145800_j()).equals("null")){
                                ItemStack is = ei.func_92059_d();
                                is.func_77964_b((int) (Math.random()*16));
                                ei.func_92058_a(is);
                                ei.func_145799_b("recipescramble");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps projectiles for random ones as they join a server world. Arrows, throwables and other
     * IProjectile types each use their own pool. A player with an active random-projectile scroll
     * gets a swap every time; others get one at the "Arrows scramble odds" chance, default 0.25.
     */
    @SubscribeEvent
    public void arrowLoose(EntityJoinWorldEvent evt){
        if(evt.getWorld().field_72995_K){return;}
        
        // Entities whose class text contains either listed package are never swapped.
        if(evt.getEntity().getClass().toString().contains("icbm")||evt.getEntity().getClass().toString().contains("adminweapons")){return;}        
        
        if(evt.getEntity() instanceof EntityArrow){
            // Returns, clearing the marker, for the replacement spawned a moment ago.
            if(skipArrow==evt.getEntity()){
                skipArrow = null;
                return;
            }
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true,"Arrows shot gets scrambled").getBoolean(true)){
                // The pool is built on the first arrow from registered EntityArrow subclasses that
                // match neither the listed packages nor the banned substrings.
                if(arrows.isEmpty()){
                    for(ResourceLocation rl: EntityList.func_180124_b()){
                        Class<? extends Entity> clazz = EntityList.getClass(rl);
                        if(clazz!=null){
                            if(!(clazz.getName().contains("legends") || clazz.toString().contains("icbm") || clazz.toString().contains("adminweapons") || clazz.getName().contains("avaritia") || clazz.getName().contains("aoa3") || clazz.getName().contains("EntityLaserRay")|| clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft") || clazz.toString().contains("EntityFireworkMissile") || clazz.toString().contains("kindredlegacy") || clazz.toString().contains("EntityLaser") || clazz.toString().contains("chocolatequestrepoured"))){
                                if(EntityArrow.class.isAssignableFrom(clazz)){
                                    boolean flag = false;
                                    if(!bannedEntites.isEmpty()){
                                        for(String str:bannedEntites){
                                            if(str==null||str.trim().isEmpty()){continue;}
                                            if(clazz.toString().toLowerCase().contains(str.toLowerCase())){
                                                flag = true;
                                                break;
                                            }
                                        }
                                    }
                                    // This continue moves on to the next registry entry.
                                    if(flag||clazz.getName().contains("aoa3") || clazz.getName().contains("EntityLaserRay")|| clazz.getName().contains("inventorypets") || clazz.getName().contains("icbm") || clazz.toString().contains("adminweapons")){continue;}
                                    arrows.add(clazz);
                                }
                            }
                        }
                    }
                }
                boolean flag = false;
                
                EntityArrow arrow = (EntityArrow)evt.getEntity();
                // A player shooter with an entry in randomprojectileMap forces the swap.
                if(((EntityArrow)evt.getEntity()).field_70250_c!=null&&((EntityArrow)evt.getEntity()).field_70250_c instanceof EntityPlayer){
                    EntityPlayer player = (EntityPlayer) arrow.field_70250_c;
                    flag = randomprojectileMap.containsKey(player.func_110124_au().toString());
                }
                if(flag||(RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25,"Odds that a random arrow will be shot").getDouble(0.25) > Math.random())){
                    // floor(random × size) picks a class, which needs a public constructor taking
                    // a World.
                    Class clazz = arrows.get((int) Math.floor(arrows.size()*Math.random()));
                    try {
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity)cons.newInstance(evt.getWorld());
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        // Motion and rotation are copied so the replacement leaves on the
                        // original's path.
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;
                        
                        ((EntityArrow)newProj).field_70250_c = ((EntityArrow)evt.getEntity()).field_70250_c;
                        ((EntityArrow)newProj).field_70251_a = ((EntityArrow)evt.getEntity()).field_70251_a;
                        ((EntityArrow)newProj).func_70243_d(((EntityArrow)evt.getEntity()).func_70241_g());
                        ((EntityArrow)newProj).field_70249_b = ((EntityArrow)evt.getEntity()).field_70249_b;

                        // Tipped arrows get one random potion effect lasting 0 to 199 ticks at
                        // amplifier 0 or 1.
                        if(newProj instanceof EntityTippedArrow){
                            if(ALLPOTIONS.isEmpty()){
                                for(ResourceLocation rl: Potion.field_188414_b.func_148742_b()){
                                    Potion p = Potion.field_188414_b.func_82594_a(rl);
                                    if(p!=null){ALLPOTIONS.add(p);}
                                }
                            }
                            EntityTippedArrow eta = (EntityTippedArrow)newProj;
                            Potion randPotion = ALLPOTIONS.get((int) (ALLPOTIONS.size()*Math.random()));
                            PotionEffect pe = new PotionEffect(randPotion, (int) (200*Math.random()), (int) (2*Math.random()));

                            eta.func_184558_a(pe);
                        }
                        
                        // The original is removed before the replacement is spawned.
                        evt.getEntity().func_70106_y();

                        // Set before spawning, because spawning posts the join event that this
                        // handler must skip.
                        skipArrow = newProj;
                        

                        Vec3d vec = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2)+Math.pow(evt.getEntity().field_70181_x, 2)+Math.pow(evt.getEntity().field_70179_y, 2));
                        evt.getWorld().func_72838_d(newProj);
                        
                    } catch (Exception ex) {
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                        // A class that fails is dropped from the pool. If the failure comes before
                        // the original is removed, the original keeps flying.
                        arrows.remove(clazz);
                    }
                }
            }
        }else if(evt.getEntity() instanceof EntityThrowable){
            // Throwables use their own marker, skipThrowable, and the same settings as arrows.
            if(skipThrowable==evt.getEntity()){
                skipThrowable = null;
                return;
            }
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true,"Arrows shot gets scrambled").getBoolean(true)){
                if(throwables.isEmpty()){
                    for(ResourceLocation rl: EntityList.func_180124_b()){
                        Class<? extends Entity> clazz = EntityList.getClass(rl);
                        if(clazz!=null){
                            // Prints each registered class name while the throwable pool is built.
                            System.out.println(clazz.getName());
                            if(!(clazz.getName().contains("legends") || clazz.toString().contains("adminweapons") || clazz.toString().contains("icbm") || clazz.getName().contains("avaritia") || clazz.getName().contains("aoa3") || clazz.getName().contains("EntityLaserRay")|| clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft") || clazz.toString().contains("EntityFireworkMissile") || clazz.toString().contains("kindredlegacy") || clazz.toString().contains("EntityLaser") || clazz.toString().contains("chocolatequestrepoured"))){
                                if(EntityThrowable.class.isAssignableFrom(clazz)){
                                    boolean flag = false;
                                    if(!bannedEntites.isEmpty()){
                                        for(String str:bannedEntites){
                                            if(str==null||str.trim().isEmpty()){continue;}
                                            if(clazz.toString().toLowerCase().contains(str.toLowerCase())){
                                                flag = true;
                                                break;
                                            }
                                        }
                                    }
                                    if(flag){continue;}
                                    throwables.add(clazz);
                                }
                            }
                        }
                    }
                }
                boolean flag = false;

                EntityThrowable throwable = (EntityThrowable)evt.getEntity();
                // The thrower comes from func_85052_h; a player with a random-projectile scroll
                // forces the swap.
                if(((EntityThrowable)evt.getEntity()).func_85052_h()!=null&&((EntityThrowable)evt.getEntity()).func_85052_h() instanceof EntityPlayer){
                    EntityPlayer player = (EntityPlayer) throwable.func_85052_h();
                    flag = randomprojectileMap.containsKey(player.func_110124_au().toString());
                }
                if(flag||(RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25,"Odds that a random arrow will be shot").getDouble(0.25) > Math.random())){
                    final Class clazz =throwables.get((int) Math.floor(throwables.size()*Math.random()));
                    try {
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity)cons.newInstance(evt.getWorld());
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;

                        ((EntityThrowable)newProj).field_184539_c = ((EntityThrowable)evt.getEntity()).field_184539_c;

                        // A thrown potion gets one of two potion items with even odds, carrying
                        // one random effect of 0 to 199 ticks at amplifier 0 or 1.
                        if(newProj instanceof EntityPotion){
                            EntityPotion epotion = (EntityPotion)newProj;
                            if(ALLPOTIONS.isEmpty()){
                                for(ResourceLocation rl: Potion.field_188414_b.func_148742_b()){
                                    Potion p = Potion.field_188414_b.func_82594_a(rl);
                                    if(p!=null){ALLPOTIONS.add(p);}
                                }
                            }
                            ItemStack is;
                            if(Math.random()>0.5){
                                is = new ItemStack(Items.field_185155_bH);
                            }else{
                                is = new ItemStack(Items.field_185156_bI);
                            }
                            Potion randPotion = ALLPOTIONS.get((int) (ALLPOTIONS.size()*Math.random()));
                            PotionEffect pe = new PotionEffect(randPotion, (int) (200*Math.random()), (int) (2*Math.random()));
                            
                            List<PotionEffect> l = new ArrayList();
                            l.add(pe);
                            
                            PotionUtils.func_185184_a(is, l);
                            
                            epotion.func_184541_a(is);
                        }
                        
                        // The private thrower field of EntityThrowable is set by reflection from
                        // the original's func_85052_h.
                        ReflectionUtils.setPrivateFieldValue(EntityThrowable.class, newProj, "thrower", ((EntityThrowable)evt.getEntity()).func_85052_h());
                        
                        evt.getEntity().func_70106_y();

                        // Set before spawning, so the replacement's join event is skipped.
                        skipThrowable = newProj;
                        

                        Vec3d vec = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2)+Math.pow(evt.getEntity().field_70181_x, 2)+Math.pow(evt.getEntity().field_70179_y, 2));
                        evt.getWorld().func_72838_d(newProj);
                        
                    } catch (Exception ex) {
                        throwables.remove(clazz);
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }else if(evt.getEntity() instanceof IProjectile){
            // Other IProjectile types share skipArrow with the arrow branch.
            if(skipArrow==evt.getEntity()){
                skipArrow = null;
                return;
            }
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true,"Arrows shot gets scrambled").getBoolean(true)){
                // The pool holds registered IProjectile classes that are neither arrows nor
                // throwables and match neither the listed packages nor the banned substrings.
                if(projectiles.isEmpty()){
                    for(ResourceLocation rl: EntityList.func_180124_b()){
                        Class<? extends Entity> clazz = EntityList.getClass(rl);
                        if(clazz!=null){
                            if(!(clazz.getName().contains("legends") || clazz.toString().contains("adminweapons") || clazz.toString().contains("icbm") || clazz.getName().contains("avaritia") || clazz.getName().contains("aoa3") || clazz.getName().contains("EntityLaserRay")|| clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft") || clazz.toString().contains("EntityFireworkMissile") || clazz.toString().contains("kindredlegacy") || clazz.toString().contains("chocolatequestrepoured"))){
                                // Arrow and throwable subclasses are left out here because the
                                // branches above handle them.
                                if(IProjectile.class.isAssignableFrom(clazz) && !EntityArrow.class.isAssignableFrom(clazz) && !EntityThrowable.class.isAssignableFrom(clazz)){
                                    boolean flag = false;
                                    if(!bannedEntites.isEmpty()){
                                        for(String str:bannedEntites){
                                            if(str==null||str.trim().isEmpty()){continue;}
                                            if(clazz.toString().toLowerCase().contains(str.toLowerCase())){
                                                flag = true;
                                                break;
                                            }
                                        }
                                    }
                                    if(flag){continue;}
                                    projectiles.add(clazz);
                                }
                            }
                        }
                    }
                }
                boolean flag = false;
                Entity projectile = evt.getEntity();
                // the shooter is guessed as the first player near the projectile
                AxisAlignedBB aabb = new AxisAlignedBB(projectile.field_70165_t-1d,projectile.field_70163_u-1d,projectile.field_70161_v-1d,projectile.field_70165_t+1d,projectile.field_70163_u+1d,projectile.field_70161_v+1d);
                List<EntityPlayer> list = projectile.field_70170_p.func_72872_a(EntityPlayer.class, aabb);
                // The first player in a box reaching one block around the projectile decides
                // whether a scroll forces the swap.
                if(list!=null&&list.size()>0){
                    EntityPlayer player = list.get(0);
                    flag = randomprojectileMap.containsKey(player.func_110124_au().toString());
                }
                if(flag||(RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25,"Odds that a random arrow will be shot").getDouble(0.25) > Math.random())){
                    final Class clazz =projectiles.get((int) Math.floor(projectiles.size()*Math.random()));
                    try {
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity)cons.newInstance(evt.getWorld());
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;
                        // The shooter is looked up in a field named "shooter", then in one named
                        // "thrower", each first on the class and then on its direct superclass; a
                        // null result moves the search on. The field on the new projectile is
                        // found in the same order.
                        try{
                            EntityLivingBase shooter = null;
                            Object obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass(), evt.getEntity(), "shooter");
                            if(obj==null)
                                obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass().getSuperclass(), evt.getEntity(), "shooter");
                            
                            if(obj!=null&&obj instanceof EntityLivingBase){
                                shooter = (EntityLivingBase)obj;
                            }else{
                                obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass(), evt.getEntity(), "thrower");
                                if(obj==null)
                                    obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass().getSuperclass(), evt.getEntity(), "thrower");
                                
                                if(obj!=null&&obj instanceof EntityLivingBase){
                                    shooter = (EntityLivingBase)obj;
                                }
                            }
                            if(shooter!=null){
                                Field f = ReflectionUtils.getPrivateField(newProj.getClass(), "shooter");
                                if(f==null)
                                    f = ReflectionUtils.getPrivateField(newProj.getClass().getSuperclass(), "shooter");
                                if(f==null)
                                    f = ReflectionUtils.getPrivateField(newProj.getClass(), "thrower");
                                if(f==null)
                                    f = ReflectionUtils.getPrivateField(newProj.getClass().getSuperclass(), "thrower");
                                   
                                // The shooter is set only when the new class has one of those
                                // fields. Any reflection failure is printed, and the swap goes
                                // ahead without a shooter.
                                if(f!=null){
                                    f.set(newProj, shooter);
                                }
                            }
                        }catch(Throwable ex){
                            ex.printStackTrace();
                        }
                        evt.getEntity().func_70106_y();

                        // Same marker as the arrow branch.
                        skipArrow = newProj;
                        

                        Vec3d vec = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2)+Math.pow(evt.getEntity().field_70181_x, 2)+Math.pow(evt.getEntity().field_70179_y, 2));
                        evt.getWorld().func_72838_d(newProj);
                        
                    } catch (Exception ex) {
                        // Failing classes leave the pool.
                        projectiles.remove(clazz);
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }


    /**
     * On the server side, adds a pool to every loaded loot table whose name contains ":chest",
     * ":structure" or ":dungeon". For example, "minecraft:chests/simple_dungeon" matches through
     * ":chest".
     */
    @SubscribeEvent
    public void lootLoad(LootTableLoadEvent evt) {
        if (!FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            return;
        }
        if (evt.getName().toString().contains(":chest")||evt.getName().toString().contains(":structure")||evt.getName().toString().contains(":dungeon")) {
            // One entry points at the table recipescramble:inject/simple_dungeon, with weight 1,
            // quality 0 and no conditions.
            LootEntryTable injectEntry = new LootEntryTable(new ResourceLocation("recipescramble:inject/simple_dungeon"), 1, 0, new LootCondition[0], "recipescramble_inject_entry");
            // Exactly one roll plus zero or one bonus roll, with the pool named
            // recipescramble_inject_pool.
            LootPool pool = new LootPool(new LootEntry[]{injectEntry}, new LootCondition[0], new RandomValueRange(1), new RandomValueRange(0, 1), "recipescramble_inject_pool");
            evt.getTable().addPool(pool);
        }
    }
    /**
     * Maps the dimension a portal aims for to the dimension the player is sent to, with 0 always
     * mapped to 0. It is loaded from dimensionalRemapSaveFile or built by travelToDimensionEvent.
     */
    Map<Integer, Integer> DimensionalRemap = new HashMap<>();
    /**
     * One-shot pass for the travel event that teleportPlayer posts after travelToDimensionEvent
     * has cancelled the original jump.
     */
    public static boolean skip = false;
    File dimensionalRemapSaveFile;
    File lootPartySaveFile;
    File bossPartySaveFile;
    File lateScrambleSaveFile;

    /**
     * Writes DimensionalRemap as pretty JSON. Integer keys become strings, which the reader parses
     * back through Double. Failures are printed.
     */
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

    /**
     * Adds scrolls, weapons and configured drops when a living entity dies. The pool and rarity
     * depend on the entity: func_184222_aU false selects the boss pool, then IMob selects the
     * hostile pool, and anything else gets the friendly pool.
     */
    @SubscribeEvent
    public void livingDropsEvent(LivingDropsEvent evt) {
        List<String> drops = new ArrayList<>();
        double rarity;
        // Bosses always drop one random scroll from the eight types. Two more scrolls and a random
        // weapon each drop with a 50% chance.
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
            evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, new ItemStack(scrolls.get((int) (scrolls.size() * Math.random())))));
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
        // A loot party doubles the rarity.
        if (CommandLootParty.lootPartyRunning) {
            rarity *= 2;
        }
        if (drops.size() > 0) {
            // Runs at least once, and once more for every further whole or partial unit of rarity,
            // each time rolling against what is left. A rarity of 2.4 rolls against 2.4, 1.4 and
            // 0.4: two certain drops and a 40% third. A rarity of 0.3 gives one 30% roll.
            do {
                double roll = Math.random();
                if (roll < rarity) {
                    // On a hostile mob's successful roll there is a further 5% chance of an extra
                    // item from allItemStacks that equals no craftable stack.
                    if ((evt.getEntityLiving() instanceof IMob) && Math.random() < 0.05) {
                        List<ItemStack> all = new ArrayList<>(allItemStacks);
                        all.removeIf(a -> craftableItemStacks.stream().anyMatch(c -> ItemStack.func_77989_b(a, c)));
                        ItemStack is = all.get((int) Math.floor(Math.random() * all.size())).func_77946_l();
                        evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, is));
                    }
                    // The drop itself is a fresh stack of the item named by a random entry of
                    // drops.
                    ItemStack is = new ItemStack(Item.func_111206_d(drops.get((int) Math.floor(Math.random() * drops.size()))));
                    evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, is));
                }
            } while ((rarity -= 1.0) > 0);
        }
    }

    /**
     * Swaps a placed Blocks.field_192444_dS for CommonProxy.fakeconcretepowder, carrying over the
     * value of the placed state's first property, which must be an EnumDyeColor.
     */
    @SubscribeEvent
    public void placeEvent(BlockEvent.PlaceEvent evt) {
        if (evt.getPlacedBlock().func_177230_c() == Blocks.field_192444_dS) {
            ImmutableMap<IProperty<?>, Comparable<?>> properties = evt.getPlacedBlock().func_177228_b();
            IBlockState state = CommonProxy.fakeconcretepowder.func_176223_P();
            IProperty key = properties.keySet().asList().get(0);
            state = state.func_177226_a(key, (EnumDyeColor) properties.get(key));
            evt.getWorld().func_175656_a(evt.getPos(), state);
        }
    }

    /**
     * UUID string to the ms time of the player's last handled jump, used for the 4000 ms cooldown.
     */
    Map<String, Long> lastJumpTime = new HashMap<>();
    /**
     * Entities whose next travel event is let through untouched, once.
     */
    static Set skipTeleportLogic = new HashSet();

    /**
     * Sends players through portals to a shuffled dimension. Checks run in order: the one-shot
     * pass, the setting being off, the skip flag, same dimension, the cooldown, and travel to
     * dimension 0. Each of these stamps the time or returns without remapping.
     */
    @SubscribeEvent
    public void travelToDimensionEvent(EntityTravelToDimensionEvent evt) {
        if (!FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            return;
        }
        if (evt.getEntity() instanceof EntityPlayerMP) {
            // Removed when used, so only the next event passes.
            if(skipTeleportLogic.contains(evt.getEntity())){
                skipTeleportLogic.remove(evt.getEntity());
                return;
            }
            if (!RecipeScramble.settings.get("Settings", "Scramble Portals", true, "").getBoolean(true)) {
                return;
            }
            // A first jump counts as a last jump at time 0, so the cooldown cannot block it.
            if (!lastJumpTime.containsKey(evt.getEntity().func_110124_au().toString())) {
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), (long) 0);
            }
            long lastJump = lastJumpTime.get(evt.getEntity().func_110124_au().toString());

            // This is the travel posted by teleportPlayer below, so it stamps the time and lets it
            // go.
            if (skip) {
                skip = false;
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
                return;
            }

            //same dimension
            if (evt.getEntity().field_70170_p.field_73011_w.getDimension() == evt.getDimension()) {
                // Travel to the current dimension is cancelled but still stamps the time.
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
            // The key is the target when leaving the overworld. Leaving any other dimension uses
            // key 0, which maps to 0, so the player returns to the overworld: from −1 to 1 the
            // player lands in 0.
            if (evt.getEntity().field_70170_p.field_73011_w.getDimension() != 0) {
                teleportToDimension = 0;
            }
            // The remap file lives in the overworld's save directory.
            World overworld = DimensionManager.getWorld(0);

            // The file is set on every jump while the overworld returns a non-null directory, so a
            // later world of the same session keeps it in its own directory.
            if (overworld.func_72860_G().func_75765_b() != null) {
                dimensionalRemapSaveFile = new File(overworld.func_72860_G().func_75765_b(), "DimensionalRemap.json");
            }

            // Remapping happens only for a cancelable event.
            if (evt.isCancelable()) {
                // Loads the saved remap the first time a key is missing. Numbers that Gson reads
                // as doubles are turned back to int: key "-1" and value 1.0 become −1 and 1.
                if (!DimensionalRemap.containsKey(teleportToDimension)) {
                    if (dimensionalRemapSaveFile.exists()) {
                        try (FileReader fr = new FileReader(dimensionalRemapSaveFile)) {
                            Map map = gson.fromJson(fr, DimensionalRemap.getClass());
                            for (Map.Entry entry : ((Map<Map.Entry, Map.Entry>) map).entrySet()) {
                                DimensionalRemap.put((int) Double.valueOf(entry.getKey().toString()).doubleValue(), (int) Double.valueOf(entry.getValue().toString()).doubleValue());
                            }
                        } catch (IOException ex) {
                            Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        // Adds 0 to 0 after loading a file.
                        DimensionalRemap.put(0, 0);
                    }
                    // If the key is still missing, e.g. for a dimension registered after the file
                    // was written, the whole map is thrown away and rebuilt.
                    if (!DimensionalRemap.containsKey(teleportToDimension)) {
                        DimensionalRemap.clear();

                        Set<Integer> dimensionalIDs = new HashSet<>();
                        for (Map.Entry<DimensionType, IntSortedSet> entry : DimensionManager.getRegisteredDimensions().entrySet()) {
                            dimensionalIDs.addAll(entry.getValue());
                        }
                        // Dimension 0 never takes part in the shuffle.
                        dimensionalIDs.remove(0);
                        List<Integer> availableIDs2 = null;
                        List<Integer> availableIDs = null;

                        // shuffle until no dimension maps onto itself
                        retry:
                        while (true) {
                            // Each id takes a random remaining id other than itself. If ten extra
                            // draws all hit itself, the attempt restarts, and the next attempt
                            // overwrites its entries.
                            availableIDs = new ArrayList<>(dimensionalIDs);
                            availableIDs2 = new ArrayList<>(availableIDs);
                            for (Integer i : availableIDs2) {
                                if (i == 0) {
                                    continue;
                                }
                                // The index is floor(random × remaining count).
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
                                    // Taken ids leave the pool, so no two dimensions share a
                                    // destination. With ids −1 and 1, the only result is −1 → 1
                                    // and 1 → −1.
                                    DimensionalRemap.put(i, availableIDs.remove(val));
                                }
                            }
                            // Saved before 0 is added, so the file holds only the shuffled ids.
                            saveDimensions();
                            DimensionalRemap.put(0, 0);
                            break;
                        }
                    }
                }
                // The original jump is cancelled and replaced by teleportPlayer, and skip lets
                // through the event that call posts.
                evt.setCanceled(true);
                skip = true;
                // Unboxed, so the key must be present after the load or rebuild above.
                int dim = DimensionalRemap.get(teleportToDimension);
                teleportPlayer(evt.getEntity(), dim);
                if (evt.isCancelable()) {
                    evt.setCanceled(true);
                }
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
            }

        }
    }

    /**
     * Moves an entity to another dimension, falling back through the target world's teleporter.
     * Nothing happens when the entity is already there or when the first func_184204_a call
     * throws.
     */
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
        // Teleporter of the target world.
        Teleporter tele = player.func_184102_h().func_71218_a(dimension).func_85176_s();

        // First the teleporter's func_180266_a, then func_180620_b. Last, the entity returned by
        // func_184204_a is placed at the old block coordinates and yaw, with pitch 0.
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

    /**
     * May replace grown plants with random blocks, on the server only; any exception is swallowed.
     */
    @SubscribeEvent
    public void cropGrowEvent(BlockEvent.CropGrowEvent.Post evt) {

        if (evt.getWorld().field_72995_K) {
            return;
        }
        try {
            // Looks for an integer property named "age". With none, or when growth changed the
            // block, the last branch applies.
            PropertyInteger prop = null;
            for (IProperty<?> property : evt.getState().func_177228_b().keySet()) {
                if (property.func_177701_a().equals("age")) {
                    if (property instanceof PropertyInteger) {
                        prop = (PropertyInteger) property;
                        break;
                    }
                }
            }
            if (prop != null && evt.getOriginalState().func_177230_c() == evt.getState().func_177230_c()) {
                int oldAge = evt.getOriginalState().func_177229_b(prop);
                int newAge = evt.getState().func_177229_b(prop);

                // max is the largest allowed age, e.g. 7 for ages 0 to 7.
                int max = 0;
                for (Integer allowed : prop.func_177700_c()) {
                    max = max > allowed ? max : allowed;
                }

                // For BlockCrops, only growth that reaches max is rolled, with the "Crop odds"
                // setting (default 0.1), and the crop itself is replaced. Growth from 6 to 7
                // rolls; growth from 5 to 6 does not.
                if (evt.getState().func_177230_c() instanceof BlockCrops) {
                    if (newAge == max) {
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

                // A drop back to age 0 may put the random block one above the plant, leaving the
                // plant in place.
                if (oldAge > newAge) {
                    //age was reset after growing
                    if (newAge == 0) {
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
                    // Without an age property, any growth result other than Blocks.field_150350_a
                    // may be replaced.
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

    /**
     * Writes the running flag, then the party start minus now plus 30000 ms; loadLootParty adds
     * the load time back. A party that started 120 s before saving restarts 90 s in, so it gains
     * 30 s across a restart.
     */
    private void saveLootParty() {
        try {
            FileWriter fw = new FileWriter(lootPartySaveFile);

            fw.write(String.valueOf(CommandLootParty.lootPartyRunning) + '\n');
            fw.write((CommandLootParty.lootParty - System.currentTimeMillis() + 30000) + "");
            fw.flush();
            fw.close();
        } catch (Throwable ex) {

            ex.printStackTrace();
        }
    }

    /**
     * Writes "x,y,z" and then the dimension. With no boss position set, the old file is kept.
     */
    private void saveBossParty() {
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
     * Indexes into the arrays that the get*Time methods return.
     */
    public static final int MINUTES = 0,
            SECONDS = 1,
            REMAINING = 2;

    /**
     * A loot party lasts 600000 ms (10 minutes) from CommandLootParty.lootParty. 125500 ms left
     * gives 2 minutes and 5 seconds.
     */
    public static long[] getRemainingLootPartyTime() {
        long[] ret = new long[3];
        ret[REMAINING] = CommandLootParty.lootParty + 600000 - System.currentTimeMillis();
        // Minutes are floor(ms / 60000); seconds are whole seconds mod 60.
        ret[MINUTES] = (int) Math.floor(ret[REMAINING] / 60000.0);
        ret[SECONDS] = (int) (Math.floor(ret[REMAINING] / 1000.0) % 60.0);
        return ret;
    }

    /**
     * dupePartyTime is in ticks at 20 per second, so 2500 ticks is 125 s, or 2 minutes and 5
     * seconds.
     */
    public static long[] getRemainingDupePartyTime() {
        long[] ret = new long[3];
        ret[REMAINING] = dupePartyTime;
        ret[MINUTES] = (int) Math.floor(ret[REMAINING] / 20.0 / 60.0);
        ret[SECONDS] = (int) Math.floor(ret[REMAINING] / 20.0 % 60.0);
        return ret;
    }

    /**
     * The same tick conversion, applied to the sum of the default-recipe timers.
     */
    public static long[] getRemainingDefaultTime() {
        long[] ret = new long[3];

        ret[REMAINING] = getDefaultrecipescrollTime();
        ret[MINUTES] = (int) Math.floor(ret[REMAINING] / 20.0 / 60.0);
        ret[SECONDS] = (int) Math.floor(ret[REMAINING] / 20.0 % 60.0);
        return ret;
    }

    /**
     * Remaining ticks of all queued default-recipe timers, or 0 when there are none.
     */
    public static long getDefaultrecipescrollTime() {
        long ret = 0;
        for (BossBarTimer bbt : defaultrecipescrollTimes) {
            ret += bbt.getRemainingTime();
        }
        return ret;
    }

    /**
     * Total length of the queued timers, in ticks.
     */
    public static long getTotalDefaultTime() {
        long ret = 0;
        for (BossBarTimer bbt : defaultrecipescrollTimes) {
            ret += bbt.totalTicks;
        }
        return ret;
    }

    /**
     * Fraction still left. With no timers this is 0/0, NaN, which sendRemainingTimeUpdate never
     * reaches because it first needs remaining time above 0.
     */
    public static double getDefaultTimePercent() {
        return ((double) getDefaultrecipescrollTime()) / getTotalDefaultTime();
    }


    /**
     * Reads "x,y,z" and then the dimension back. Both fields are assigned only after all parsing
     * succeeds.
     */
    public void loadBossParty() {
        if (bossPartySaveFile.exists()) {

            //open file
            try {

                BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(bossPartySaveFile)));
                String[] vals = bos.readLine().split(Pattern.quote(","));
                int dimension = Integer.valueOf(bos.readLine());
                BlockPos bp = new BlockPos(Integer.valueOf(vals[0]), Integer.valueOf(vals[1]),
                        Integer.valueOf(vals[2]));
                CommandBossParty.blockpos = bp;
                CommandBossParty.dimension = dimension;
                bos.close();

            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Restores the running flag and rebuilds the start time by adding the current time to the
     * saved offset.
     */
    public void loadLootParty() {
        if (lootPartySaveFile.exists()) {

            //open file
            try {

                BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(lootPartySaveFile)));
                CommandLootParty.lootPartyRunning = Boolean.valueOf(bos.readLine());
                CommandLootParty.lootParty = Long.valueOf(bos.readLine()) + System.currentTimeMillis();
                bos.close();

            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * Writes twelve lines, three and then nine, each holding the scrambledItemMappings value for
     * the item; a missing value is written as "null".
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
     * Reads the twelve names back through scrambledNameMappings. Any slot still null afterwards,
     * from a missing file, a short file or an unknown name, gets a random key of
     * scrambledItemMappings. The result goes to addUnscrambledRecipesPost.
     */
    public void loadLateScrambledRecipes() {

        // Without the file, slots filled by an earlier load in the same session are kept.
        if (lateScrambleSaveFile != null && lateScrambleSaveFile.exists()) {

            //open file
            try {
                System.out.println(lateScrambleSaveFile);

                BufferedReader bos = new BufferedReader(
                        new InputStreamReader(new FileInputStream(lateScrambleSaveFile)));

                for (int i = 0; i < 3; i++) {
                    try {
                        // Each line is read on its own, so a failed line leaves only its own slot
                        // to the random fill.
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
                randomBlockRecipe[i] = itemList.get((int) ((float) itemList.size() * Math.random()));
            }
        }
        for (int i = 0; i < 9; i++) {
            if (goldenRecipe[i] == null) {
                List<Item> itemList = new ArrayList<>(RecipeScramble.scrambledItemMappings.keySet());
                goldenRecipe[i] = itemList.get((int) ((float) itemList.size() * Math.random()));
            }
        }

        // Called after every overworld load, with both arrays complete.
        RecipeScramble.instance.addUnscrambledRecipesPost(randomBlockRecipe, goldenRecipe);
    }

    /**
     * Set after the first overworld load, so villager trades are added once per session.
     */
    boolean tradesAdded;

    @SubscribeEvent
    public void worldLoadEvent(WorldEvent.Load evt) {
        // Acts only on a world whose first check is false and whose dimension id is 0. The first
        // call adds five trades per career; later calls (another world of the session) add none.
        if (!evt.getWorld().field_72995_K && evt.getWorld().field_73011_w.getDimension() == 0) {
            // Built first, because the trade lambdas draw from craftableItemStacks.
            populateCraftableItems();
            // Covers profession ids 0 to 5 and career ids 0 to 5.
            for (int i = 0; i < 6 && !tradesAdded; i++) {
                VillagerRegistry.VillagerProfession profession = VillagerRegistry.getById(i);
                for (int j = 0; j < 6; j++) {
                    VillagerRegistry.VillagerCareer career = profession.getCareer(j);
                    if (career != null) {
                        // Trades at levels 1 to 5 each offer 1 to 9 of Items.field_151166_bC for a
                        // copy of a random craftable stack; the price and the item are drawn each
                        // time the trade runs.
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
            // Once set, the flag ends the loop for later loads.
            tradesAdded = true;

            World overworld = evt.getWorld();
            // Each path is set on every overworld load, so a later world of the same session keeps
            // its files in its own directory.
            if (overworld.func_72860_G().func_75765_b() != null) {
                lootPartySaveFile = new File(overworld.func_72860_G().func_75765_b(), "LootPartyTimings.json");
            }
            if (overworld.func_72860_G().func_75765_b() != null) {
                bossPartySaveFile = new File(overworld.func_72860_G().func_75765_b(), "BossPartySpawnPoint.json");
            }
            if (overworld.func_72860_G().func_75765_b() != null) {
                lateScrambleSaveFile = new File(overworld.func_72860_G().func_75765_b(), "LateScramble.json");
            }
            // Party and late-recipe state is loaded before the packet, so players get the loaded
            // arrays.
            loadLootParty();
            loadBossParty();
            loadLateScrambledRecipes();

            // Sent to everyone online, because the late recipe arrays may have changed.
            RecipeScramble.network.sendToAll(new PacketRandomBlockCraftingRecipe(randomBlockRecipe, goldenRecipe));

            unlockedFile = new File(overworld.func_72860_G().func_75765_b(), "unlocked.json");
            Gson gson = new GsonBuilder().create();

            if (unlockedFile.exists()) {

                //open file
                try {

                    BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(unlockedFile)));

                    // The whole file is joined with newlines and parsed once.
                    String lines = "";
                    String line = "";
                    while((line = bos.readLine()) != null) {
                         lines += line+"\n";
                    }

                    bos.close();

                    // Gson returns JSON objects as Maps, arrays as Lists and numbers as Doubles.
                    Map map = gson.fromJson(lines, Map.class);
                    for (Object obj : map.keySet()) {
                        List list = (List) map.get(obj);
                        // Players with empty lists get no entry. An entry for a UUID in the file
                        // replaces the one in memory, and other entries are kept.
                        if (list != null && !list.isEmpty()) {
                            unlocked.put(obj.toString(), new HashSet<>());
                            for (Object saved : list) {
                                try {
                                    Map location = (Map) saved;
                                    if (location != null && !location.isEmpty()) {
                                        // A location needs both keys; malformed entries are
                                        // skipped one by one.
                                        if (location.containsKey("resourceDomain") && location.containsKey("resourcePath")) {
                                            ResourceLocation rl = new ResourceLocation(location.get("resourceDomain").toString(), location.get("resourcePath").toString());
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

            // Smelting unlocks: each entry "domain:path:meta" becomes a stack of one, and items
            // that are no longer registered are skipped.
            unlockedSmeltingFile = new File(evt.getWorld().func_72860_G().func_75765_b(), "unlockedSmelting.json");
            gson = new GsonBuilder().create();

            if (unlockedSmeltingFile.exists()) {

                //open file
                try {

                    BufferedReader bos = new BufferedReader(new InputStreamReader(new FileInputStream(unlockedSmeltingFile)));

                    String lines = "";
                    String line = "";
                    while((line = bos.readLine()) != null) {
                         lines += line+"\n";
                    }

                    bos.close();

                    Map map = gson.fromJson(lines, Map.class);
                    for (Object obj : map.keySet()) {
                        // Loaded sets are HashSets, while entityUpdate creates ConcurrentSets for
                        // new players.
                        unlockedFurnaceRecipes.put(obj.toString(), new HashSet<>());
                        List list = (List) map.get(obj);
                        for (Object saved : list) {
                            String[] str = saved.toString().split(Pattern.quote(":"));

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

                        // Dimension keys come back as strings and coordinates as Doubles, so 12.0
                        // becomes 12.
                        Integer key = Integer.valueOf(String.valueOf(entry.getKey()));
                        hoppers.put(key, new HashSet<>());
                        List list = (List) entry.getValue();
                        for (Object saved : list) {
                            List coords = (List) saved;
                            Integer[] val = new Integer[]{Double.valueOf(String.valueOf(coords.get(0))).intValue(), Double.valueOf(String.valueOf(coords.get(1))).intValue(), Double.valueOf(String.valueOf(coords.get(2))).intValue()};

                            hoppers.get(key).add(val);
                        }
                   }

                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }

            }

            // Droppers are read the same way as hoppers.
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

                        Integer key = Integer.valueOf(String.valueOf(entry.getKey()));
                        droppers.put(key, new HashSet<>());
                        List list = (List) entry.getValue();
                        for (Object saved : list) {
                            List coords = (List) saved;
                            Integer[] val = new Integer[]{Double.valueOf(String.valueOf(coords.get(0))).intValue(), Double.valueOf(String.valueOf(coords.get(1))).intValue(), Double.valueOf(String.valueOf(coords.get(2))).intValue()};

                            droppers.get(key).add(val);
                        }
                   }

                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        }
    }

    List clearlist = new ArrayList();
    /**
     * UUIDs of replacements spawned by enteringChunkEvent, so they are not rerolled; nothing in
     * this class removes entries.
     */
    Set skipReroll = new HashSet();
    /**
     * Registered entity names, copied once and trimmed as names fail.
     */
    List<ResourceLocation> entityNameList;

    /**
     * Counts END world ticks across every world, so it rises faster with more worlds loaded;
     * enteringChunkEvent waits until it passes 100.
     */
    long tickcount;

    /**
     * A newborn baby entering a chunk may be replaced by a random mob, or by a baby of that mob
     * when it is ageable.
     */
    @SubscribeEvent
    public void enteringChunkEvent(EntityEvent.EnteringChunk evt) {
        // Server side only, after the first 100 counted world ticks, and only for EntityAgeable.
        if (tickcount > 100 && !evt.getEntity().field_70170_p.field_72995_K && evt.getEntity() instanceof EntityAgeable) {
            double odds = RecipeScramble.settings.get("Settings", "Random baby odds", 0.5, "Odds that a random mob will spawn when a baby is born").getDouble();
            EntityAgeable ea = (EntityAgeable) evt.getEntity();
            // Reads the BABY data parameter from the private field; a failed read counts as not a
            // baby.
            DataParameter<Boolean> BABY = (DataParameter<Boolean>) ReflectionUtils.getPrivateFieldValue(EntityAgeable.class, ea, "BABY");
            boolean isBaby = false;
            try {
                isBaby = ea.func_184212_Q().func_187225_a(BABY);
            } catch (Throwable e) {
            }
            if (isBaby) {
                // Only while field_70173_aa is 0, and not for one this handler spawned.
                if (ea.field_70173_aa == 0) {
                    if (skipReroll.contains(ea.func_110124_au())) {
                        return;
                    }
                    // Uses the "Random baby odds" setting, default 0.5.
                    if (Math.random() < odds) {

                        try {

                            World world = ea.field_70170_p;
                            if (world != null) {

                                Entity replacement = null;
                                if (entityNameList == null) {
                                    entityNameList = new ArrayList<>(EntityList.func_180124_b());
                                }

                                // pick random entity types until one builds a living entity
                                ResourceLocation mobName = null;
                                // Keeps drawing names until one builds an EntityLivingBase. The
                                // previous name is removed from the cached list before each new
                                // draw, so names that build something non-living are dropped for
                                // good.
                                while (!(replacement instanceof EntityLivingBase)) {
                                    if (mobName != null) {
                                        entityNameList.remove(mobName);
                                    }
                                    try {
                                        mobName = entityNameList.get((int) Math.floor(entityNameList.size() * Math.random()));
                                        Class<? extends Entity> clazz = null;
                                        int count = 0;
                                        // Makes up to 100 lookups of the same name; classes
                                        // matching the listed substrings are treated as unknown.
                                        while (clazz == null && count < 100) {
                                            count++;
                                            clazz = EntityList.getClass(mobName);
                                            if (clazz != null && clazz.getName().contains("kindredlegacy") || clazz.toString().contains("EntityLaser")) {
                                                clazz = null;
                                            }
                                        }
                                        // A name with no usable class ends the search.
                                        if (clazz != null) {
                                            replacement = clazz.getConstructor(World.class).newInstance(world);
                                        } else {
                                            break;
                                        }
                                    } catch (Exception ex) {
                                        // Names whose construction throws are removed.
                                        entityNameList.remove(mobName);
                                    }
                                }

                                replacement.func_70107_b(ea.field_70165_t, ea.field_70163_u, ea.field_70161_v);
                                world.func_72838_d(replacement);

                                // For an EntityAgeable replacement, func_90011_a makes a child
                                // from it, and the child takes the adult's place at the baby's
                                // position.
                                if (replacement instanceof EntityAgeable) {
                                    EntityAgeable child = ((EntityAgeable) replacement).func_90011_a(((EntityAgeable) replacement));
                                    if (child != null) {
                                        try {
                                            // Recorded before spawning, as spawning posts this
                                            // event for the new baby.
                                            skipReroll.add(child.func_110124_au());
                                            replacement.func_70106_y();
                                            replacement = child;
                                            replacement.func_70107_b(ea.field_70165_t, ea.field_70163_u, ea.field_70161_v);
                                            world.func_72838_d(replacement);
                                        } catch (Throwable e) {
                                        }
                                    }
                                }

                                // The final replacement is recorded and the original baby removed.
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
    /**
     * Per player, the updates left before the next sync pass in entityUpdate.
     */
    Map<String, Integer> updateSkipMap = new HashMap<>();
    /**
     * Entities moved by the penguin party; they are removed five minutes after the latest batch.
     */
    Set<Entity> entitiesToCleanup = new HashSet<>();

    long cleanuptime = 0;
    /**
     * Each block-walk player's block position at the previous update.
     */
    Map<String, BlockPos> loggedBlockWalk = new HashMap<>();

    /**
     * A fresh masked randomweaponscroll stack.
     */
    public ItemStack makeItemStackRandomWeapon() {
        return makeItemStackRandomWeapon(null);
    }

    /**
     * Turns the given stack, or a new randomweaponscroll stack if null, into a masked weapon in
     * place and returns it. IsMasked and a random MaskType are added only if missing, while the
     * name is always set.
     */
    public ItemStack makeItemStackRandomWeapon(ItemStack items) {

        if (items == null) {
            items = new ItemStack(CommonProxy.randomweaponscroll);
        }

        // A stack of Items.field_190931_a is returned unchanged.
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

    static long lastLootPartyAnnouncement = 0L;

    /**
     * Per-player work, called once per server tick from serverTickEvent: timers, block walk,
     * milking results, rain prizes, penguin party moves, and a periodic pass of inventory checks
     * and recipe syncing. The periodic pass runs every third update after a starting delay.
     */
    public void entityUpdate(EntityPlayerMP player) {
        // A masked weapon without a MaskType gets a random sword's registry name.
        if (holdingMasked(player)) {
            if (!player.func_184614_ca().func_77978_p().func_74764_b("MaskType")) {
                ItemStack is = player.func_184614_ca();
                Item sword = getRandomSword();
                is.func_77978_p().func_74778_a("MaskType", sword.getRegistryName().toString());
            }
        }

        if (randomenchantMap.containsKey(player.func_110124_au().toString())) {
            String key = player.func_110124_au().toString();
            int tick = randomenchantMap.get(key);
            // Messages come at 1800, 1200, 600 and 300 ticks left, which is 90, 60, 30 and 15 s at
            // 20 ticks per second.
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
            // The entry goes once the count drops below 0, so a start of 1800 lasts 1801 updates.
            if (tick < 0) {
                player.func_145747_a(new TextComponentString("Random enchant scroll has ended."));
                randomenchantMap.remove(player.func_110124_au().toString());
            }
        }

        // Random projectile scroll: same countdown, and while the key exists arrowLoose swaps this
        // player's projectiles.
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

        // Dupe harvest scroll: same countdown, and harvestDropsEvent doubles drops while the key
        // exists.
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

        // Block walk: same countdown, and moving to another block may turn the block under the
        // player into a random one.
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

            // The first update has no previous position, so it compares the position with itself
            // and places nothing.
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
                // About one chance in three for each move to another block.
                if (Math.random() < 0.334) {
                    populateCraftableBlocks();
                    // The state is drawn now; the write happens about 100 ms later through
                    // func_152344_a.
                    final IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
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

        // Finishes a cow interaction recorded by playerInteractEntityEvent. With the "Random Milk"
        // odds (default 0.25), the player gets a filled container of a random registered fluid;
        // otherwise they get Items.field_151117_aB.
        if (milkingPlayer == player) {
            milkingPlayer = null;
            ItemStack ret = null;
            double odds = RecipeScramble.settings.get("Settings", "Random Milk", 0.25, "Odds that milking a cow will be randomized to a random fluid").getDouble();
            if (Math.random() < odds) {
                // Draws fluids until FluidUtil.getFilledBucket gives a non-empty stack. Failures
                // are swallowed and another fluid drawn, so at least one fluid must fill a bucket.
                while (ret == null || ret.func_190926_b()) {
                    try {
                        List<Fluid> fluidList = new ArrayList<>(FluidRegistry.getRegisteredFluids().values());
                        Fluid f = fluidList.get((int) (fluidList.size() * Math.random()));
                        // 100 is the amount requested; getFilledBucket decides what the stack
                        // holds.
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

        // Rain prizes: each update, on a server world where func_72896_J holds and the player is
        // at y 62 or above, one column is tested.
        double odds = RecipeScramble.settings.get("Settings", "Base Rainfall item drop odds", 0.0025, "Base odds that an item will drop per tick, per player.").getDouble(0.0025);
        if (!player.field_70170_p.field_72995_K) {
            if (player.field_70170_p.func_72896_J()) {
                if (player.func_180425_c().func_177956_o() >= 62) {
                    // The column lies within [−24, 24) blocks of the player in x and z.
                    int x = player.func_180425_c().func_177958_n() + (int) Math.floor((Math.random() - 0.5) * 48f);
                    int z = player.func_180425_c().func_177952_p() + (int) Math.floor((Math.random() - 0.5) * 48f);

                    Chunk chunk = player.field_70170_p.func_175726_f(new BlockPos(x, player.func_180425_c().func_177956_o(), z));
                    BlockPos bp = player.field_70170_p.func_175672_r(new BlockPos(x, 70, z));
                    // The odds scale with func_76727_i of the biome that func_177411_a finds for
                    // the column, capped at 1. For example, 0.0025 × 0.8 = 0.002, about one prize
                    // per 500 updates.
                    if (Math.random() < odds * Math.min(1f, chunk.func_177411_a(bp, player.field_70170_p.func_72959_q()).func_76727_i())) {

                        populateCraftableItems();
                        ItemStack won = new ItemStack(CommonProxy.itemScroll);
                        // Prizes are 10% item scrolls, 9% craftable stacks and 81% items from
                        // crapItemStacks.
                        if (Math.random() > 0.1) {
                            if (Math.random() < 0.1) {
                                won = craftableItemStacks.get((int) Math.floor(craftableItemStacks.size() * Math.random())).func_77946_l();
                            } else {
                                won = crapItemStacks.get((int) Math.floor(crapItemStacks.size() * Math.random())).func_77946_l();
                            }
                        }

                        // Dropped 15 blocks above the position func_175672_r returns.
                        EntityItem ei = new EntityItem(player.field_70170_p, bp.func_177958_n(), bp.func_177956_o() + 15, bp.func_177952_p(), won);
                        player.field_70170_p.func_72838_d(ei);
                    }
                }
            }
        }

        // Moves every entity queued by CommandPenguinParty to a random point up to one block past
        // its stored position in each axis, with a random yaw, and restarts the cleanup clock.
        if (!CommandPenguinParty.entitiesToMove.isEmpty()) {
            entitiesToCleanup.addAll(CommandPenguinParty.entitiesToMove);
            cleanuptime = System.currentTimeMillis();

            while (!CommandPenguinParty.entitiesToMove.isEmpty()) {
                Entity entity = CommandPenguinParty.entitiesToMove.pop();
                entity.func_70012_b(CommandPenguinParty.pos.field_72450_a + Math.random(), CommandPenguinParty.pos.field_72448_b + Math.random(), CommandPenguinParty.pos.field_72449_c + Math.random(), (float) (Math.random() * 360), 0f);
            }
        }

        // 1000 × 60 × 5 = 300000 ms after the latest batch, all tracked entities are removed.
        if (cleanuptime > 0 && System.currentTimeMillis() - cleanuptime > (1000 * 60 * 5)) {
            for (Entity entity : entitiesToCleanup) {
                entity.func_70106_y();
            }
            cleanuptime = 0;
            entitiesToCleanup.clear();
        }

        // Built once. A recipe counts only if func_77572_b(null) gives a non-empty stack without
        // throwing and func_77571_b is also non-empty.
        if (ALLRECIPES.isEmpty()) {
            //populate allrecipes
            for (IRecipe r : ForgeRegistries.RECIPES.getValuesCollection()) {
                ItemStack check = null;
                try {
                    check = r.func_77572_b(null);
                } catch (Throwable e) {
                }
                if (check != null && !check.func_190926_b()) {
                    check = r.func_77571_b();
                }
                if (check == null || check.func_190926_b()) {
                    continue;
                }
                ALLRECIPES.add(r.getRegistryName());
            }
        }

        // A player new to updateSkipMap starts with a random delay of 40 to 79 updates.
        String uuid = player.func_110124_au().toString();
        int updateSkip = 40 + (int) (Math.random() * 40);
        if (updateSkipMap.containsKey(uuid)) {
            updateSkip = updateSkipMap.get(uuid);

        }
        // The value is tested before it is decremented, so a start of 40 runs the block on the
        // 41st update. After that the value is set to 2, so the block runs every third update.
        if (updateSkip-- == 0) {
            String key = player.func_110124_au().toString();
            if (toSync.containsKey(key)) {
                Deque<IMessage> deque = toSync.get(key);

                // One queued message per pass.
                if (deque.size() > 0) {
                    IMessage packed = deque.pop();
                    RecipeScramble.network.sendTo(packed, player);
                }
            }

            updateSkip = 2;
            // A player seen for the first time gets an empty smelting set.
            if (!unlockedFurnaceRecipes.containsKey(player.func_110124_au().toString())) {
                unlockedFurnaceRecipes.put(player.func_110124_au().toString(), new ConcurrentSet<ItemStack>());
            }
            for (ItemStack is : player.field_71071_by.field_70462_a) {
                // A banned stack is emptied by setting its count to 0.
                for (String str : bannedItems) {
                    if (is.func_77973_b().getRegistryName().toString().toLowerCase().contains(str.toLowerCase())) {
                        is.func_190920_e(0);
                        break;
                    }
                }
                try {
                    // Every smelting recipe whose output item matches this stack's item unlocks
                    // its input for the player, unless an input of the same item is already
                    // unlocked; metadata is not compared.
                    Collection<Map.Entry<ItemStack, ItemStack>> set = new HashSet<>(Collections.unmodifiableCollection(FurnaceRecipes.func_77602_a().func_77599_b().entrySet()));
                    for (Map.Entry<ItemStack, ItemStack> entry : set) {

                        ItemStack inputCopy = entry.getKey().func_77946_l();
                        ItemStack outputCopy = entry.getValue().func_77946_l();
                        if (outputCopy.func_77973_b() == is.func_77973_b()) {
                            boolean found = false;
                            for (ItemStack unlockedStack : unlockedFurnaceRecipes.get(player.func_110124_au().toString())) {
                                if (inputCopy.func_77973_b() == unlockedStack.func_77973_b()) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                unlockedFurnaceRecipes.get(player.func_110124_au().toString()).add(inputCopy);
                            }
                        }
                    }
                } catch (Throwable e) {
                }

                // For mail vouchers in the inventory, the lore shows the time until 24 hours after
                // TimeMailed. One mailed an hour ago shows "Time Left: 23:00:00".
                if (is.func_77973_b() == Items.field_151121_aF) {
                    if (is.func_77942_o()) {
                        if (is.func_77978_p().func_74764_b("TimeMailed")) {
                            long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");
                            // 24 hours is 86400000 ms, which fits in an int, and the result is
                            // then cut to whole seconds.
                            int seconds = (int) ((timeMailed - System.currentTimeMillis()) + (1000 * 60 * 60 * 24));
                            seconds = (int) (seconds / 1000f);
                            if (seconds < 0) {
                                //Delivered
                                if (is.func_77978_p().func_74764_b("display")) {
                                    NBTTagCompound displayTag = is.func_77978_p().func_74775_l("display");
                                    if (displayTag.func_74764_b("Lore")) {
                                        displayTag.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Mail Delivered! Return to a hopper for delivery!"));
                                    }
                                }
                                continue;
                            }
                            // Seconds are split into hours, minutes and seconds, with minutes and
                            // seconds padded to two digits.
                            int hours = (int) Math.floor(seconds / 3600f);
                            seconds -= hours * 3600;
                            int minutes = (int) Math.floor(seconds / 60f);
                            seconds -= minutes * 60;

                            if (is.func_77978_p().func_74764_b("display")) {
                                NBTTagCompound displayTag = is.func_77978_p().func_74775_l("display");
                                if (displayTag.func_74764_b("Lore")) {
                                    displayTag.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Time Left: " + hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds)));
                                }
                            }
                        }
                    }
                }
            }
            // The off-hand stack gets the same ban check.
            if (!player.func_184586_b(EnumHand.OFF_HAND).func_190926_b()) {
                ItemStack is = player.func_184586_b(EnumHand.OFF_HAND);

                for (String str : bannedItems) {
                    if (is.func_77973_b().getRegistryName().toString().toLowerCase().contains(str.toLowerCase())) {
                        is.func_190920_e(0);
                        break;
                    }
                }
            }
            // Every unlocked smelting input is sent on each pass.
            if (player instanceof EntityPlayerMP) {
                for (ItemStack unlockedStack : unlockedFurnaceRecipes.get(player.func_110124_au().toString())) {
                    RecipeScramble.network.sendTo(new PacketFurnaceRecipe(unlockedStack), player);
                }
            }
            // On a client-side world, only its own player continues.
            if (player.field_70170_p.field_72995_K && player != RecipeScramble.proxy.getPlayer()) {
                return;
            }
            // New players start with a copy of RecipeScramble.FREERECIPES.
            if (!unlocked.containsKey(player.func_110124_au().toString())) {
                unlocked.put(player.func_110124_au().toString(), new HashSet<>(RecipeScramble.FREERECIPES));
            }

            // With rewardRecipeIfHaveAllIngredients on, a quarter of the passes test recipes, each
            // picked with a 50% chance. Each picked recipe is checked against a RecipeItemHelper
            // filled from the inventory, and those that pass func_194116_a are unlocked.
            if (RecipeScramble.rewardRecipeIfHaveAllIngredients && Math.random() < 0.25) {
                for (ResourceLocation r : ALLRECIPES) {
                    if (Math.random() < 0.5) {

                        try {
                            RecipeItemHelper riHelper = new RecipeItemHelper();
                            player.field_71071_by.func_194016_a(riHelper, false);
                            if (riHelper.func_194116_a(ForgeRegistries.RECIPES.getValue(r), null)) {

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
                // The key is the stack's registry name and damage, e.g. "minecraft:wool|3".
                String k = is.func_77973_b().getRegistryName().toString() + "|" + is.func_77952_i();
                if (itemRecipeLookup.containsKey(k)) {
                    itemRecipeLookup.get(k).forEach((rl) -> {
                        unlocked.get(player.func_110124_au().toString()).add(rl);
                    });
                }

                // Untagged sapling stacks get a tag with "seen". For non-block stacks, "seen" is
                // removed and a tag left empty is dropped entirely.
                if (is.func_77973_b() instanceof ItemBlock) {
                    if (((ItemBlock) is.func_77973_b()).func_179223_d() instanceof BlockSapling) {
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
            // Entries that name no registered recipe, such as item names added by
            // itemCraftedEvent, and recipes with an empty output are left out before
            // unlockRecipes.
            List<IRecipe> unlock = new ArrayList<>();
            unlocked.get(player.func_110124_au().toString()).stream().map((rl) -> ForgeRegistries.RECIPES.getValue(rl)).filter((recipe) -> (recipe != null)).filter((recipe) -> (!recipe.func_77571_b().func_190926_b())).forEachOrdered((recipe) -> {
                unlock.add(recipe);
            });
            RecipeScramble.proxy.unlockRecipes(player, unlock);
        }
        // Stored on every update, so the countdown carries over.
        updateSkipMap.put(uuid, updateSkip);
    }

    /**
     * Records the crafted item's registry name in the player's unlock set, first creating the set
     * from FREERECIPES if needed. Crafting Items.field_190931_a adds nothing.
     */
    @SubscribeEvent
    public void itemCraftedEvent(PlayerEvent.ItemCraftedEvent evt) {
        EntityPlayer player = evt.player;
        String key = player.func_110124_au().toString();
        if (!unlocked.containsKey(key)) {
            unlocked.put(key, new HashSet<>(RecipeScramble.FREERECIPES));
        }
        Item item = evt.crafting.func_77973_b();
        if (item == Items.field_190931_a) {
            return;
        } else {
            if (!unlocked.get(key).contains(item.getRegistryName())) {
                unlocked.get(key).add(item.getRegistryName());
            }
        }
    }

	
    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event)
    {
        // Forge posts the block registry event before the item one, so the blocks from
        // registerBlocks already exist when these items are made.
        event.getRegistry().registerAll(
            new ItemScroll(),
            new ItemBlockWalkScroll(),
            new SpawnEgg(EntitySpinner.class, "spinner"),
            new SpawnEgg(EntityVendingMachine.class, "vending"),
            new SpawnEgg(EntitySlotMachine.class, "slotmachine"),
            new ItemMasked(),
            new ItemBuster(),
            new ItemTrident(),
            new ItemGreatsword(),
            new ItemEnergyWeapon(),
            new ItemDupeMobsScroll(),
            new ItemKiritoSword(),
            new ItemDefaultRecipeScroll(),
            new ItemRandomItemScroll(),
            new ItemRandomEnchantScroll(),
            new ItemDupeHarvestScroll(),
            new ItemTeleportScroll(),
            new ItemRandomWeaponScroll(),
            new ItemRandomProjectileScroll(),
            new ItemBlock(CommonProxy.randomdrops).setRegistryName("recipescramble", "itemrandomdrops").func_77655_b("randomdrops").func_77637_a(CreativeTabs.field_78026_f),
            new UnknownItem(),
            new ItemWabbajack(),
            new ItemCheese(),
            new ItemBossRandomizerScroll(),
            new ItemRandomAdminWeaponScroll(),
            new ItemHardcoreArmor(EntityEquipmentSlot.FEET),
            new ItemHardcoreArmor(EntityEquipmentSlot.LEGS),
            new ItemHardcoreArmor(EntityEquipmentSlot.CHEST),
            new ItemHardcoreArmor(EntityEquipmentSlot.HEAD),
            new ItemRandomArmor(EntityEquipmentSlot.FEET),
            new ItemRandomArmor(EntityEquipmentSlot.LEGS),
            new ItemRandomArmor(EntityEquipmentSlot.CHEST),
            new ItemRandomArmor(EntityEquipmentSlot.HEAD)
        );
    }

    @SubscribeEvent
    public void registerBlocks(RegistryEvent.Register<Block> event)
    {
        event.getRegistry().registerAll(
                new FakeConcretePowder(),
                new BlockAlterFire(),
                new BlockRandomDrops()
        );
    }
    
    // formatting code prefix for chat colours and styles
    static char specialCharacter = 167;
    /**
     * Last announced whole-second values, kept so that repeated calls in the same second do not
     * announce twice.
     */
    static long lastDupePartyAnnouncement = 0;
	static long lastDefaultRecipesAnnouncement = 0;
    static int skipTicks = 0;
    /**
     * Boss bars, created when their timer is running and removed with a REMOVE packet once it
     * ends.
     */
    static BossInfoServer lootPartyBar = null;
    static BossInfoServer dupePartyBar = null;
    static BossInfoServer defaultRecipesBar = null;
    static List<BossInfo.Color> colormap = new ArrayList<BossInfo.Color>();
    
	/**
	 * Updates the three boss bars and the chat announcements for the loot party, the dupe party
	 * and default recipes. serverTickEvent calls it every 11 ticks with minutesOnly true, which
	 * limits chat to whole minutes. With false, it announces minutes and seconds on every call.
	 */
	public static void sendRemainingTimeUpdate(boolean minutesOnly) {
		long[] timeleft;
    	if(colormap.isEmpty()) colormap.addAll(Arrays.asList(BossInfo.Color.values()));
    	timeleft = getRemainingLootPartyTime();
    		if(CommandLootParty.lootPartyRunning) {
    			if(lootPartyBar == null) lootPartyBar = new BossInfoServer(new TextComponentString("Loot Party: " + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds."), BossInfo.Color.YELLOW, BossInfo.Overlay.PROGRESS);
    			lootPartyBar.func_186739_a(new TextComponentString("Loot Party: " + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds."));
    			// Progress is the seconds left over 600, capped at 1, so 5 minutes left shows half
    			// a bar.
    			long time = timeleft[MINUTES] * 60L + timeleft[SECONDS];
    			lootPartyBar.func_186735_a(Math.min(1f, time/(10*60f)));
       			// Players not yet on the bar are added on each call, so players who join later
       			// also see it.
       			for(EntityPlayerMP p : RecipeScramble.proxy.getPlayerList().func_181057_v()) {
    				if(!lootPartyBar.func_186757_c().contains(p)) {
    					lootPartyBar.func_186760_a(p);
    				}
    			}
        		// The update packet goes to every player through the server's player list.
        		SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.UPDATE_PROPERTIES, lootPartyBar);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);
        		
        		if(minutesOnly) {
        			// Announce only on a whole minute. lastLootPartyAnnouncement stores timeleft[REMAINING]/1000
        			// truncated, so repeated calls within the same second announce only once.
        			if(timeleft[SECONDS] % 60 == 0 && lastLootPartyAnnouncement != ((int)(timeleft[REMAINING]/1000))) {
        				lastLootPartyAnnouncement = (int)(timeleft[REMAINING]/1000);
        				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[MINUTES] + " minutes remaining on loot party!"), true);
        			}
        		} else {
        			RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds remaining on loot party!"), true);
        		}
        		// Ends once the remaining time is negative, and the next call removes the bar.
        		if(timeleft[REMAINING] < 0) {
        			CommandLootParty.lootPartyRunning = false;
        			RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lLOOT PARTY HAS ENDED!!!"), true);        	        				
        		}
    		} else if(lootPartyBar != null) {
    			SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.REMOVE, lootPartyBar);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);

       			for(EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
    				lootPartyBar.func_186761_b(p);
    			}
    			lootPartyBar = null;
    		}
    		// Times are read before the decrement below, so the bar shows the value from the start
    		// of this call.
    		timeleft = getRemainingDupePartyTime();
    		if(dupePartyTime > 0) {
    			// Lowers by 10 per call while calls come every 11 server ticks, so 12000 ticks
    			// take 1200 calls, or 13200 server ticks.
    			dupePartyTime -= 10;
    			if(dupePartyBar == null) dupePartyBar = new BossInfoServer(new TextComponentString("Dupe Party: " + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds."), BossInfo.Color.RED, BossInfo.Overlay.PROGRESS);
    			dupePartyBar.func_186739_a(new TextComponentString("Dupe Party: " + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds."));
    			long time = timeleft[MINUTES] * 60L + timeleft[SECONDS];
    			dupePartyBar.func_186735_a(Math.min(1f, time/(10*60f)));
       			for(EntityPlayerMP p : RecipeScramble.proxy.getPlayerList().func_181057_v()) {
    				if(!dupePartyBar.func_186757_c().contains(p)) {
    					dupePartyBar.func_186760_a(p);
    				}
    			}
        		SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.UPDATE_PROPERTIES, dupePartyBar);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);
        		
       			// The end message goes out on the call that brings the timer to zero or below. The
       			// next call then removes dupePartyBar.
       			if(dupePartyTime <= 0) {
       				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lDUPE PARTY HAS ENDED!!!"), true);        	        				
        		} else {
            		if(minutesOnly) {
            			// Stops the same whole second (timeleft[REMAINING] is in ticks) from being announced twice.
            			if(timeleft[SECONDS] % 60 == 0 && lastDupePartyAnnouncement != ((int)(timeleft[REMAINING]/20))) {
            				lastDupePartyAnnouncement = ((int)(timeleft[REMAINING]/20));
            				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[MINUTES] + " minutes remaining on dupe party!"), true);
            			}
            		} else {
            			RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds remaining on dupe party!"), true);
            		}
        		}
        		if(timeleft[REMAINING] < 0) {
        		}
    		} else if(dupePartyBar != null) {
    			SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.REMOVE, dupePartyBar);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);

       			for(EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
    				dupePartyBar.func_186761_b(p);
    			}
    			dupePartyBar = null;
    		}
    		// Default recipes: progress is the remaining ticks over the total ticks of the queued
    		// timers.
    		timeleft = getRemainingDefaultTime();
    		if(getDefaultrecipescrollTime() > 0) {
    			if(defaultRecipesBar == null) defaultRecipesBar = new BossInfoServer(new TextComponentString("Default Recipes: " + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds."), BossInfo.Color.BLUE, BossInfo.Overlay.PROGRESS);
    			defaultRecipesBar.func_186739_a(new TextComponentString("Default Recipes: " + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds."));
    			defaultRecipesBar.func_186735_a((float)Math.min(1.0, getDefaultTimePercent()));
       			for(EntityPlayerMP p : RecipeScramble.proxy.getPlayerList().func_181057_v()) {
    				if(!defaultRecipesBar.func_186757_c().contains(p)) {
    					defaultRecipesBar.func_186760_a(p);
    				}
    			}
        		SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.UPDATE_PROPERTIES, defaultRecipesBar);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);
        		
       			// The threshold is 11, the ticks between calls, not 0, so the end message goes out
       			// on a call where the bar is still shown.
       			if(getDefaultrecipescrollTime() <= 11) {
       				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lDEFAULT RECIPES HAS ENDED!!!"), true);        	        				
        		} else {
            		if(minutesOnly) {
            			// Also skips a "0 minutes" announcement.
            			if(timeleft[SECONDS] % 60 == 0 && timeleft[MINUTES] > 0 && lastDefaultRecipesAnnouncement != ((int)(timeleft[REMAINING]/20))) {
            				lastDefaultRecipesAnnouncement = ((int)(timeleft[REMAINING]/20));
            				System.out.println(getDefaultrecipescrollTime());
            				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[MINUTES] + " minutes remaining on default recipes!"), true);
            			}
            		} else {
            			RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds remaining on default recipes!"), true);
            		}
        		}
    		} else if(defaultRecipesBar != null) {
    			// -1 cannot match a whole second that passed the whole-minute check, so the next
    			// default-recipes run can announce its first minute.
    			lastDefaultRecipesAnnouncement = -1;
    			SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.REMOVE, defaultRecipesBar);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);

       			for(EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
    				defaultRecipesBar.func_186761_b(p);
    			}
    			defaultRecipesBar = null;
    		}
    }
    
    /**
     * Registry names of boss mobs for the boss party. The list is built once on the first server
     * tick and then replaced by the "Boss Mobs" config list.
     */
    static List<String> bossMobs = new ArrayList<String>();
	int tickSkip = 0;

    /**
     * Takes the base PlayerInteractEvent, so every interaction subtype on the server records
     * droppers and hoppers at the event position. Each is recorded only once per dimension, thanks
     * to a contents compare.
     */
    @SubscribeEvent
    public void PlayerInteractEvent(PlayerInteractEvent evt) {
    	if(evt.getSide() == Side.SERVER) {
			// Blocks.field_150409_cd is recorded while "Dropper Mail" is on; the same check runs
			// again below and finds the position already stored.
			if(RecipeScramble.settings.get("Settings", "Dropper Mail", true, "Can droppers be made into daily mail boxes").getBoolean(true) == true
					&& evt.getWorld().func_180495_p(evt.getPos()).func_177230_c() == Blocks.field_150409_cd) {
				Integer[] pos = new Integer[]{evt.getPos().func_177958_n(), evt.getPos().func_177956_o(), evt.getPos().func_177952_p()};
				boolean add = true;
				// A dimension's set is created on first use.
				if(droppers.get(evt.getWorld().field_73011_w.getDimension()) == null) {
					droppers.put(evt.getWorld().field_73011_w.getDimension(), new HashSet<Integer[]>());
				}
				for(Integer[] pos2 : droppers.get(evt.getWorld().field_73011_w.getDimension())) {
					if(MiscUtils.areArraysEqual(pos, pos2)) {
						add = false;
					}
				}
				if(add) {
					droppers.get(evt.getWorld().field_73011_w.getDimension()).add(pos);
				}
			}
			
			// Records the block that placeBlockEvent treats as a hopper, while "Scramble Hoppers"
			// is on.
			if(RecipeScramble.settings.get("Settings", "Scramble Hoppers", true, "Should hopper items have a chance of being scramble on item transfer").getBoolean(true) == true
					&& evt.getWorld().func_180495_p(evt.getPos()).func_177230_c() == Blocks.field_150438_bZ) {
				Integer[] pos = new Integer[]{evt.getPos().func_177958_n(), evt.getPos().func_177956_o(), evt.getPos().func_177952_p()};
				boolean add = true;
				if(hoppers.get(evt.getWorld().field_73011_w.getDimension()) == null) {
					hoppers.put(evt.getWorld().field_73011_w.getDimension(), new HashSet<Integer[]>());
				}
				for(Integer[] pos2 : hoppers.get(evt.getWorld().field_73011_w.getDimension())) {
					if(MiscUtils.areArraysEqual(pos, pos2)) {
						add = false;
					}
				}
				if(add) {
					hoppers.get(evt.getWorld().field_73011_w.getDimension()).add(pos);
				}
			}
			
			if(RecipeScramble.settings.get("Settings", "Dropper Mail", true, "Can droppers be made into daily mail boxes").getBoolean(true) == true
					&& evt.getWorld().func_180495_p(evt.getPos()).func_177230_c() == Blocks.field_150409_cd) {
				Integer[] pos = new Integer[]{evt.getPos().func_177958_n(), evt.getPos().func_177956_o(), evt.getPos().func_177952_p()};
				boolean add = true;
				if(droppers.get(evt.getWorld().field_73011_w.getDimension()) == null) {
					droppers.put(evt.getWorld().field_73011_w.getDimension(), new HashSet<Integer[]>());
				}
				for(Integer[] pos2 : droppers.get(evt.getWorld().field_73011_w.getDimension())) {
					if(MiscUtils.areArraysEqual(pos, pos2)) {
						add = false;
					}
				}
				if(add) {
					droppers.get(evt.getWorld().field_73011_w.getDimension()).add(pos);
				}
			}
    	}
    }


    /**
     * At the end of each server world's tick, updates the default-recipes flag, ages mail in
     * recorded droppers and lets recorded hoppers scramble items.
     */
    @SubscribeEvent
    public void worldTickEvent(TickEvent.WorldTickEvent evt) {
        if (evt.side == Side.SERVER && evt.phase == TickEvent.Phase.END && evt.type == TickEvent.Type.WORLD) {
            tickcount++;
            boolean defaultRecipes = false;
            try {
                // The flag is true when the overworld's "scrambledrecipes" rule reads false or a
                // default-recipe scroll is running; a failed read leaves the rule part false.
                defaultRecipes = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0).func_82736_K().func_82766_b("scrambledrecipes");
                defaultRecipes = !defaultRecipes;
            } catch (Throwable ignored) {
            }
            PacketDefaultRecipes.defaultRecipes = defaultRecipes || getDefaultrecipescrollTime() > 0;

            if (FMLCommonHandler.instance().getMinecraftServerInstance() != null) {
                // Broadcast on every world tick when func_71262_S is true.
                if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S()) {
                    RecipeScramble.network.sendToAll(new PacketDefaultRecipes());
                }
            }

            //Droppers act as daily mail boxes: items mailed in them turn into a random craftable item after a day
            if (RecipeScramble.settings.get("Settings", "Dropper Mail", true, "Can droppers be made into daily mail boxes").getBoolean(true)) {
                // Only droppers of this world's dimension are visited, and a recorded position
                // without a TileEntityDropper is removed.
                Set<Integer[]> worldDroppers = this.droppers.get(evt.world.field_73011_w.getDimension());
                if (worldDroppers != null) {
                    Iterator<Integer[]> it = worldDroppers.iterator();
                    Integer[] pos;
                    TileEntity te;
                    while (it.hasNext()) {
                        pos = it.next();
                        te = evt.world.func_175625_s(new BlockPos(pos[0], pos[1], pos[2]));
                        if (te != null && te instanceof TileEntityDropper) {
                            TileEntityDropper ted = (TileEntityDropper) te;
                            for (int i = 0; i < ted.func_70302_i_(); i++) {
                                ItemStack is = ted.func_70301_a(i);
                                // Only Items.field_151121_aF stacks are treated as mail.
                                if (!is.func_190926_b() && is.func_77973_b() == Items.field_151121_aF) {
                                    if (!is.func_77942_o()) {
                                        is.func_77982_d(new NBTTagCompound());
                                    }

                                    // On first sight, the stack is stamped with the current time,
                                    // renamed "Delivery Voucher" and given a lore line of "Time
                                    // Left: 24:0:0" (86400 s, not padded).
                                    if (!is.func_77978_p().func_74764_b("TimeMailed")) {
                                        is.func_77978_p().func_74772_a("TimeMailed", System.currentTimeMillis());

                                        long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");
                                        int seconds = (int) ((timeMailed - System.currentTimeMillis()) + (1000 * 60 * 60 * 24));
                                        seconds = (int) Math.floor(seconds / 1000F);
                                        int hours = (int) Math.floor(seconds / (60F * 60));
                                        seconds = seconds - (hours * 60 * 60);
                                        int minutes = (int) Math.floor(seconds / 60F);
                                        seconds = seconds - (minutes * 60);

                                        if (!is.func_77978_p().func_74764_b("display")) {
                                            is.func_77978_p().func_74782_a("display", new NBTTagCompound());
                                        }
                                        NBTTagCompound displayTag = is.func_77978_p().func_74775_l("display");
                                        NBTTagList nbtTagList = new NBTTagList();
                                        if (displayTag.func_74764_b("Lore")) {
                                            nbtTagList = displayTag.func_150295_c("Lore", 8);
                                        }
                                        // Appended to any existing lore, while later updates
                                        // rewrite only the first lore entry.
                                        nbtTagList.func_74742_a(new NBTTagString("Time Left: " + hours + ":" + minutes + ":" + seconds));

                                        displayTag.func_74782_a("Lore", nbtTagList);

                                        is.func_151001_c("Delivery Voucher");
                                    } else {
                                        long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");
                                        int seconds = (int) ((timeMailed - System.currentTimeMillis()) + (1000 * 60 * 60 * 24));
                                        seconds = (int) (seconds / 1000F);
                                        // After 24 hours, the voucher is replaced in its slot by a
                                        // copy of a random craftable stack.
                                        if (seconds < 0) {
                                            populateCraftableItems();
                                            ItemStack newIs = craftableItemStacks.get((int) (craftableItemStacks.size() * Math.random())).func_77946_l();
                                            ted.func_70299_a(i, newIs);
                                        } else {
                                            int hours = (int) Math.floor(seconds / (60F * 60));
                                            seconds = seconds - (hours * (60 * 60));
                                            int minutes = (int) Math.floor(seconds / 60F);
                                            seconds = seconds - (minutes * 60);

                                            if (is.func_77978_p().func_74764_b("display")) {
                                                NBTTagCompound displayTag = is.func_77978_p().func_74775_l("display");
                                                if (displayTag.func_74764_b("Lore")) {
                                                    // Padded to two digits, e.g. "Time Left: 5:07:03".
                                                    displayTag.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Time Left: " + hours + ":" + (minutes < 10 ? ("0" + minutes) : ("" + minutes)) + ":" +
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
                // Hoppers of this world's dimension are handled only when the block entity below
                // them exposes an item handler on its top side.
                Set<Integer[]> worldHoppers = this.hoppers.get(evt.world.field_73011_w.getDimension());
                if (worldHoppers != null && worldHoppers.size() > 0) {
                    Iterator<Integer[]> it = worldHoppers.iterator();
                    Integer[] pos;
                    TileEntity te;
                    TileEntity teBelow;
                    TileEntity teAbove;
                    while (it.hasNext()) {
                        pos = it.next();
                        te = evt.world.func_175625_s(new BlockPos(pos[0], pos[1], pos[2]));
                        // teBelow is the block below the hopper and teAbove the block above.
                        teBelow = evt.world.func_175625_s(new BlockPos(pos[0], pos[1] - 1, pos[2]));
                        teAbove = evt.world.func_175625_s(new BlockPos(pos[0], pos[1] + 1, pos[2]));

                        if (te != null && te instanceof TileEntityHopper) {
                            if (teBelow != null && teBelow.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP)) {
                                int count = 0;
                                // Items in a container above are rolled first. The hopper's own
                                // slots are rolled only when the container above had no stack to
                                // offer.
                                if (teAbove != null && teAbove.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN)) {
                                    IItemHandler teh = teAbove.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN);
                                    if (teh != null) {
                                        for (int i = 0; i < teh.getSlots(); i++) {
                                            ItemStack is = teh.getStackInSlot(i);
                                            if (!is.func_190926_b() && !crapItemList.contains(is.func_77973_b())) {
                                                count++;
                                                shuffleItem(is, teh, teBelow.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP), pos, i);
                                            }
                                        }
                                    }
                                }
                                // count counts the stacks offered, not the stacks scrambled.
                                if (count == 0) {
                                    IItemHandler teh = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN);
                                    if (teh != null) {
                                        for (int i = 0; i < teh.getSlots(); i++) {
                                            ItemStack is = teh.getStackInSlot(i);
                                            if (!is.func_190926_b() && !crapItemList.contains(is.func_77973_b())) {
                                                shuffleItem(is, teh, teBelow.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP), pos, i);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Positions that no longer hold a TileEntityHopper are removed.
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Rolls one hopper stack for scrambling. A key of position, slot and stack text is checked
     * against log, so each distinct stack in a slot is rolled once until its key is evicted.
     */
    public void shuffleItem(ItemStack is, IItemHandler teh, IItemHandler iih, Integer[] pos, Integer i) {
        if (!log.contains("" + pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + i + ":" + is.toString())) {
            log.offer("" + pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + i + ":" + is.toString());
            // Uses the "Odds Hoppers will scramble" setting, default 0.15.
            if (RecipeScramble.settings.get("Settings", "Odds Hoppers will scramble", .15, "Odds that hopper items will scramble when passing through").getDouble(.15) > Math.random()) {
                populateCraftableItems();
                // 35% of scrambles draw from craftableItemStacks and 65% from crapItemStacks.
                List<ItemStack> list = crapItemStacks;
                if (.35 > Math.random()) {
                    list = EventHandler.craftableItemStacks;
                }
                ItemStack newIs = list.get((int) (list.size() * Math.random())).func_77946_l();

                int validSlot = -1;
                // The new item goes into the first target slot that takes the whole stack, tested
                // first with a simulated insert; the slot is logged under the position one below
                // the hopper.
                for (int j = 0; j < iih.getSlots(); j++) {
                    if (iih.isItemValid(j, newIs)) {
                        ItemStack leftover = iih.insertItem(j, newIs.func_77946_l(), true);
                        if (leftover.func_190926_b()) {
                            validSlot = j;
                            iih.insertItem(j, newIs.func_77946_l(), false);
                            log.offer("" + pos[0] + ":" + (pos[1] - 1) + ":" + pos[2] + ":" + j + ":" + newIs.toString());
                            break;
                        }
                    }
                }
                // If the target has no room, the source handler is tried the same way.
                if (validSlot == -1) {
                    for (int j = 0; j < teh.getSlots(); j++) {
                        if (teh.isItemValid(j, newIs)) {
                            ItemStack leftover = teh.insertItem(j, newIs.func_77946_l(), true);
                            if (leftover.func_190926_b()) {
                                validSlot = j;
                                teh.insertItem(j, newIs.func_77946_l(), false);
                                log.offer("" + pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + j + ":" + newIs.toString());
                                break;
                            }
                        }
                    }
                }
                if (validSlot != -1) {
                    // The source stack gives up one item for the placed replacement, so a stack of
                    // 5 becomes 4 plus the new item.
                    is.func_190920_e(is.func_190916_E() - 1);
                    is = is.func_77946_l();

                    ItemStack leftover = teh.insertItem(i, newIs.func_77946_l(), true);
                    if (leftover.func_190926_b()) {
                        teh.insertItem(i, is, false);
                    }

                }
            }
        }
    }

    /**
     * Drives per-tick server work at the end of each server tick: the first default-recipe timer,
     * boss bars every 11 ticks, entityUpdate for each player, the boss mob list and a pending boss
     * party spawn.
     */
    @SubscribeEvent
    public void serverTickEvent(TickEvent.ServerTickEvent evt) {
        if (evt.side == Side.SERVER && evt.phase == TickEvent.Phase.END && evt.type == TickEvent.Type.SERVER) {
            if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
                // Only the head timer ticks. It is removed once its ticks reach 0, and the next
                // one starts on the following tick.
                if (defaultrecipescrollTimes.size() > 0) {
                    BossBarTimer bbt = defaultrecipescrollTimes.get(0);
                    bbt.tickTimer();
                    if (bbt.ticksLeft <= 0) {
                        defaultrecipescrollTimes.remove(bbt);
                    }
                }
                // The post-increment makes this true on the 11th call after each reset.
                if (skipTicks++ >= 10) {
                    skipTicks = 0;
                    sendRemainingTimeUpdate(true);
                }

                for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
                    entityUpdate(player);
                }

                // Builds the list on the first tick. Each registered EntityLiving class not
                // matching the listed substrings is constructed in world 0 and kept if
                // func_184222_aU is false; construction errors skip that class.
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

                    // The config value, defaulting to the list just found, replaces the list and
                    // is saved, so editing "Boss Mobs" changes the pool.
                    String[] mobs = RecipeScramble.bossesConfig.get("Settings", "Boss Mobs", bossMobs.toArray(new String[bossMobs.size()]), "List of viable boss mobs for boss party").getStringList();
                    bossMobs.clear();
                    bossMobs.addAll(Arrays.asList(mobs));

                    RecipeScramble.bossesConfig.save();
                }
                // One spawn per request: the flag is cleared first, then a random listed mob is
                // built in world 0 at CommandBossParty.blockpos and named "Boss Party " plus its
                // name.
                if (CommandBossParty.bossParty) {
                    CommandBossParty.bossParty = false;

                    World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0);

                    try {
                        Class bossClass = EntityList.getClass(new ResourceLocation(bossMobs.get((int) (bossMobs.size() * Math.random()))));
                        EntityLiving entity = (EntityLiving) bossClass.getConstructor(World.class).newInstance(world);

                        entity.func_70107_b(CommandBossParty.blockpos.func_177958_n(), CommandBossParty.blockpos.func_177956_o(), CommandBossParty.blockpos.func_177952_p());
                        entity.func_96094_a("Boss Party " + entity.func_70005_c_());
                        Chunk chunk = world.func_175726_f(CommandBossParty.blockpos);
                        // When the chunk at that position is not loaded, func_186025_d is asked to
                        // provide it before spawning.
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

    /**
     * For recipe advancements, locks through the proxy every reward recipe the player has not
     * unlocked here, and cancels the event when possible. Only advancements under
     * "minecraft:recipes" that have a "has_the_recipe" criterion are handled.
     */
    @SubscribeEvent
    public void advancementEvent(AdvancementEvent evt) {
        // Recipe names containing "workbench" are skipped unless "keepCraftingTableAndWood" is
        // true.
        boolean keepCraftingTableAndWood = RecipeScramble.settings.getBoolean("keepCraftingTableAndWood", "Settings", false, "Scramble crafting table and planks.");
        EntityPlayer player = evt.getEntityPlayer();

        if (!(evt.getAdvancement().func_192067_g().toString().startsWith("minecraft:recipes")) || !(evt.getAdvancement().func_192073_f().containsKey("has_the_recipe"))) {
            return;
        }

        AdvancementRewards rewards = evt.getAdvancement().func_192072_d();
        List<IRecipe> list = new ArrayList<>();
        // The rewards' private recipes array, read by reflection.
        ResourceLocation[] recipes = (ResourceLocation[]) ReflectionUtils.getPrivateFieldValue(AdvancementRewards.class, rewards, "recipes");

        if (recipes != null) {
            for (ResourceLocation rl : recipes) {
                // Players without an unlock set lock nothing.
                if ((keepCraftingTableAndWood || !rl.toString().toLowerCase().contains("workbench")) &&
                        unlocked.containsKey(player.func_110124_au().toString()) && !unlocked.get(player.func_110124_au().toString()).contains(rl)) {
                    list.add(ForgeRegistries.RECIPES.getValue(rl));
                }
            }
        }

        if (!list.isEmpty()) {
            RecipeScramble.proxy.lockRecipes(player, list);
        }

        if (evt.isCancelable()) {
            evt.setCanceled(true);
        }
    }
}
