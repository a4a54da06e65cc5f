package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.netty.util.internal.ConcurrentSet;

import it.unimi.dsi.fastutil.ints.IntSortedSet;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import net.minecraft.advancements.AdvancementRewards;
import net.minecraft.block.Block;
import net.minecraft.block.BlockCommandBlock;
import net.minecraft.block.BlockCrops;
import net.minecraft.block.BlockDynamicLiquid;
import net.minecraft.block.BlockEmptyDrops;
import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockPortal;
import net.minecraft.block.BlockSapling;
import net.minecraft.block.BlockStem;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAir;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.play.server.SPacketUpdateBossInfo;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityDropper;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.village.MerchantRecipe;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraft.world.DimensionType;
import net.minecraft.world.Explosion;
import net.minecraft.world.Teleporter;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootEntryTable;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidEvent;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.VillagerRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.calvetia.recipescramble.utils.MiscUtils;
import net.calvetia.recipescramble.utils.ReflectionUtils;

/**
 * Instance fields hold handler state such as hopper and dropper positions, the pending milking
 * player and the dimension remap, while static fields hold the candidate pools and per-player maps
 * that the static helpers and other classes read.
 */
public class EventHandler {

    /**
     * Player UUID string to the ids that player has unlocked. A player's set starts as a copy of
     * RecipeScramble.FREERECIPES; itemCraftedEvent adds item registry names and entityUpdate adds
     * recipe ids. The outer map is concurrent but each inner set is a plain HashSet.
     * worldSaveEvent writes it to unlocked.json and worldLoadEvent reads it back.
     */
    public static Map<String, Set<ResourceLocation>> unlocked = new ConcurrentHashMap<>();
    /**
     * These four files are assigned only in worldLoadEvent for dimension 0, inside that world's
     * save directory, and worldSaveEvent writes to them.
     */
    File unlockedFile;
    File unlockedSmeltingFile;
    File hoppersFile;
    File droppersFile;

    /**
     * Keyed by "registryName|damage", the format entityUpdate builds from each inventory stack,
     * for example "minecraft:stick|0"; holding a stack with a matching key unlocks every id in the
     * value set.
     */
    public static Map<String, Set<ResourceLocation>> itemRecipeLookup = new HashMap<>();
    Deque<Runnable> runlater = new ConcurrentLinkedDeque<>();
    /**
     * Three lazily built stack pools: every registered non-block item, the non-block items named
     * in RecipeScramble.recipeItems, and the stacks made from crapItemList. populateCraftableItems
     * fills all three in one go, on the first call while craftableItemStacks is still empty.
     */
    public static List<ItemStack> allItemStacks = new ArrayList<>();
    public static List<ItemStack> craftableItemStacks = new ArrayList<>();
    public static List<ItemStack> crapItemStacks = new ArrayList<>();
    /**
     * Block states that random placements draw from; populateCraftableBlocks fills it once, and
     * the ice, snow, cobblestone and crop handlers pick from it uniformly.
     */
    public static List<IBlockState> craftableBlockStates = new ArrayList<>();
    /**
     * Candidate replacement classes for the three branches of arrowLoose. Each list is filled from
     * the entity registry on first use and loses any class whose World constructor or setup
     * throws.
     */
    public static List<Class> arrows = new ArrayList<>();
    public static List<Class> throwables = new ArrayList<>();
    public static List<Class> projectiles = new ArrayList<>();
    /**
     * Banned entries are lower-cased substrings. Item entries are matched against registry names
     * in entityUpdate, entity entries against Class.toString() values, which carry the "class "
     * prefix and the full package name.
     */
    public static Set<String> bannedItems = new HashSet<>();
    public static Set<String> bannedEntites = new HashSet<>();

    /**
     * Items treated as low value: hopper shuffling leaves their stacks alone, and cleanUpItems
     * turns them into crapItemStacks.
     */
    public static Set<Item> crapItemList = new HashSet<>();

    /**
     * Per-player outbound message queue. playerLoggedInEvent replaces it with an empty deque at
     * login, and entityUpdate sends at most one message from it per update pass.
     */
    static Map<String, Deque<IMessage>> toSync = new HashMap<>();
    static Map<String, Map<ResourceLocation, Long>> timings = new HashMap<>();

    /**
     * Registry names of recipes that yield a non-empty stack, collected on the first entityUpdate
     * call and tested when recipes are granted for owning all ingredients.
     */
    public static final Set<ResourceLocation> ALLRECIPES = new HashSet<>();

    Set added = new HashSet();

    Biome.SpawnListEntry slotMachineEntry = new Biome.SpawnListEntry(EntitySlotMachine.class, 50, 1, 1);
    Biome.SpawnListEntry spinnerEntry = new Biome.SpawnListEntry(EntitySpinner.class, 50, 1, 1);
    Biome.SpawnListEntry vendingMachineEntry = new Biome.SpawnListEntry(EntityVendingMachine.class, 50, 1, 1);
    
    /**
     * Dimension id to {x, y, z} positions. Arrays compare by identity, so the set itself does not
     * reject two arrays holding equal coordinates; PlayerInteractEvent scans with
     * MiscUtils.areArraysEqual before adding. worldTickEvent drops a position once its tile entity
     * no longer has the expected type.
     */
    Map<Integer, Set<Integer[]>> hoppers = new HashMap<>();
    Map<Integer, Set<Integer[]>> droppers = new HashMap<>();
    
    /**
     * Subscribed to the base ExplosionEvent type, so it also receives that type's subclass events.
     * The private "size" field is doubled and then replaced by a uniform value below the doubled
     * size: a size of 4 becomes some value in [0, 8), so the average stays at the old size while
     * single blasts range from nothing to twice as large.
     */
    @SubscribeEvent
    public void explosionEvent(ExplosionEvent evt) {
        Explosion exp = evt.getExplosion();
        float size = (float) ReflectionUtils.getPrivateFieldValue(Explosion.class, exp, "size");
        size *= 2;
        size = (float) (Math.random() * size);
        ReflectionUtils.setPrivateFieldValue(Explosion.class, exp, "size", size);
    }
    
    /**
     * Handles punching a block face: the position one step out from the clicked face is examined,
     * with a missing face treated as EnumFacing.UP. Anything happens only when that spot holds
     * CommonProxy.alterfire and the player passes func_175151_a for the held stack.
     */
    @SubscribeEvent
    public void leftClick(PlayerInteractEvent.LeftClickBlock evt) {
        if (evt.getUseBlock() == Event.Result.DENY) return;
            
        EntityPlayer player = evt.getEntityPlayer();
        EnumFacing face = evt.getFace() == null ? EnumFacing.UP : evt.getFace();
        BlockPos pos = evt.getPos().func_177972_a(face);
        IBlockState ibs = evt.getWorld().func_180495_p(pos);
        Block block = ibs.func_177230_c();

        if (block == CommonProxy.alterfire && player.func_175151_a(pos, face, player.func_184586_b(evt.getHand()))) {
            // Only a server-side world plays world event 1009 and clears the block. Cancelling
            // happens on both sides, so the normal left-click handling stops for this click
            // everywhere.
            if (!evt.getWorld().field_72995_K) {
                evt.getWorld().func_180498_a(null, 1009, pos, 0);
                evt.getWorld().func_175698_g(pos);
            }
            if (evt.isCancelable()) {
                evt.setCanceled(true);
            }
        }
    }

    /**
     * Right-clicking any block of a complete structure found by isAlter places
     * CommonProxy.alterfire one level above the returned position when the spot above passes
     * func_175623_d, after messaging the players inside TileEntityAlterFire.ALTERFIRE_AABB shifted
     * to that spot. The click is cancelled whenever the structure is found, even if nothing could
     * be placed.
     */
    @SubscribeEvent
    public void placeBlockEvent(PlayerInteractEvent.RightClickBlock evt) {
        // Client-side worlds return at once, so the structure scan and the placement run on the
        // server only.
        if (evt.getWorld().field_72995_K) return;
        
        BlockPos anvilPos = isAlter(evt.getWorld(), evt.getPos());
        
        if(anvilPos != null) {
            BlockPos firePos = anvilPos.func_177984_a();

            if (evt.getWorld().func_175623_d(firePos)) {
                evt.getWorld().func_72872_a(EntityPlayer.class, TileEntityAlterFire.ALTERFIRE_AABB.func_186670_a(firePos)).forEach(player -> {
                    player.func_145747_a(new TextComponentString("Waiting for your sacrifice..."));
                });

                evt.getWorld().func_175656_a(anvilPos.func_177982_a(0, 1, 0), CommonProxy.alterfire.func_176223_P());
            }
            if (evt.isCancelable()) {
                evt.setCanceled(true);
            }
        }            
    }

    @SubscribeEvent
    public void fluidEvent(FluidEvent event) {
        System.out.println("fluidEvent");
    }

    /**
     * One slot shared by all players: the cow handler sets it on the server and entityUpdate
     * clears it when that player's next update runs. A second milking by another player before
     * then replaces the first player.
     */
    EntityPlayer milkingPlayer = null;
    
    /**
     * Right-clicking a cow with an Items.field_151133_ar stack that holds no fluid takes over the
     * interaction: the event is cancelled and denied, one item is taken from the held stack, and
     * the resulting item is handed out later by entityUpdate.
     */
    @SubscribeEvent
    public void playerInteractEntityEvent(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() == null) {
            return;
        }
        if (!(event.getTarget() instanceof EntityCow)) {
            return;
        }

        EntityPlayer player = event.getEntityPlayer();

        if (player != null) {
            ItemStack is = player.func_184586_b(event.getHand());

            if (is.func_77973_b() == Items.field_151133_ar && FluidUtil.getFluidContained(is) == null) {
                
                if (event.isCancelable()) {
                    event.setCanceled(true);
                }
                event.setResult(Event.Result.DENY);

                // `milkingPlayer` is only set on the server, so the payout happens once per milking.
                if (!event.getTarget().field_70170_p.field_72995_K) {
                    milkingPlayer = event.getEntityPlayer();
                }

                // Shrinks the held stack by one and writes a copy back into the hand, so the slot
                // holds a new stack object with the reduced count; a stack of one becomes empty.
                is.func_190920_e(is.func_190916_E() - 1);
                event.getEntityPlayer().func_184611_a(event.getHand(), is.func_77946_l());
            }
        }
    }
    
    /**
     * Two jobs on block placement: remember where ice was placed, for the freeze check in
     * neighborNotifyEvent, and register newly placed hoppers while hopper scrambling is on. Each
     * settings.get call with a default both reads the value and creates the config entry when it
     * is missing.
     */
    @SubscribeEvent
    public void placeBlockEvent(BlockEvent.PlaceEvent evt) {   
        if(evt.getState().func_177230_c() == Blocks.field_150432_aD) { //If Ice, special exempt cases...
            lastPlaced = evt.getPos();
        }
        
        if(RecipeScramble.settings.get("Settings", "Scramble Hoppers", true, "Should hopper items have a chance of being scramble on item transfer").getBoolean(true)) {
            if(evt.getPlacedBlock().func_177230_c() == Blocks.field_150438_bZ) {
                TileEntity te = evt.getWorld().func_175625_s(evt.getPos());
                if(te instanceof TileEntityHopper) {
                    // Creates the dimension's position set the first time a hopper is registered
                    // in that dimension.
                    if(!hoppers.containsKey(te.func_145831_w().field_73011_w.getDimension())) hoppers.put(te.func_145831_w().field_73011_w.getDimension(), new HashSet<>());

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
     * Expands blocks into the states random placement can pick. Blocks whose toString contains
     * "skulker" are skipped. Each block adds every state from func_176194_O().func_177619_a() and
     * then its default state once more, so when the default is already in that list it has two
     * entries and is picked twice as often as any other state of the same block.
     */
    public static List<IBlockState> cleanUpBlocks(List<Block> list) {
        List<IBlockState> ret = new ArrayList<>();
        for (Block block : list) {
            if (block.toString().toLowerCase().contains("skulker")) continue;
            ret.addAll(block.func_176194_O().func_177619_a());
            ret.add(block.func_176223_P());
        }
        return ret;
    }

    /**
     * Thirteen offsets relative to a structure origin and the block each needs; x, y and z each
     * run from -1 to 1, and the part at (0, -1, 0) is the one whose position isAlter returns.
     */
    Map<BlockPos, Block> parts = new HashMap<>();
    // The mobs that were given the task below; AllowDespawn, a LivingSpawnEvent too, comes again every 32 ticks.
    Set<Entity> playerTargeting = Collections.newSetFromMap(new WeakHashMap<Entity, Boolean>());
    /**
     * Receives every LivingSpawnEvent subclass, so it can run more than once for the same mob.
     * Zombies get func_98053_h(false). Mobs from the techguns npc package are cancelled, or killed
     * when the event cannot be cancelled, in any dimension whose id lies beyond ±1: dimensions -1,
     * 0 and 1 keep them while 7 or -7 do not.
     */
    @SubscribeEvent
    public void zombieSpawnEvent(LivingSpawnEvent event) {
        if (event.getEntityLiving() instanceof EntityZombie) {
            ((EntityZombie)event.getEntityLiving()).func_98053_h(false);
        }
        String name = event.getEntityLiving().getClass().getName();
        if (name.contains("techguns.entities.npc") && Math.abs(event.getWorld().field_73011_w.getDimension()) > 1) {
            if (event.isCancelable()) {
                event.setCanceled(true);
            }
            else {
                event.getEntity().func_70106_y();
            }
        }

        // Each hostile creature gets a player-targeting AI task at priority 2 exactly once:
        // playerTargeting.add returns false for a mob already in the set, and the weak set lets
        // removed mobs be collected.
        if (event.getEntityLiving() instanceof IMob && event.getEntityLiving() instanceof EntityCreature && playerTargeting.add(event.getEntityLiving())) {
            EntityLiving el = (EntityLiving) event.getEntityLiving();
            el.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget<EntityPlayer>((EntityCreature)el, EntityPlayer.class, true));
        }
    }

    /**
     * Looks for the structure described by parts near pos and returns the position of its (0, -1,
     * 0) part, or null. Two layouts are tried: the offsets as stored, and the offsets with their
     * first and third components exchanged. Every offset in parts has a partner with the opposite
     * sign on the same axis, so exchanging the axes gives the layout turned a quarter turn. A
     * loose scan first checks that each part's block appears somewhere within reach, then a strict
     * pass checks the whole pattern around one origin.
     */
    public BlockPos isAlter(World world, BlockPos pos) {
        if(parts.isEmpty()) {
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

        // keys1 and keys2 start with all thirteen offsets and lose an offset the first time its
        // block is found for their layout; an empty set means every required block was seen at
        // least once.
        Set keys1 = new HashSet();
        keys1.addAll(parts.keySet());

        Set keys2 = new HashSet();
        keys2.addAll(parts.keySet());

        BlockPos AnvilPos1 = null;
        BlockPos AnvilPos2 = null;

        // The shift runs x and z over -1..1 and y over -2..2, 45 shifts in all. A clicked part
        // sits at most one step from the origin on each axis, so the shift that maps it back onto
        // the origin is always inside this range and pos may be any block of the structure.
        for(int x=-1;x<2;x++) {
            for(int y=-2;y<3;y++) {
                for(int z=-1;z<2;z++) {
                    for(Map.Entry<BlockPos, Block> entry : parts.entrySet()) {

                        // Candidate for the first layout: pos plus the part offset plus the shift.
                        // Example: pos (10, 64, 10), offset (1, -1, 0) and shift (0, 1, 0) give
                        // (11, 64, 10).
                        BlockPos thisPos1 = new BlockPos(0, 0, 0).func_177971_a(entry.getKey()).func_177971_a(pos).func_177982_a(x, y, z);
                        // Candidate for the exchanged layout: the offset is read through
                        // func_177952_p, func_177956_o and func_177958_n in that order and the
                        // shift is applied as (z, y, x), so both use the same exchanged order.
                        BlockPos thisPos2 = new BlockPos(0, 0, 0).func_177971_a(pos).func_177982_a(entry.getKey().func_177952_p(), entry.getKey().func_177956_o(), entry.getKey().func_177958_n()).func_177982_a(z, y, x);
                        if(world.func_180495_p(thisPos1).func_177230_c() == entry.getValue()) {
                            // remove returns true only for the first match, so the position
                            // recorded is the first place, in loop order, where the (0, -1, 0)
                            // part's block was seen; if several such blocks are within reach, that
                            // first one decides the origin checked below.
                            if(keys1.remove(entry.getKey()) && entry.getValue() == Blocks.field_150467_bQ) {
                                AnvilPos1 = new BlockPos(thisPos1);
                            }
                        }
                        if(world.func_180495_p(thisPos2).func_177230_c() == entry.getValue()) {
                            if(keys2.remove(entry.getKey()) && entry.getValue() == Blocks.field_150467_bQ) {
                                AnvilPos2 = new BlockPos(thisPos2);
                            }
                        }
                    }
                }
            }
        }
        BlockPos AnvilPos = null;

        // The strict check starts from the recorded position moved by func_177984_a and requires
        // every offset in parts to hold its block, so blocks that matched only at scattered shifts
        // in the loose scan fail here.
        if(keys1.isEmpty()) {
            BlockPos origin = AnvilPos1.func_177984_a();
            boolean found = true;
            for(Map.Entry<BlockPos, Block> entry : parts.entrySet()) {
                if(world.func_180495_p(origin.func_177971_a(entry.getKey())).func_177230_c() != entry.getValue()) {
                    found = false;
                    break;
                }
            }
            if(found) {
                AnvilPos = AnvilPos1;
            }
        }
        // The exchanged layout is tried only when the first one did not verify, and it reads each
        // offset in the same exchanged order as the loose scan.
        if(AnvilPos == null && keys2.isEmpty()) {
            BlockPos origin = AnvilPos2.func_177984_a();
            boolean found = true;
            for(Map.Entry<BlockPos, Block> entry : parts.entrySet()) {
                if(world.func_180495_p(origin.func_177982_a(entry.getKey().func_177952_p(), entry.getKey().func_177956_o(), entry.getKey().func_177958_n())).func_177230_c() != entry.getValue()) {
                    found = false;
                    break;
                }
            }
            if(found) {
                AnvilPos = AnvilPos2;
            }
        }
        return AnvilPos;
    }
    
    BlockPos lastPlaced;
    
    /**
     * Scrambles two kinds of block change on the server, leaving Blocks.field_150480_ab alone. Ice
     * is replaced by a random craftable state when "Scramble Ice" is on and the odds roll wins;
     * snow changes only when a snow golem's box overlaps the block. With the default 0.15, a
     * Math.random() of 0.10 replaces the block and 0.20 leaves it.
     */
    @SubscribeEvent
    public void neighborNotifyEvent(BlockEvent.NeighborNotifyEvent evt) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer() && evt.getState().func_177230_c() != Blocks.field_150480_ab) {
            if(evt.getState().func_177230_c() == Blocks.field_150432_aD && evt.getPos() != lastPlaced) { //If Ice, special exempt cases...
                if(RecipeScramble.settings.get("Settings", "Scramble Ice", true, "Should ice have a chance of scrambling when it freezes").getBoolean(true)) {
                    double odds = RecipeScramble.settings.get("Settings", "Scramble Ice odds", 0.15, "Odds that ice will scramble when freezing").getDouble(0.15);
                    if(odds > Math.random()) {
                        populateCraftableBlocks();
                        // (int)(random * size) yields an index from 0 to size - 1, so every state
                        // in the pool has the same chance.
                        IBlockState newBlockState = craftableBlockStates.get((int) (Math.random() * craftableBlockStates.size()));
                        evt.getWorld().func_175656_a(evt.getPos(), newBlockState);
                    }
                }
            } else if(evt.getState().func_177230_c() == Blocks.field_150431_aC) { //If snow block, special exempt cases...
                
                if(evt.getWorld().func_72872_a(EntitySnowman.class, new AxisAlignedBB(evt.getPos())).size() > 0) {
                    double odds = RecipeScramble.settings.get("Settings", "Scramble Snow golem snow", 0.15, "Odds that the snow left by snow golems will randomize").getDouble(0.15);
                    if(odds > Math.random()) {
                        populateCraftableBlocks();
                        IBlockState newBlockState = craftableBlockStates.get((int) (Math.random() * craftableBlockStates.size()));
                        evt.getWorld().func_175656_a(evt.getPos(), newBlockState);
                    }
                }
            }
        }
    }
    
    /**
     * Blocks equipment changes on non-player mobs whose field_70173_aa is above 1 when the new
     * stack is not empty and the event allows cancelling; mobs at tick 0 or 1 keep what they are
     * given.
     */
    @SubscribeEvent
    public void equipmentChangeEvent(LivingEquipmentChangeEvent evt) {
        
        if (!evt.getTo().func_190926_b() && !(evt.getEntityLiving() instanceof EntityPlayer) && evt.getEntityLiving().field_70173_aa > 1) {
            if (evt.isCancelable()) {
                evt.setCanceled(true);
            }
        }
    }
    
    /**
     * Builds craftableBlockStates once: while the list is empty each call rebuilds it, and after
     * that calls return at once. Only blocks of ItemBlocks named in RecipeScramble.recipeItems are
     * considered, minus BlockCommandBlock, BlockEmptyDrops and portal blocks, and only those
     * passing func_149703_v are kept before the two blocks removed by hand below.
     */
    public static void populateCraftableBlocks() {
        if (craftableBlockStates.isEmpty()) {
            List<Block> craftableBlocks = new ArrayList<>();
            for (String recipeItem : RecipeScramble.recipeItems) {
                Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(recipeItem));
                if (item instanceof ItemBlock) {
                    Block block = ((ItemBlock) item).func_179223_d();
                    if (block instanceof BlockCommandBlock) {
                        continue;
                    }
                    if (block instanceof BlockEmptyDrops) {
                        continue;
                    }
                    if (block instanceof BlockPortal) {
                        continue;
                    }
                    // Besides BlockPortal instances, any block whose Class.toString() contains
                    // "Portal" is left out, which also catches portal classes that do not extend
                    // BlockPortal.
                    if (block.getClass().toString().contains("Portal")) {
                        continue;
                    }
                    
                    if (block.func_149703_v()) {
                        craftableBlocks.add(block);
                    }
                }
            }
            craftableBlocks.remove(Blocks.field_150483_bI);
            craftableBlocks.remove(Blocks.field_150357_h);
            craftableBlockStates = cleanUpBlocks(craftableBlocks);
        }
    }

    /**
     * Turns items into stacks: one base ItemStack per item, skipping ItemAir and, when skipBlocks
     * is true, ItemBlocks, plus possibly the sub-stacks the item lists in each of its creative
     * tabs. The sub-stacks are gathered into a set first and then compared against everything
     * already collected.
     */
    public static List<ItemStack> cleanUpItems(Collection<Item> list, boolean skipBlocks) {
        List<ItemStack> ret = new ArrayList<>();
        Iterator<Item> it = list.iterator();
        while (it.hasNext()) {
            // Any Throwable from one item, including from it.next(), skips just that item and the
            // loop carries on with the next.
            try {
                Item item = it.next();
                if (item instanceof ItemAir) continue;
                if (skipBlocks && item instanceof ItemBlock) continue;
                Set<ItemStack> all = new HashSet<>();
                if (item.getCreativeTabs() != null) {
                    for (CreativeTabs tab : item.getCreativeTabs()) {
                        if (tab == null) continue;
                        NonNullList<ItemStack> temp = NonNullList.func_191196_a();
                        item.func_150895_a(tab, temp);
                        all.addAll(temp);
                    }
                }
                ret.add(new ItemStack(item));
                for (ItemStack is : all) {
                    boolean flag = false;
                    // The duplicate check scans the whole result list for each candidate, so the
                    // cost grows with the square of the number of stacks collected.
                    for (ItemStack existing : ret) {
                        if (ItemStack.func_77989_b(is, existing)) {
                            flag = true;
                            break;
                        }
                    }
                    if (flag) continue;
                    // Reached only by sub-stacks not already collected: with skipBlocks false
                    // every one is skipped here, so each item yields its base stack alone, and
                    // with skipBlocks true only stacks whose text contains "tile." are skipped.
                    if (!skipBlocks || is.toString().contains("tile.")) continue;
                    ret.add(is);
                }
            }
            catch (Throwable t) {
                // catch general exception...
            }
        }
        return ret;
    }
    /**
     * Enchanted book variants taken from the sub-items of Items.field_151134_bR in
     * CreativeTabs.field_78027_g, filled on the first winning bookshelf roll and reused
     * afterwards.
     */
    List<ItemStack> enchantedBooks = new ArrayList<>();
    
    /**
     * Fills the three item pools once, while craftableItemStacks is empty. Block items are removed
     * twice: by the instanceof checks and again by removing the item each registered block maps to
     * through ItemBlock.func_150898_a. List.remove(Object) drops only the first equal entry and
     * leaves the list unchanged when the item is absent.
     */
    public static void populateCraftableItems() {
        if (craftableItemStacks.isEmpty()) {
            List<Item> craftableItems = new ArrayList<>();
            List<Item> allItems = new ArrayList<>();

            for (ResourceLocation rl : Item.field_150901_e.func_148742_b()) {
                Item item = Item.field_150901_e.func_82594_a(rl);
                if (item instanceof ItemBlock) continue;
                allItems.add(item);
            }

            for (String recipeItem : RecipeScramble.recipeItems) {
                Item item = Item.field_150901_e.func_82594_a(new ResourceLocation(recipeItem));
                if (item instanceof ItemBlock) continue;
                craftableItems.add(item);
            }

            Iterator<Block> blockIterator = Block.field_149771_c.iterator();
            while (blockIterator.hasNext()) {
                Item item = ItemBlock.func_150898_a(blockIterator.next());
                craftableItems.remove(item);
                allItems.remove(item);
            }
            // Both non-block lists go through cleanUpItems with skipBlocks true, so each item
            // contributes its base stack and the distinct creative-tab variants it lists.
            allItemStacks = cleanUpItems(allItems, true);
            craftableItemStacks = cleanUpItems(craftableItems, true);

            Set<Item> temp = new HashSet<>();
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
            // The low-value pool keeps only one base stack per item, because skipBlocks is false
            // here.
            crapItemStacks = cleanUpItems(crapItemList, false);
        }
    }
    
    /**
     * Adds or swaps drops when a block is harvested. A bookshelf, matched on the state's text, may
     * add a random enchanted book; Blocks.field_150440_ba may add a random craftable stack; any
     * other block goes to the sapling branch while "Scramble Leaf decay" is on. A separate flint
     * roll then runs for every harvested block, whichever branch was taken.
     */
    @SubscribeEvent
    public void harvestDropsEvent(BlockEvent.HarvestDropsEvent evt) {
  
        if (evt.getState().toString().equalsIgnoreCase("minecraft:bookshelf")) {
            double odds = RecipeScramble.settings.get("Settings", "Bookshelf enchanted book odds", 0.15, "Odds that a random enchanted book will drop when a bookshelf is broken").getDouble(0.15);
            if (odds > Math.random()) {
                if (enchantedBooks.isEmpty()) {
                    NonNullList<ItemStack> nnl = NonNullList.func_191196_a();
                    Items.field_151134_bR.func_150895_a(CreativeTabs.field_78027_g, nnl);
                    enchantedBooks.addAll(nnl);
                }
                evt.getDrops().add(enchantedBooks.get((int) (Math.random() * (float) enchantedBooks.size())));
            }
        } else if (evt.getState().func_177230_c() == Blocks.field_150440_ba) {
            double odds = RecipeScramble.settings.get("Settings", "Break melon random odds", 0.15, "Odds that a random craftable item will drop when a melon is broken").getDouble(0.15);
            if (odds > Math.random()) {
                populateCraftableItems();
                evt.getDrops().add(craftableItemStacks.get((int) (Math.random() * (float) craftableItemStacks.size())));
            }
        } else {
            if(RecipeScramble.settings.get("Settings", "Scramble Leaf decay", true, "Leaf decay gives random items").getBoolean(true)) {
                populateCraftableItems();
                //sapling logic goes here.
                if (evt.getDrops().size() > 0) {
                    ItemStack is = evt.getDrops().get(0);
                    if (is.func_77973_b() instanceof ItemBlock) {
                        ItemBlock ib = (ItemBlock) is.func_77973_b();
                        if (is.func_82833_r().toLowerCase().contains("sapling")) {
                            if (ib.func_179223_d() != evt.getState().func_177230_c()) {
                                double odds = RecipeScramble.settings.get("Settings", "Sapling decay odds", 0.50, "Odds that a random item will drop when a sapling decays").getDouble(0.50);
                                if (odds > Math.random()) {
                                    // floor(size * random) picks an index from 0 to size - 1; with
                                    // 200 stacks and a roll of 0.999 the index is 199.
                                    ItemStack won = craftableItemStacks.get((int) Math.floor(((float) craftableItemStacks.size()) * Math.random()));
                                    evt.getDrops().add(won);
                                }
                                // The dropped sapling carries a "seen" flag, the same tag
                                // entityUpdate adds to untagged saplings in an inventory and
                                // strips from other stacks.
                                if (!is.func_77942_o()) {
                                    is.func_77982_d(new NBTTagCompound());
                                }
                                is.func_77978_p().func_74757_a("seen", true);
                            }
                        }
                    }
                }
            }
        }
        
        
        // With the default 0.25, a quarter of the harvests that drop any Items.field_151145_ak
        // lose all their drops, including anything added above, and drop one random craftable
        // stack instead.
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
                ItemStack won = craftableItemStacks.get((int) Math.floor(((float) craftableItemStacks.size()) * Math.random()));
                evt.getDrops().add(won);
            }
        }
    }
    
    /**
     * On the server, a fluid placement that turns Blocks.field_150356_k into Blocks.field_150347_e
     * may place a random block state instead, with default odds 0.15.
     */
    @SubscribeEvent
    public void fluidPlaceBlockEvent(BlockEvent.FluidPlaceBlockEvent evt) {
        if (evt.getWorld().field_72995_K) return;
        
        populateCraftableBlocks();
        if (evt.getOriginalState().func_177230_c() == Blocks.field_150356_k && evt.getNewState().func_177230_c() == Blocks.field_150347_e) {
            double odds = RecipeScramble.settings.get("Settings", "Cobblestone odds", 0.15, "Odds that a random block will grow when cobblestone is made by mixing water and lava").getDouble(0.15);
            if (Math.random() < odds) {
            	IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
            	// Rerolls until the state's block is neither a BlockLiquid, a BlockDynamicLiquid
            	// nor an IFluidHandler; the pool must hold at least one other state for the loop
            	// to finish.
            	while(newState.func_177230_c() instanceof BlockLiquid || newState.func_177230_c() instanceof IFluidHandler || newState.func_177230_c() instanceof BlockDynamicLiquid) {
            	    newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
            	}
                evt.setNewState(newState);
            }
        }        
    }
    
    /**
     * On the server with "Scramble Fishing" on, a winning roll (default 0.25) clears the catch and
     * puts one random craftable stack in its place, so a catch of several stacks shrinks to one.
     */
    @SubscribeEvent
    public void itemFishedEvent(ItemFishedEvent evt) {
        if (evt.getEntityLiving().field_70170_p.field_72995_K) return;

        if (RecipeScramble.settings.get("Settings", "Scramble Fishing", true, "Fishing gives random items").getBoolean(true)) {
            double odds = RecipeScramble.settings.get("Settings", "Scramble Fishing Odds", 0.25, "Odds that Fishing gives random items").getDouble(0.25);

            if (odds > Math.random()) {
                evt.getDrops().clear();
                populateCraftableItems();
                ItemStack won = craftableItemStacks.get((int) Math.floor(((float) craftableItemStacks.size()) * Math.random()));
                evt.getDrops().add(won);
            }
        }
    }
    
    /**
     * Runs only where the effective side is the server and casts the player to EntityPlayerMP. It
     * resets the player's message queue, sends the recipe remapping table in packets of up to 16
     * entries, then sends, in this order, an empty furnace map, the full smelting list, an
     * empty-stack PacketFurnaceRecipe and one packet per stored non-empty furnace input.
     */
    @SubscribeEvent
    public void playerLoggedInEvent(PlayerEvent.PlayerLoggedInEvent evt) {
        
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            Map<String, String> temp = new HashMap<>();
            String key = evt.player.func_110124_au().toString();
            
            toSync.put(key, new ArrayDeque<>());
            
            // Entries are grouped in the map's iteration order: 40 remapped recipes go out as
            // packets of 16, 16 and 8, the last one sent after the loop.
            for (ResourceLocation rl : CustomReusableRecipe.REMAPPED2.keySet()) {
                String remappedKey = rl.toString();
                String remappedValue = CustomReusableRecipe.REMAPPED2.get(rl).getRegistryName().toString();
                temp.put(remappedKey, remappedValue);
                if (temp.size() == 16) {
                    RecipeScramble.network.sendTo(new PacketCraftingRecipe(temp), (EntityPlayerMP) evt.player);
                    temp = new HashMap<>();
                }
            }
            if (temp.size() > 0) {
                RecipeScramble.network.sendTo(new PacketCraftingRecipe(temp), (EntityPlayerMP) evt.player);
            }
            RecipeScramble.network.sendTo(new PacketSyncFurnaceRecipes(new HashMap<>()), (EntityPlayerMP) evt.player);
            RecipeScramble.network.sendTo(new PacketSyncFurnaceRecipes(FurnaceRecipes.func_77602_a().func_77599_b()), (EntityPlayerMP) evt.player);
            RecipeScramble.network.sendTo(new PacketFurnaceRecipe(ItemStack.field_190927_a), (EntityPlayerMP) evt.player);

            if (unlockedFurnaceRecipes.containsKey(evt.player.func_110124_au().toString())) {
                for (ItemStack unlockedStack : unlockedFurnaceRecipes.get(evt.player.func_110124_au().toString())) {
                    if (!unlockedStack.func_190926_b()) {
                        RecipeScramble.network.sendTo(new PacketFurnaceRecipe(unlockedStack), (EntityPlayerMP) evt.player);
                    }
                }
            }
            
            ((EntityPlayerMP) evt.player).func_192037_E().func_192825_a(new NBTTagCompound());
        }
    }

    /**
     * On the server, a joining entity whose lower-cased Class.toString() contains any non-blank
     * banned entry is killed with func_70106_y; entries match as substrings, so a short entry can
     * match many classes.
     */
    @SubscribeEvent
    public void entityJoinWorldEvent(EntityJoinWorldEvent evt) {
        if (evt.getWorld().field_72995_K) return;

        if (!bannedEntites.isEmpty()) {
            for (String bannedEntity : bannedEntites) {
                if (bannedEntity == null || bannedEntity.trim().isEmpty()) continue;
                if (evt.getEntity().getClass().toString().toLowerCase().contains(bannedEntity.toLowerCase())) {
                    evt.getEntity().func_70106_y();
                }
            }
        }
    }

    /**
     * Saves only for the dimension 0 server world, so one write per overworld save covers every
     * dimension. It writes the unlocked recipes, unlocked smelting inputs, loot party and boss
     * party data, and the hopper and dropper positions. Each file has its own try, so a failed
     * write is logged and the later files are still attempted.
     */
    @SubscribeEvent
    public void worldSaveEvent(WorldEvent.Save evt) {
        if (evt.getWorld().field_72995_K) return;
        if (evt.getWorld().field_73011_w.getDimension() == 0) {
            Gson gson = new GsonBuilder().create();
            // worldLoadEvent reads each saved ResourceLocation back from objects with
            // "resourceDomain" and "resourcePath" keys, so this output and that reader have to
            // stay in step.
            String json = gson.toJson(unlocked);
            BufferedWriter writer;
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(unlockedFile)));
                writer.write(json);
                writer.flush();
                writer.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }

            gson = new GsonBuilder().create();
            Map<String, Set<String>> smeltingNames = new HashMap<>();
            for (Map.Entry<String, Set<ItemStack>> entry : unlockedFurnaceRecipes.entrySet()) {
                smeltingNames.put(entry.getKey(), new HashSet<>());
                for (ItemStack is : entry.getValue()) {
                    // Each input is stored as "registryName:0", the metadata part being the
                    // constant 0; worldLoadEvent splits on ":" into domain, path and metadata, so
                    // "minecraft:sand:0" comes back as minecraft:sand with metadata 0.
                    smeltingNames.get(entry.getKey()).add(is.func_77973_b().getRegistryName().toString() + ":0");
                }
            }
            json = gson.toJson(smeltingNames);

            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(unlockedSmeltingFile)));
                writer.write(json);
                writer.flush();
                writer.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
            
            saveLootParty();
            saveBossParty();

            gson = new GsonBuilder().create();
            // The Integer keys become JSON strings and each Integer[] a JSON array, so a dimension
            // 0 entry looks like {"0":[[12,64,-3]]}; the loader turns keys back with
            // Integer.valueOf and coordinates through Double.
            json = gson.toJson(hoppers);
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(hoppersFile)));
                writer.write(json);
                writer.flush();
                writer.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }

            gson = new GsonBuilder().create();
            json = gson.toJson(droppers);
            try {
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(droppersFile)));
                writer.write(json);
                writer.flush();
                writer.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
 
    /**
     * Each holds the replacement projectile arrowLoose has just spawned. Spawning posts
     * EntityJoinWorldEvent again for it, and the match here lets the handler clear the field and
     * let it through instead of replacing it in turn. skipArrow serves both the arrow branch and
     * the generic projectile branch.
     */
    Entity skipArrow = null;
    Entity skipThrowable = null;
    /**
     * All registered potions, filled once on the first tipped arrow or potion replacement.
     */
    static final List<Potion> ALLPOTIONS = new ArrayList<>();
    /**
     * Rerolls the damage value of item entities that appear near a sheep: an EntityItem joining
     * within 2 blocks of a sheep's box and holding the block Blocks.field_150325_L is considered
     * half the time.
     */
    @SubscribeEvent
    public void sheepShear(EntityJoinWorldEvent evt) {
        if (evt.getWorld().field_72995_K) return;
        
        if(evt.getEntity() instanceof EntityItem) {
            EntityItem ei = (EntityItem) evt.getEntity();
            if(!evt.getWorld().func_72872_a(EntitySheep.class, ei.func_174813_aQ().func_186662_g(2)).isEmpty()) {
                if(ei.func_92059_d().func_77973_b() instanceof ItemBlock) {
                    ItemBlock ib = (ItemBlock) ei.func_92059_d().func_77973_b();
                    if(ib.func_179223_d() == Blocks.field_150325_L && Math.random() < 0.5) {
                        // String.valueOf turns a null result into "null", so only entities whose
                        // func_145800_j is null pass; the new damage comes from (int)(random *
                        // 16), 0 to 15, and func_145799_b then stores "recipescramble" on the
                        // entity.
                        if(String.valueOf(ei.func_145800_j()).equals("null")) {
                            ItemStack is = ei.func_92059_d();
                            is.func_77964_b((int)(Math.random() * 16));
                            ei.func_92058_a(is);
                            ei.func_145799_b("recipescramble");
                        }
                    } 
                }
            }
        }        
    }
    
    /**
     * Replaces freshly spawned projectiles on the server in three branches: EntityArrow,
     * EntityThrowable and any other IProjectile. All three share the "Scramble Arrows" switch and
     * "Arrows scramble odds" (default 0.25), build their candidate list once from the entity
     * registry, and on a winning roll construct a random class through its World constructor, copy
     * the fired projectile's position, motion and rotation fields, kill the fired one and spawn
     * the replacement.
     */
    @SubscribeEvent
    public void arrowLoose(EntityJoinWorldEvent evt) {
        if (evt.getWorld().field_72995_K) return;

        if(evt.getEntity() instanceof EntityArrow) {
            if(skipArrow == evt.getEntity()) {
                skipArrow = null;
                return;
            }
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true, "Arrows shot gets scrambled").getBoolean(true)) {
                
                // The list is built only while empty, so bannedEntites entries added later do not
                // remove classes already listed. Classes are excluded by name substrings before
                // and after the EntityArrow check, and any class matching a non-blank banned entry
                // is left out.
                if(arrows.isEmpty()) {
                    for (ResourceLocation rl : EntityList.func_180124_b()) {
                        Class<? extends Entity> clazz = EntityList.getClass(rl);
                        if(clazz == null) continue;
                        if(clazz.getName().contains("aoa3") || clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft")) continue;
                        if(clazz.toString().contains("EntityFireworkMissile")) continue;
                        if(clazz.toString().contains("kindredlegacy")) continue;
                        if(clazz.toString().contains("EntityLaser")) continue;
                        
                        if(EntityArrow.class.isAssignableFrom(clazz)) {
                            
                            boolean flag = false;
                            if (!bannedEntites.isEmpty()) {
                                for (String banned : bannedEntites) {
                                    if(banned == null || banned.trim().isEmpty()) continue;
                                    if (clazz.toString().toLowerCase().contains(banned.toLowerCase())) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            
                            if(flag) continue;
                            if(clazz.getName().contains("aoa3") || clazz.getName().contains("inventorypets")) continue;
                                
                            arrows.add(clazz);
                        }
                    }
                }
                
                double odds = RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25, "Odds that a random arrow will be shot").getDouble(0.25);
                if(odds > Math.random()) {
                    Class clazz = arrows.get((int) Math.floor((float) arrows.size() * Math.random()));
                    
                    try {
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity) cons.newInstance(evt.getWorld());
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;
                        
                        ((EntityArrow)newProj).field_70250_c = ((EntityArrow)evt.getEntity()).field_70250_c;
                        ((EntityArrow)newProj).field_70251_a = ((EntityArrow)evt.getEntity()).field_70251_a;

                        ((EntityArrow)newProj).func_70243_d(((EntityArrow)evt.getEntity()).func_70241_g());
                        ((EntityArrow)newProj).field_70249_b = ((EntityArrow)evt.getEntity()).field_70249_b;

                        // Tipped arrows get one random potion effect lasting 0 to 199 ticks, from
                        // (int)(200 * random), with amplifier 0 or 1, from (int)(2 * random).
                        if(newProj instanceof EntityTippedArrow) {
                        
                            if(ALLPOTIONS.isEmpty()) {
                                for(ResourceLocation rl : Potion.field_188414_b.func_148742_b()) {
                                    Potion p = Potion.field_188414_b.func_82594_a(rl);
                                    if(p != null) {
                                        ALLPOTIONS.add(p);
                                    }
                                }
                            }

                            EntityTippedArrow eta = (EntityTippedArrow) newProj;
                            Potion randPotion = ALLPOTIONS.get((int)(((float)ALLPOTIONS.size()) * Math.random()));
                            PotionEffect pe = new PotionEffect(randPotion, (int)(200 * Math.random()), (int) (2 * Math.random()));
                            eta.func_184558_a(pe);
                        }
                        // The fired arrow dies and skipArrow is set before func_72838_d spawns the
                        // replacement, because that spawn posts this same event for the new
                        // entity.
                        evt.getEntity().func_70106_y();
                        skipArrow = newProj;

                        Vec3d v = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2D) + Math.pow(evt.getEntity().field_70181_x, 2D) + Math.pow(evt.getEntity().field_70179_y, 2D));
                        
                        evt.getWorld().func_72838_d(newProj);
                    } catch (Exception ex) {
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                        arrows.remove(clazz);
                    }
                }
            }
        }
        else if(evt.getEntity() instanceof EntityThrowable) {
            // Throwables follow the same pattern with their own list and skipThrowable, and also
            // copy field_184539_c and the private "thrower" field from the fired entity.
            if(skipThrowable == evt.getEntity()) {
                skipThrowable = null;
                return;
            }
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true, "Arrows shot gets scrambled").getBoolean(true)) {
                
                if(throwables.isEmpty()) {
                    for (ResourceLocation rl : EntityList.func_180124_b()) {
                        Class<? extends Entity> clazz = EntityList.getClass(rl);

                        if(clazz == null) continue;
                        if(clazz.getName().contains("aoa3") || clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft")) continue;
                        if(clazz.toString().contains("EntityFireworkMissile")) continue;
                        if(clazz.toString().contains("kindredlegacy")) continue;
                        if(clazz.toString().contains("EntityLaser")) continue;

                        if(EntityThrowable.class.isAssignableFrom(clazz)) {
                            
                            boolean flag = false;
                            if (!bannedEntites.isEmpty()) {
                                for (String banned : bannedEntites) {
                                    if(banned == null || banned.trim().isEmpty()) continue;
                                    if (clazz.toString().toLowerCase().contains(banned.toLowerCase())) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            
                            if(flag) continue;
                                
                            throwables.add(clazz);
                        }
                    }
                }
                
                double odds = RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25, "Odds that a random arrow will be shot").getDouble(0.25);
                if(odds > Math.random()) {
                    Class clazz = throwables.get((int) Math.floor((float) throwables.size() * Math.random()));
                    
                    try {
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity) cons.newInstance(evt.getWorld());
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;
                        ((EntityThrowable)newProj).field_184539_c = ((EntityThrowable)evt.getEntity()).field_184539_c;
                        
                        // Potion throwables get one of two potion items, chosen 50/50, carrying a
                        // single random effect with the same duration and amplifier ranges as
                        // tipped arrows.
                        if(newProj instanceof EntityPotion) {
                            EntityPotion epotion = (EntityPotion) newProj;

                            if(ALLPOTIONS.isEmpty()) {
                                for(ResourceLocation rl : Potion.field_188414_b.func_148742_b()) {
                                    Potion p = Potion.field_188414_b.func_82594_a(rl);
                                    if(p != null) {
                                        ALLPOTIONS.add(p);
                                    }
                                }
                            }

                            ItemStack is;
                            if(Math.random() > 0.5) {
                                is = new ItemStack(Items.field_185155_bH);
                            } else {
                                is = new ItemStack(Items.field_185156_bI);
                            }
                            Potion randPotion = ALLPOTIONS.get((int)(((float)ALLPOTIONS.size()) * Math.random()));
                            PotionEffect pe = new PotionEffect(randPotion, (int)(200 * Math.random()), (int) (2 * Math.random()));
                            List<PotionEffect> effects = new ArrayList<>();
                            effects.add(pe);
                            PotionUtils.func_185184_a(is, effects);
                            epotion.func_184541_a(is);
                        }
                        
                        ReflectionUtils.setPrivateFieldValue(EntityThrowable.class, newProj, "thrower", ((EntityThrowable)evt.getEntity()).func_85052_h());
                        
                        evt.getEntity().func_70106_y();
                        skipThrowable = newProj;

                        Vec3d v = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2D) + Math.pow(evt.getEntity().field_70181_x, 2D) + Math.pow(evt.getEntity().field_70179_y, 2D));

                        evt.getWorld().func_72838_d(newProj);
                    } catch (Exception ex) {
                        throwables.remove(clazz);
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
        else if(evt.getEntity() instanceof IProjectile) {
            // This branch covers IProjectile entities that are neither EntityArrow nor
            // EntityThrowable; its list excludes both with isAssignableFrom and shares skipArrow
            // with the arrow branch.
            if(skipArrow == evt.getEntity()) {
                skipArrow = null;
                return;
            }
            if(RecipeScramble.settings.get("Settings", "Scramble Arrows", true, "Arrows shot gets scrambled").getBoolean(true)) {
                
                if(projectiles.isEmpty()) {
                    for (ResourceLocation rl : EntityList.func_180124_b()) {
                        Class<? extends Entity> clazz = EntityList.getClass(rl);

                        if(clazz == null) continue;
                        if(clazz.getName().contains("aoa3") || clazz.getName().contains("inventorypets") || clazz.toString().contains("lucraft")) continue;
                        if(clazz.toString().contains("EntityFireworkMissile")) continue;
                        if(clazz.toString().contains("kindredlegacy")) continue;

                        if(IProjectile.class.isAssignableFrom(clazz) && !EntityArrow.class.isAssignableFrom(clazz) && !EntityThrowable.class.isAssignableFrom(clazz)) {
                            
                            boolean flag = false;
                            if (!bannedEntites.isEmpty()) {
                                for (String banned : bannedEntites) {
                                    if(banned == null || banned.trim().isEmpty()) continue;
                                    if (clazz.toString().toLowerCase().contains(banned.toLowerCase())) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            
                            if(flag) continue;
                            
                            projectiles.add(clazz);
                        }
                    }
                }
                
                double odds = RecipeScramble.settings.get("Settings", "Arrows scramble odds", 0.25, "Odds that a random arrow will be shot").getDouble(0.25);
                if(odds > Math.random()) {
                    Class clazz = projectiles.get((int) Math.floor((float) projectiles.size() * Math.random()));
                    
                    try {
                        Constructor cons = clazz.getConstructor(World.class);
                        Entity newProj = (Entity) cons.newInstance(evt.getWorld());
                        newProj.func_70107_b(evt.getEntity().field_70165_t, evt.getEntity().field_70163_u, evt.getEntity().field_70161_v);
                        newProj.field_70159_w = evt.getEntity().field_70159_w;
                        newProj.field_70181_x = evt.getEntity().field_70181_x;
                        newProj.field_70179_y = evt.getEntity().field_70179_y;
                        newProj.field_70125_A = evt.getEntity().field_70125_A;
                        newProj.field_70177_z = evt.getEntity().field_70177_z;
                        
                        // The shooter is looked up by reflection on the fired entity: a "shooter"
                        // field on its class or, failing that, its superclass, then a "thrower"
                        // field in the same two places. It is written into the first of those four
                        // fields found on the new projectile. Any failure here is printed and the
                        // swap still goes ahead without a shooter.
                        try {
                            EntityLivingBase shooter = null;
                            Object obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass(), evt.getEntity(), "shooter");
                            if(obj == null) {
                                obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass().getSuperclass(), evt.getEntity(), "shooter");
                            }
                            if(obj != null && obj instanceof EntityLivingBase) {
                                shooter = (EntityLivingBase) obj;
                            } else {
                                obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass(), evt.getEntity(), "thrower");
                                if(obj == null) {
                                    obj = ReflectionUtils.getPrivateFieldValue(evt.getEntity().getClass().getSuperclass(), evt.getEntity(), "thrower");
                                }
                                if(obj != null && obj instanceof EntityLivingBase) {
                                    shooter = (EntityLivingBase) obj;
                                }
                            }
                            
                            if(shooter != null) {
                                Field f = ReflectionUtils.getPrivateField(newProj.getClass(), "shooter");
                                if(f == null) {
                                    f = ReflectionUtils.getPrivateField(newProj.getClass().getSuperclass(), "shooter");
                                }
                                if(f == null) {
                                    f = ReflectionUtils.getPrivateField(newProj.getClass(), "thrower");
                                }
                                if(f == null) {
                                    f = ReflectionUtils.getPrivateField(newProj.getClass().getSuperclass(), "thrower");
                                }
                                if(f != null) {
                                    f.set(newProj, shooter);
                                }
                            }
                            
                        } catch (Throwable ex) {
                            ex.printStackTrace();
                        }
                        
                        evt.getEntity().func_70106_y();
                        skipArrow = newProj;

                        Vec3d v = new Vec3d(evt.getEntity().field_70159_w, evt.getEntity().field_70181_x, evt.getEntity().field_70179_y).func_72432_b();
                        float val = (float) Math.sqrt(Math.pow(evt.getEntity().field_70159_w, 2D) + Math.pow(evt.getEntity().field_70181_x, 2D) + Math.pow(evt.getEntity().field_70179_y, 2D));

                        evt.getWorld().func_72838_d(newProj);
                    } catch (Exception ex) {
                        projectiles.remove(clazz);
                        Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        }
    }
        
    /**
     * Server side only: adds one pool to matching loot tables, with a single entry that rolls the
     * table recipescramble:inject/simple_dungeon, 1 roll and 0 to 1 bonus rolls.
     */
    @SubscribeEvent
    public void lootLoad(LootTableLoadEvent evt) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
            // Matching is by substring on the full table name, so
            // "minecraft:chests/simple_dungeon" qualifies through ":chest".
            if (evt.getName().toString().contains(":chest") || evt.getName().toString().contains(":structure") || evt.getName().toString().contains(":dungeon")) {
                LootEntryTable tableEntry = new LootEntryTable(new ResourceLocation("recipescramble:inject/simple_dungeon"), 1, 0, new LootCondition[0], "recipescramble_inject_entry");
                LootPool pool = new LootPool(new LootEntry[] {tableEntry}, new LootCondition[0], new net.minecraft.world.storage.loot.RandomValueRange(1.0f), new net.minecraft.world.storage.loot.RandomValueRange(0, 1), "recipescramble_inject_pool");
                
                evt.getTable().addPool(pool);
            }
        }
    }    
    /**
     * Index positions into the array getRemainingLootPartyTime returns.
     */
    public static final int MINUTES = 0, SECONDS = 1, REMAINING = 2;

    /**
     * Pretty-printing instance used to write DimensionalRemap.json and to read it back.
     */
    Gson gson = new GsonBuilder().setPrettyPrinting().create();           
    
    /**
     * Source dimension to destination dimension for portal travel; 0 is added as mapping to 0
     * after each load or rebuild, and the other ids form a random shuffle of the registered
     * dimensions.
     */
    Map<Integer, Integer> DimensionalRemap = new HashMap<>();
    /**
     * Raised just before the handler moves a player itself, so the next travel event passes
     * straight through once and lowers the flag.
     */
    boolean skip = false;
    File dimensionalRemapSaveFile;
    File lootPartySaveFile;
    File bossPartySaveFile; 
    
    /**
     * Writes DimensionalRemap to its save file; an error is printed and the remap then exists in
     * memory only.
     */
    private void saveDimensions() {
        String json = gson.toJson(DimensionalRemap);
        
        try {
            FileWriter fw = new FileWriter(dimensionalRemapSaveFile);
            fw.write(json);
            fw.flush();
            fw.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Adds drops by mob class: entities failing func_184222_aU use the boss list and "boss"
     * rarity, IMob entities the hostile ones, others the friendly ones. A running loot party
     * doubles the rarity. The value acts as an expected drop count: each pass rolls once against
     * the current rarity and then lowers it by 1, so 2.5 rolls at 2.5, 1.5 and 0.5 (two sure drops
     * and one at 50%), and 0.3 makes a single 30% roll.
     */
    @SubscribeEvent
    public void livingDropsEvent(LivingDropsEvent evt) {
        List<String> drops = new ArrayList<>();
        double rarity;
        
        if (!evt.getEntityLiving().func_184222_aU()) {
            drops.addAll(RecipeScramble.DROPMAPPING.get(RecipeScramble.bossDrops));
            rarity = RecipeScramble.RARITYMAPPING.get("boss");
        }
        else if (evt.getEntityLiving() instanceof IMob) {
            drops.addAll(RecipeScramble.DROPMAPPING.get(RecipeScramble.hostileDrops));
            rarity = RecipeScramble.RARITYMAPPING.get("hostile");
        }
        else {
            drops.addAll(RecipeScramble.DROPMAPPING.get(RecipeScramble.friendlyDrops));
            rarity = RecipeScramble.RARITYMAPPING.get("friendly");
        }

        if(CommandLootParty.lootPartyRunning) {
            rarity *= 2;
        }
        
        // The do-while is the body of this if, so an empty name list makes no rolls at all.
        if (drops.size() > 0)
        do {
            double roll = Math.random();
            if (roll < rarity) {
                // A winning roll on an IMob first has a 5% chance of an extra stack from
                // allItemStacks that matches no craftable stack under func_77989_b, then adds one
                // stack named from the drop list.
                if (evt.getEntityLiving() instanceof IMob) {
                    //have a chance of a drop not in the list...
                    if(Math.random() < 0.05) {
                        List<ItemStack> all = new ArrayList<>(allItemStacks);
                        all.removeIf(a -> craftableItemStacks.stream().anyMatch(c -> ItemStack.func_77989_b(a, c)));

                        ItemStack is = all.get((int)Math.floor(Math.random() * all.size())).func_77946_l();
                        evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, is));
                    }
                }
                ItemStack is = new ItemStack(Item.func_111206_d(drops.get((int)Math.floor(Math.random() * drops.size()))));
                evt.getDrops().add(new EntityItem(evt.getEntityLiving().field_70170_p, evt.getEntityLiving().field_70165_t, evt.getEntityLiving().field_70163_u, evt.getEntityLiving().field_70161_v, is));                
            }
        }
            while  ((rarity -= 1) > 0);
    }
    
    /**
     * When Blocks.field_192444_dS is placed, it is swapped for CommonProxy.fakeconcretepowder's
     * default state carrying the first property's value. That value is cast to EnumDyeColor, so
     * the placed block's first property has to hold a dye colour.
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
    
    Map<String, Long> lastJumpTime = new HashMap<>();
    
    /**
     * Remaps portal travel for server players while "Scramble Portals" is on. In order: the skip
     * flag lets the handler's own move through; travel to the current dimension is cancelled; a
     * jump within 4 seconds of the last is cancelled; travel to 0 goes ahead untouched. Otherwise
     * the target becomes 0 when leaving any dimension other than 0, or stays the requested one
     * when leaving 0, and the player is sent to DimensionalRemap of that target.
     */
    @SubscribeEvent
    public void travelToDimensionEvent(EntityTravelToDimensionEvent evt) {
        if (FMLCommonHandler.instance().getEffectiveSide().isServer() && evt.getEntity() instanceof EntityPlayerMP) {
            if(!RecipeScramble.settings.get("Settings", "Scramble Portals", true, "").getBoolean(true)) return;
            
            // A first-time player is stored with 0, which puts the first jump far more than 4
            // seconds after the recorded one.
            if(!lastJumpTime.containsKey(evt.getEntity().func_110124_au().toString())) {
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), 0L);
            }
            long lastJump = lastJumpTime.get(evt.getEntity().func_110124_au().toString());

            if(skip) {
                skip = false;
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
                return;
            }
            
            // Travel into the dimension the player is already in is cancelled but still counts as
            // a jump for the 4 second wait.
            if (evt.getEntity().field_70170_p.field_73011_w.getDimension() == evt.getDimension()) {
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
                evt.setCanceled(true);
                return;
            }
            
            // A player who last jumped at time t can jump again from t + 4000 ms; earlier attempts
            // are cancelled without moving the recorded time.
            if(System.currentTimeMillis() - lastJump < 1000 * 4) {
                evt.setCanceled(true);
                return;
            }
            
            
            // nether, end and other mods...
            if (evt.getDimension() == 0) {
                //go back to 0...
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
                return;
            }

            //if not in 0, go back to 0 instead. (nether portal from nether leads back to 0)
            int teleportToDimension = evt.getDimension();
            // Leaving any dimension other than 0 always sends the player to 0 before remapping.
            // Going back to 0 directly skips remapping.
            if (evt.getEntity().field_70170_p.field_73011_w.getDimension() != 0) {
                //go back to 0...
                teleportToDimension = 0;
            }

            // The save file location is reset from the overworld's save directory on each remap;
            // with no save directory the field keeps its earlier value.
            World overworld = DimensionManager.getWorld(0);
            if (overworld.func_72860_G().func_75765_b() != null) {
                dimensionalRemapSaveFile = new File(overworld.func_72860_G().func_75765_b(), "DimensionalRemap.json");
            }
            if (evt.isCancelable()) {
                if (!DimensionalRemap.containsKey(teleportToDimension)) {
                    if (dimensionalRemapSaveFile.exists()) {
                        try (FileReader reader = new FileReader(dimensionalRemapSaveFile)) {
                            // Gson reads the saved map as String keys and Double values, hence the
                            // Double round trip: a saved entry "-1": 7 comes back as -1 mapped to
                            // 7.
                            Map map = gson.fromJson(reader, DimensionalRemap.getClass());
                            for (Object obj : map.entrySet()) {
                                Map.Entry entry = (Map.Entry) obj;
                                DimensionalRemap.put((int) Double.valueOf(entry.getKey().toString()).doubleValue(), (int) Double.valueOf(entry.getValue().toString()).doubleValue());
                            }
                        } catch (IOException ex) {
                            Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        DimensionalRemap.put(0, 0);
                    }
                    // Rebuilds when the target is still unknown, for example a dimension that was
                    // not registered when the map was saved; the whole map is cleared and redrawn,
                    // so earlier destinations change too.
                    if (!DimensionalRemap.containsKey(teleportToDimension)) {
                        DimensionalRemap.clear();

                        Set<Integer> dimensionalIDs = new HashSet<>();
                        for (Map.Entry<DimensionType, IntSortedSet> entry : DimensionManager.getRegisteredDimensions().entrySet()) {
                            dimensionalIDs.addAll(entry.getValue());
                        }
                        dimensionalIDs.remove(0);
                        
                        // Draws a shuffle in which no dimension maps to itself. Each id takes a
                        // random remaining id, rerolling up to 10 times if it drew itself; if it
                        // still holds itself, the whole draw starts again. With ids -1, 1 and 7,
                        // drawing -1 to 1 and 1 to -1 leaves 7 with only itself, so that attempt
                        // restarts.
                        remapRetry:
                        while (true) {
                            List<Integer> availableIDs = new ArrayList<>(dimensionalIDs);
                            List<Integer> idsToRemap = new ArrayList<>(availableIDs);
                            for (Integer i : idsToRemap) {
                                if (i == 0) continue;

                                // availableIDs shrinks by one with each assignment, so later ids
                                // choose among fewer destinations.
                                int val = (int) Math.floor(Math.random() * availableIDs.size());
                                //guard to prevent leaving everything, one ID left.
                                if(availableIDs.get(val).equals(i)) {
                                    for(int j=0;j<10;j++) {
                                        val = (int) Math.floor(Math.random() * availableIDs.size());
                                        if(!availableIDs.get(val).equals(i)) {
                                            break;
                                        }
                                    }
                                }
                                if(availableIDs.get(val).equals(i)) {
                                    continue remapRetry;
                                }

                                DimensionalRemap.put(i, availableIDs.remove(val));
                            }
                            
                            // Saved before 0 is added, so the file holds only the shuffled ids;
                            // the load path adds 0 back.
                            saveDimensions();
                            DimensionalRemap.put(0, 0);
                            break;
                        }
                    }
                }   
                
                // The requested travel is cancelled and skip is raised before the handler moves
                // the player to the remapped dimension.
                evt.setCanceled(true);
                skip = true;

                int dim = DimensionalRemap.get(teleportToDimension);
                lastJumpTime.put(evt.getEntity().func_110124_au().toString(), System.currentTimeMillis());
                evt.getEntity().func_184204_a(dim);
                Teleporter tele = evt.getEntity().func_184102_h().func_71218_a(dim).func_85176_s();

                // The teleporter is tried with func_180266_a, then with func_180620_b if that
                // throws; if both throw, the entity returned by func_184204_a is placed at the
                // player's previous block position with the old yaw.
                try {
                    tele.func_180266_a(evt.getEntity().func_184204_a(dim), evt.getEntity().field_70177_z);
                    if (evt.isCancelable()) {
                        evt.setCanceled(true);
                    }
                } catch (Throwable es) {
                    try {
                        tele.func_180620_b(evt.getEntity().func_184204_a(dim), evt.getEntity().field_70177_z);
                        if (evt.isCancelable()) {
                            evt.setCanceled(true);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();

                        BlockPos pos = evt.getEntity().func_180425_c();
                        float rotationYaw = evt.getEntity().field_70177_z;
                        Entity entity = evt.getEntity().func_184204_a(dim);
                        entity.func_70012_b(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), rotationYaw, 0.0F);
                        if (evt.isCancelable()) {
                            evt.setCanceled(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * On the server, growth may end in a random block. With an integer "age" property and the same
     * block before and after, BlockCrops reaching the largest age roll for replacement in place,
     * BlockStem is left alone, and other blocks whose age falls back to 0 roll for a block at
     * func_177984_a of the position. Without such a property, or when the block changed, any new
     * block other than Blocks.field_150350_a rolls for replacement.
     */
    @SubscribeEvent
    public void cropGrowEvent(BlockEvent.CropGrowEvent.Post evt) {
        if (evt.getWorld().field_72995_K) return;
        
        // Any error in this handler is swallowed, so growth then goes on unchanged.
        try {
            PropertyInteger prop = null;

            for(IProperty p : evt.getState().func_177228_b().keySet()) {
                // The first property named "age" that is a PropertyInteger is used; a property of
                // another type with that name is passed over.
                if(p.func_177701_a().equals("age") && p instanceof PropertyInteger) {
                    prop = (PropertyInteger) p;
                    break;
                }
            }

            if(prop != null && evt.getOriginalState().func_177230_c() == evt.getState().func_177230_c()) {
                int oldAge = evt.getOriginalState().func_177229_b(prop).intValue();
                int newAge = evt.getState().func_177229_b(prop).intValue();

                // The maximum is taken over the property's allowed values, so ages 0 to 7 give 7
                // and a crop rolls only on the growth step that reaches it.
                int max = 0;
                for(Integer allowed : prop.func_177700_c()) {
                    max = max > allowed ? max : allowed;
                }

                if(evt.getState().func_177230_c() instanceof BlockCrops) {
                    if(newAge == max) {
                        double odds = RecipeScramble.settings.get("Settings", "Crop odds", 0.10, "Odds that a random block will grow when a crop grows").getDouble();
                        if(Math.random() < odds) {
                            populateCraftableBlocks();
                            IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                            evt.getWorld().func_175656_a(evt.getPos(), newState);
                        }
                    }
                } else if (evt.getState().func_177230_c() instanceof BlockStem) {
                    // stems are left alone
                } else if(oldAge > newAge && newAge == 0) {
                    double odds = RecipeScramble.settings.get("Settings", "Crop odds", 0.10, "Odds that a random block will grow when a crop grows").getDouble();
                    if(Math.random() < odds) {
                        populateCraftableBlocks();
                        IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                        evt.getWorld().func_175656_a(evt.getPos().func_177984_a(), newState);
                    }
                }
            } else if(evt.getState().func_177230_c() != Blocks.field_150350_a) {
                double odds = RecipeScramble.settings.get("Settings", "Crop odds", 0.10, "Odds that a random block will grow when a crop grows").getDouble();
                if(Math.random() < odds) {
                    populateCraftableBlocks();
                    IBlockState newState = craftableBlockStates.get((int) Math.floor(Math.random() * craftableBlockStates.size()));
                    evt.getWorld().func_175656_a(evt.getPos(), newState);
                }
            }
        } catch(Throwable t) {
            //just in case...
        }
    }
    
    /**
     * Writes two lines: the running flag and lootParty minus the current time plus 30 seconds.
     * loadLootParty adds the current time back, so the start stays relative to the save and moves
     * 30 seconds later: with 8 minutes left at save time, 8 minutes 30 seconds remain right after
     * the load.
     */
    private void saveLootParty() {
        try {
            FileWriter fw = new FileWriter(lootPartySaveFile);                    
            fw.write(String.valueOf(CommandLootParty.lootPartyRunning) + '\n');
            fw.write(String.valueOf(CommandLootParty.lootParty - System.currentTimeMillis() + 1000 * 30));
            fw.flush();
            fw.close();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Writes "x,y,z" on the first line and the dimension on the second, the format loadBossParty
     * reads; nothing is written while no position is set.
     */
    private void saveBossParty() {
        if (CommandBossParty.blockpos != null) {
            try {
                FileWriter fw = new FileWriter(bossPartySaveFile);                    
                fw.write(CommandBossParty.blockpos.func_177958_n() + "," + CommandBossParty.blockpos.func_177956_o() + "," + CommandBossParty.blockpos.func_177952_p() + '\n');
                fw.write(String.valueOf(CommandBossParty.dimension));
                fw.flush();
                fw.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    /**
     * Returns {minutes, seconds, remaining} for a party lasting 10 minutes from
     * CommandLootParty.lootParty. With 125500 ms left, minutes is 2 and seconds 5. Once time has
     * run out the values go negative: -1500 ms gives minutes -1 and seconds -2, since Java's %
     * keeps the sign.
     */
    public static long[] getRemainingLootPartyTime() {
        long[] ret = new long[3];
        ret[REMAINING] = (CommandLootParty.lootParty + 1000L * 60 * 10) - System.currentTimeMillis();
        ret[MINUTES] = (int) Math.floor(ret[REMAINING] / (60 * 1000D));
        ret[SECONDS] = (int) (Math.floor(ret[REMAINING] / 1000D) % 60);
        return ret;
    }

    /**
     * Restores the boss party position and dimension; the fields are assigned only after every
     * value parsed, so a malformed file is logged and leaves CommandBossParty unchanged.
     */
    public void loadBossParty() {
        if (bossPartySaveFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(bossPartySaveFile)));
                
                String[] vals = reader.readLine().split(Pattern.quote(","));
                int dimension = Integer.valueOf(reader.readLine());
                BlockPos bp = new BlockPos(Integer.valueOf(vals[0]), Integer.valueOf(vals[1]), Integer.valueOf(vals[2]));
                CommandBossParty.blockpos = bp;
                CommandBossParty.dimension = dimension;
                reader.close();
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    
    /**
     * Restores the running flag and turns the stored offset back into an absolute time by adding
     * the current time.
     */
    public void loadLootParty() {
        if (lootPartySaveFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(lootPartySaveFile)));
                
                CommandLootParty.lootPartyRunning = Boolean.valueOf(reader.readLine());
                CommandLootParty.lootParty = Long.valueOf(reader.readLine()) + System.currentTimeMillis();
                reader.close();
                        
            } catch (Exception ex) {
                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
    }
    
    
    /**
     * Keeps villager trades from being added again when dimension 0 loads a second time in the
     * same run.
     */
    boolean tradesAdded;
    /**
     * Runs for the dimension 0 server world: builds the item pools, adds random trades once, sets
     * the save files in the world's save directory and reads back the loot party, boss party,
     * unlocked recipes, unlocked smelting inputs, hoppers and droppers. Each file is read inside
     * its own try, so one bad file is logged and the others still load.
     */
    @SubscribeEvent
    public void worldLoadEvent(WorldEvent.Load evt) {
        if (evt.getWorld().field_72995_K) return;
        if (evt.getWorld().field_73011_w.getDimension() == 0) {
            
            // Filling the pools here means craftableItemStacks is ready before any of the trade
            // lambdas below draws from it.
            populateCraftableItems();
            
            // Professions 0 to 5 and careers 0 to 5 each get one trade per level from 1 to 5: 1 to
            // 9 of Items.field_151166_bC, from (int)(random * 9 + 1), for a copy of a random
            // craftable stack. A missing career is skipped.
            for (int i = 0; i < 6 && !tradesAdded; i++) {
                VillagerRegistry.VillagerProfession profession = VillagerRegistry.getById(i);
                for (int j = 0; j < 6; j++) {
                    VillagerRegistry.VillagerCareer career = profession.getCareer(j);
                    if (career != null) {
                        career.addTrade(1, new EntityVillager.ITradeList[] {(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, (int) (random.nextDouble() * 9 + 1)), craftableItemStacks.get((int) (((float) craftableItemStacks.size()) * random.nextDouble())).func_77946_l()));
                        }});
                        career.addTrade(2, new EntityVillager.ITradeList[] {(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, (int) (random.nextDouble() * 9 + 1)), craftableItemStacks.get((int) (((float) craftableItemStacks.size()) * random.nextDouble())).func_77946_l()));
                        }});
                        career.addTrade(3, new EntityVillager.ITradeList[] {(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, (int) (random.nextDouble() * 9 + 1)), craftableItemStacks.get((int) (((float) craftableItemStacks.size()) * random.nextDouble())).func_77946_l()));
                        }});
                        career.addTrade(4, new EntityVillager.ITradeList[] {(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, (int) (random.nextDouble() * 9 + 1)), craftableItemStacks.get((int) (((float) craftableItemStacks.size()) * random.nextDouble())).func_77946_l()));
                        }});
                        career.addTrade(5, new EntityVillager.ITradeList[] {(merchant, recipeList, random) -> {
                            recipeList.add(new MerchantRecipe(new ItemStack(Items.field_151166_bC, (int) (random.nextDouble() * 9 + 1)), craftableItemStacks.get((int) (((float) craftableItemStacks.size()) * random.nextDouble())).func_77946_l()));
                        }});
                    }
                }
            }
            tradesAdded = true;

            World overworld = evt.getWorld();

            if (overworld.func_72860_G().func_75765_b() != null) {
                lootPartySaveFile = new File(overworld.func_72860_G().func_75765_b(), "LootPartyTimings.json");
            }
            
            if (overworld.func_72860_G().func_75765_b() != null) {
                bossPartySaveFile = new File(overworld.func_72860_G().func_75765_b(), "BossPartySpawnPoint.json");
            }
            
            loadLootParty();
            loadBossParty();
            
            unlockedFile = new File(overworld.func_72860_G().func_75765_b(), "unlocked.json");
            Gson gson = new GsonBuilder().create();
            if (unlockedFile.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(unlockedFile)));
                    String lines = "";
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        lines = line + "\n";
                    }
                    reader.close();
                    // Parsed as a raw Map of each player's list of objects; players with no
                    // entries are skipped, and entries lacking "resourceDomain" or "resourcePath",
                    // or failing to parse, are dropped one at a time.
                    Map map = gson.fromJson(lines, Map.class);
                    for (Object obj : map.keySet()) {
                        List list = (List) map.get(obj);
                        if(list == null || list.isEmpty()) continue;
                        
                        unlocked.put(obj.toString(), new HashSet<>());
                        for (Object saved : list) {
                            try {
                                Map location = (Map) saved;
                                if(location == null || location.isEmpty() || !location.containsKey("resourceDomain") || !location.containsKey("resourcePath")) {
                                    continue;
                                }
                                ResourceLocation rl = new ResourceLocation(location.get("resourceDomain").toString(), location.get("resourcePath").toString());
                                unlocked.get(obj.toString()).add(rl);
                            } catch(Throwable t) {
                                //just in case of bad parsing...
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            unlockedSmeltingFile = new File(evt.getWorld().func_72860_G().func_75765_b(), "unlockedSmelting.json");
            gson = new GsonBuilder().create();
            if (unlockedSmeltingFile.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(unlockedSmeltingFile)));
                    String lines = "";
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        lines = line + "\n";
                    }
                    reader.close();
                    Map map = gson.fromJson(lines, Map.class);
                    for (Object obj : map.keySet()) {
                        unlockedFurnaceRecipes.put(obj.toString(), new HashSet<>());
                        List list = (List) map.get(obj);
                        for (Object saved : list) {
                            // Each entry splits into domain, path and metadata, so
                            // "minecraft:sand:0" gives minecraft:sand with metadata 0; items no
                            // longer registered are dropped.
                            String[] furnaceKeyParts = saved.toString().split(Pattern.quote(":"));
                            ResourceLocation rl = new ResourceLocation(furnaceKeyParts[0], furnaceKeyParts[1]);
                            Item item = Item.field_150901_e.func_82594_a(rl);
                            if (item != null) {
                                int meta = Integer.valueOf(furnaceKeyParts[2]);
                                ItemStack is = new ItemStack(item, 1, meta);
                                unlockedFurnaceRecipes.get(obj.toString()).add(is);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }
            }

            this.hoppersFile = new File(evt.getWorld().func_72860_G().func_75765_b(), "hoppers.json");
            gson = new GsonBuilder().create();
            if (hoppersFile.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(hoppersFile)));
                    String lines = "";
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        lines = line + "\n";
                    }
                    reader.close();                    
                    Map map = gson.fromJson(lines, Map.class);
                    
                    for (Object obj : map.entrySet()) {
                        Map.Entry entry = (Map.Entry)obj;
                        
                        // JSON object keys are strings and Gson reads numbers as Double, so key
                        // "0" becomes dimension 0 and [12.0, 64.0, -3.0] becomes {12, 64, -3}.
                        Integer key = Integer.valueOf(String.valueOf(entry.getKey()));
                        
                        hoppers.put(key, new HashSet<>());
                        List list = (List) entry.getValue();
                        for(Object saved : list) {
                            List coords = (List) saved;
                            Integer[] val = new Integer[] {((int) Double.valueOf(String.valueOf(coords.get(0))).doubleValue()), ((int) Double.valueOf(String.valueOf(coords.get(1))).doubleValue()), ((int) Double.valueOf(String.valueOf(coords.get(2))).doubleValue())};
                            hoppers.get(key).add(val);
                        }
                    }
                } catch (Exception ex) {
                    Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            
            this.droppersFile = new File(evt.getWorld().func_72860_G().func_75765_b(), "droppers.json");
            gson = new GsonBuilder().create();
            if (droppersFile.exists()) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(droppersFile)));
                    String lines = "";
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        lines = line + "\n";
                    }
                    reader.close();                    
                    Map map = gson.fromJson(lines, Map.class);
                    
                    for (Object obj : map.entrySet()) {
                        Map.Entry entry = (Map.Entry)obj;
                        
                        // Droppers use the same file format and parsing as hoppers.
                        Integer key = Integer.valueOf(String.valueOf(entry.getKey()));
                        
                        droppers.put(key, new HashSet<>());
                        List list = (List) entry.getValue();
                        for(Object saved : list) {
                            List coords = (List) saved;
                            Integer[] val = new Integer[] {((int) Double.valueOf(String.valueOf(coords.get(0))).doubleValue()), ((int) Double.valueOf(String.valueOf(coords.get(1))).doubleValue()), ((int) Double.valueOf(String.valueOf(coords.get(2))).doubleValue())};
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
     * UUIDs of mobs placed by enteringChunkEvent as replacements, so their own chunk entry is not
     * rerolled.
     */
    Set skipReroll = new HashSet();
    /**
     * Registered entity names to draw replacements from; a name that fails to give a living entity
     * is removed for the rest of the run.
     */
    List<ResourceLocation> entityNameList;
    /**
     * Counts server world ticks, one per world per tick, so it rises faster with several
     * dimensions loaded; enteringChunkEvent waits until it passes 20.
     */
    long tickcount;
    /**
     * Swaps newborn mobs: an EntityAgeable whose private BABY data value is true and whose
     * field_70173_aa is still 0 is, with default odds 0.5, replaced by a random registered living
     * entity at its position. Nothing happens during the first 20 counted world ticks.
     */
    @SubscribeEvent
    public void enteringChunkEvent(EntityEvent.EnteringChunk evt) {
        if (tickcount > 20 && !evt.getEntity().field_70170_p.field_72995_K) {
            if(evt.getEntity() instanceof EntityAgeable) {
                double odds = RecipeScramble.settings.get("Settings", "Random baby odds", 0.5, "Odds that a random mob will spawn when a baby is born").getDouble();
                EntityAgeable ea = (EntityAgeable) evt.getEntity();
                DataParameter<Boolean> BABY = (DataParameter<Boolean>) ReflectionUtils.getPrivateFieldValue(EntityAgeable.class, ea, "BABY");

                boolean isBaby = false;
                try {
                    isBaby = ea.func_184212_Q().func_187225_a(BABY);
                } catch(Throwable t) {;}
                
                if(isBaby && ea.field_70173_aa == 0) {
                    if(skipReroll.contains(ea.func_110124_au())) return;

                    if(Math.random() < odds) {
                        try {
                            World world = ea.field_70170_p;
                            if(world != null) {
                                Entity replacement = null;
                                
                                if(entityNameList == null) entityNameList = new ArrayList<>(EntityList.func_180124_b());
                                
                                ResourceLocation mobName = null;
                                // Draws names until the constructed entity is an EntityLivingBase;
                                // a name that threw, or built something that is not living, is
                                // removed from entityNameList before the next draw.
                                while(!(replacement instanceof EntityLivingBase)) {
                                    if(mobName != null) {
                                        entityNameList.remove(mobName);
                                    }
                                    try {
                                        mobName = entityNameList.get((int) Math.floor(entityNameList.size()*Math.random()));
                                        Class<? extends Entity> clazz = null;
                                        int count = 0;
                                        while(clazz == null && count++ < 100) {
                                            clazz = EntityList.getClass(mobName);
                                            if(clazz != null && clazz.getName().contains("kindredlegacy") || clazz.toString().contains("EntityLaser")) {
                                                clazz = null;
                                            }
                                        }
                                        replacement = clazz.getConstructor(World.class).newInstance(world);
                                    } catch(Exception ex) {
                                        entityNameList.remove(mobName);
                                    }
                                }
                                
                                replacement.func_70107_b(ea.field_70165_t, ea.field_70163_u, ea.field_70161_v);
                                world.func_72838_d(replacement);

                                // An ageable replacement is itself replaced by the child
                                // func_90011_a returns, and the adult spawned just before is
                                // killed.
                                if(replacement instanceof EntityAgeable) {
                                    EntityAgeable child = ((EntityAgeable) replacement).func_90011_a((EntityAgeable)replacement);
                                    if(child != null) {
                                        try {
                                            // Recorded before spawning, as spawning posts this
                                            // event for the new baby.
                                            skipReroll.add(child.func_110124_au());
                                            replacement.func_70106_y();
                                            replacement = child;
                                            replacement.func_70107_b(ea.field_70165_t, ea.field_70163_u, ea.field_70161_v);
                                            world.func_72838_d(replacement);
                                        } catch(Throwable t) {;}
                                    }
                                }

                                // The replacement's UUID joins skipReroll and the newborn it
                                // replaces is killed.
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
     * Player UUID to the furnace inputs that player has unlocked by holding one of their outputs;
     * saved to unlockedSmelting.json and sent to the client on each update pass.
     */
    private static Map<String, Set<ItemStack>> unlockedFurnaceRecipes = new HashMap<>();
    
    /**
     * Per-player count of server ticks left until the next full update pass in entityUpdate.
     */
    Map<String, Integer> updateSkipMap = new HashMap<>();    

    /**
     * Entities moved by the penguin party, killed together 5 minutes after the latest batch;
     * cleanuptime is 0 while nothing is pending.
     */
    Set<Entity> entitiesToCleanup = new HashSet<>();
    long cleanuptime = 0;    
    /**
     * Called once for each listed player on every server tick by serverTickEvent. Each call
     * settles a pending milking, may drop an item from the rain, moves queued penguin party
     * entities and removes them when due, and counts down the player's update counter; a full pass
     * sends one queued message, clears banned items, unlocks furnace inputs, updates mail lore and
     * grants recipes.
     */
    public void entityUpdate(EntityPlayerMP player) {
        
        // The cow handler stores the player in `milkingPlayer` and replaces the empty bucket. The
        // actual milk result is handed out here on the next server tick for that same player, and
        // `milkingPlayer` is cleared first so it pays out only once.
        if(milkingPlayer == player) {
            milkingPlayer = null;
            
            ItemStack ret = null;
            double odds = RecipeScramble.settings.get("Settings", "Random Milk", 0.25, "Odds that milking a cow will be randomized to a random fluid").getDouble();
            if(Math.random() < odds) {
                // Keeps drawing registered fluids until FluidUtil.getFilledBucket gives a
                // non-empty bucket for 100 mB of one; errors are swallowed and the draw repeats,
                // so at least one registered fluid must fill a bucket for the loop to end.
                while(ret == null || ret.func_190926_b()) {
                    try {
                        List<Fluid> fluidList = new ArrayList<>(FluidRegistry.getRegisteredFluids().values());
                        Fluid f = fluidList.get((int)(fluidList.size() * Math.random()));
                        FluidStack fs = new FluidStack(f, 100);
                        ret = FluidUtil.getFilledBucket(fs);
                    } catch(Throwable t) {;}
                }
            } else {
                ret = new ItemStack(Items.field_151117_aB);
            }

            player.field_71071_by.func_70441_a(ret);
        }
        
        // Rain drops: the per-tick chance is the odds times the biome value from func_76727_i
        // capped at 1, so 0.0025 with a value of 0.8 gives 0.002 per player per tick. It applies
        // only on the server, while func_72896_J is true and the player is at height 62 or above.
        double odds = RecipeScramble.settings.get("Settings", "Base Rainfall item drop odds", 0.0025, "Base odds that an item will drop per tick, per player.").getDouble(0.0025);
        if(!player.field_70170_p.field_72995_K && player.field_70170_p.func_72896_J() && player.func_180425_c().func_177956_o() >= 62) {
            
            // floor((random - 0.5) * 48) runs from -24 to 23, so the drop column lies within 24
            // blocks of the player on each axis.
            int x = player.func_180425_c().func_177958_n() + (int)Math.floor((Math.random()-0.5)*48);
            int z = player.func_180425_c().func_177952_p() + (int)Math.floor((Math.random()-0.5)*48);
            Chunk chunk = player.field_70170_p.func_175726_f(new BlockPos(x, player.func_180425_c().func_177956_o(), z));
            
            // The drop column is sampled from height 70, and the returned position is used as the
            // landing column. The item spawns 15 blocks above it.
            BlockPos bp = player.field_70170_p.func_175672_r(new BlockPos(x, 70, z));

            if(Math.random() < odds * Math.min(1.0F, chunk.func_177411_a(bp, player.field_70170_p.func_72959_q()).func_76727_i())) {
                populateCraftableItems();
                
                ItemStack won = new ItemStack(CommonProxy.itemScroll);
                
                // Outcome split: 10% a CommonProxy.itemScroll, 9% a random craftable stack (90%
                // times 10%) and 81% a low-value stack.
                if(Math.random() > 0.1) {
                    if(Math.random() < 0.1) {
                        won = craftableItemStacks.get((int) Math.floor(((float) craftableItemStacks.size()) * Math.random()));
                    } else {
                        won = crapItemStacks.get((int) Math.floor(((float) crapItemStacks.size()) * Math.random()));
                    }
                }

                EntityItem ei = new EntityItem(player.field_70170_p, bp.func_177958_n(), bp.func_177956_o() + 15, bp.func_177952_p(), won);
                player.field_70170_p.func_72838_d(ei);
            }
        }
        
        // Entities queued by CommandPenguinParty are moved to its position plus up to one block of
        // random offset on each axis, with a random yaw.
        if(!CommandPenguinParty.entitiesToMove.isEmpty()) {
            entitiesToCleanup.addAll(CommandPenguinParty.entitiesToMove);
            cleanuptime = System.currentTimeMillis();
            while(!CommandPenguinParty.entitiesToMove.isEmpty()) {
                Entity entity = CommandPenguinParty.entitiesToMove.pop();
                entity.func_70012_b(CommandPenguinParty.pos.field_72450_a + (Math.random()), CommandPenguinParty.pos.field_72448_b + (Math.random()), CommandPenguinParty.pos.field_72449_c + (Math.random()), (float) (Math.random() * 360.0), 0);
            }
        }
        // The 5 minute deadline counts from the latest batch, since cleanuptime is reset whenever
        // new entities arrive.
        if(cleanuptime > 0) {
            if(System.currentTimeMillis() - cleanuptime > 1000 * 60 * 5) {
                for(Entity entity : entitiesToCleanup) {
                    entity.func_70106_y();
                }
                cleanuptime = 0;
                entitiesToCleanup.clear();
            }
        }

        // Built on the first call. func_77572_b(null) serves as a probe: a recipe that throws or
        // returns an empty stack there is left out, and one that returns a stack is kept when
        // func_77571_b is not empty.
        if (ALLRECIPES.isEmpty()) {
            for (IRecipe r : ForgeRegistries.RECIPES) {                   
                ItemStack check = null;
                try {
                    check = r.func_77572_b(null);
                } catch(Throwable t) {;}
                check = check != null && !check.func_190926_b() ? r.func_77571_b() : check;
                if (check != null && !check.func_190926_b()) {
                    ALLRECIPES.add(r.getRegistryName());
                }
            }
        }

        String uuid = player.func_110124_au().toString();
        // A player with no stored counter starts at 40 to 79, so the first full pass comes 41 to
        // 80 calls after the player first appears.
        int updateSkip = 40 + ((int)(Math.random() * 40));
        if (updateSkipMap.containsKey(uuid)) updateSkip = updateSkipMap.get(uuid);
        
        // The post-decrement compares the old value and then lowers it. A stored 0 triggers the
        // pass, and the value written back becomes 2. Any other value just counts down by one and
        // is stored at the end of the method.
        if (updateSkip-- == 0) {
            //Send one queued message... if the queue has items in it!
            String key = player.func_110124_au().toString();
            if (toSync.containsKey(key)) {
                Deque<IMessage> deque = toSync.get(key);
                if (deque.size() > 0) {
                    IMessage packed = deque.pop();
                    RecipeScramble.network.sendTo(packed, player);

                }
            }
            
            // Resetting to 2 sets the rhythm afterwards: reads of 2 and 1 only count down and the
            // read of 0 runs a pass, so passes come every third tick.
            updateSkip = 2;

            if (!unlockedFurnaceRecipes.containsKey(player.func_110124_au().toString())) {
                unlockedFurnaceRecipes.put(player.func_110124_au().toString(), new ConcurrentSet<>());
            }
            
            // Each main inventory slot, empty ones included, is checked against the banned list,
            // the smelting recipes and the mail voucher tag.
            for (ItemStack is : player.field_71071_by.field_70462_a) {
                
                for (String bannedItem : bannedItems) {
                    // A banned match empties the stack by setting its count to 0; the test is a
                    // lower-cased substring of the registry name, so an entry such as "sword"
                    // clears every item whose name contains it.
                    if(is.func_77973_b().getRegistryName().toString().toLowerCase().contains(bannedItem.toLowerCase())) {
                        is.func_190920_e(0);
                        break;
                    }
                }
            	
                try {
                    // For each smelting recipe whose output item equals this stack's item, the
                    // input is unlocked unless a stored stack with the same input item is already
                    // there; holding an output thus unlocks every input that smelts into it. The
                    // loop runs over a copy of the recipe entries, and any error is swallowed.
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
                } catch(Throwable t) {;}
                
                // Mail vouchers are Items.field_151121_aF stacks stamped "TimeMailed" by
                // worldTickEvent. Remaining time is the stamp plus 24 hours minus now: mailed one
                // hour ago leaves 82 800 000 ms, that is 82 800 s, shown as "Time Left: 23:00:00".
                // Once negative, the first lore line switches to the delivered text and the slot
                // is done.
                if(is.func_77973_b() == Items.field_151121_aF && is.func_77942_o() && is.func_77978_p().func_74764_b("TimeMailed")) {
                    long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");
                    
                    int seconds = (int) (timeMailed - System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                    seconds = (int)(seconds / 1000.0F);
                    
                    if(seconds < 0) {
                        if(is.func_77978_p().func_74764_b("display")) {                        
                            NBTTagCompound displayTag = is.func_77978_p().func_74775_l("display");

                            if(displayTag.func_74764_b("Lore")) {
                                displayTag.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Mail Delivered! Return to a hopper for delivery!"));
                            }
                        }

                        continue;
                    }
                    int hours = (int) Math.floor(seconds / 3600.0F);
                    seconds -= hours * 3600;
                    int minutes = (int) Math.floor(seconds / 60.0F);
                    seconds -= minutes * 60;

                    if(is.func_77978_p().func_74764_b("display")) {                        
                        NBTTagCompound displayTag = is.func_77978_p().func_74775_l("display");

                        if(displayTag.func_74764_b("Lore")) {
                            displayTag.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Time Left: " + hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds)));
                        }
                    }
                }
            }

            // The off-hand stack gets the same banned-name check as the main inventory.
            if (!player.func_184586_b(EnumHand.OFF_HAND).func_190926_b()) {
                ItemStack is = player.func_184586_b(EnumHand.OFF_HAND);
                for (String bannedName : bannedItems) {
                    if(is.func_77973_b().getRegistryName().toString().toLowerCase().contains(bannedName.toLowerCase())) {
                        is.func_190920_e(0);
                        break;
                    }
                }
            }

            if(player instanceof EntityPlayerMP) {
                // Every stored furnace input is sent on each pass, not only the ones unlocked
                // since the last.
                for (ItemStack unlockedStack : unlockedFurnaceRecipes.get(player.func_110124_au().toString())) {
                    RecipeScramble.network.sendTo(new PacketFurnaceRecipe(unlockedStack), player);
                }
            }

            // Runs on a server world, or on a client world only for the proxy's own player.
            if ((!player.field_70170_p.field_72995_K) || (player == RecipeScramble.proxy.getPlayer())) {
                if (!EventHandler.unlocked.containsKey(player.func_110124_au().toString())) {
                    EventHandler.unlocked.put(player.func_110124_au().toString(), new HashSet<>(RecipeScramble.FREERECIPES));
                }
                // With RecipeScramble.rewardRecipeIfHaveAllIngredients on, a quarter of passes
                // test about half of ALLRECIPES: each chosen recipe gets a fresh RecipeItemHelper
                // filled from the inventory, and a recipe it reports as makeable is unlocked.
                if (RecipeScramble.rewardRecipeIfHaveAllIngredients && Math.random() < 0.25) {
                    for (ResourceLocation r : ALLRECIPES) {
                        if (Math.random() < 0.50) {
                            try {
                                RecipeItemHelper riHelper = new RecipeItemHelper();
                                player.field_71071_by.func_194016_a(riHelper, false);
                                
                                if (riHelper.func_194116_a(ForgeRegistries.RECIPES.getValue(r), null)) {
                                    if (!EventHandler.unlocked.get(player.func_110124_au().toString()).contains(r)) {
                                        EventHandler.unlocked.get(player.func_110124_au().toString()).add(r);
                                    }
                                }
                            } catch (Throwable t) {
                                //added in case something goes wrong with the above recipe code...
                            }

                        }
                    }
                }

                player.field_71071_by.field_70462_a.forEach((ItemStack slotStack) -> {
                    String k = slotStack.func_77973_b().getRegistryName().toString() + "|" + slotStack.func_77952_i();
                    if (itemRecipeLookup.containsKey(k)) {
                        itemRecipeLookup.get(k).forEach((rl) -> { EventHandler.unlocked.get(player.func_110124_au().toString()).add(rl); });
                    }
                    
                    // Saplings without NBT get a tag holding only "seen"; other stacks lose "seen"
                    // and, when that leaves their tag empty, lose the tag too, so they match
                    // untagged copies again.
                    if ((slotStack.func_77973_b() instanceof ItemBlock) && ((ItemBlock) slotStack.func_77973_b()).func_179223_d() instanceof BlockSapling) {
                        if (!slotStack.func_77942_o()) {
                            NBTTagCompound nbt = new NBTTagCompound();
                            slotStack.func_77982_d(nbt);
                            slotStack.func_77978_p().func_74757_a("seen", true);
                        }
                    }
                    else if (slotStack.func_77942_o()) {
                        if (slotStack.func_77978_p().func_74764_b("seen")) {
                            slotStack.func_77978_p().func_82580_o("seen");
                        }
                        if (slotStack.func_77978_p().func_150296_c().isEmpty()) {
                            slotStack.func_77982_d(null);
                        }
                    }
                });
                List<IRecipe> unlock = new ArrayList<>();
                List<IRecipe> lock = new ArrayList<>();
                // Ids that do not resolve to a recipe, or whose recipe has an empty output, are
                // filtered out before the list reaches the proxy; item names added by
                // itemCraftedEvent count only when a recipe carries the same name.
                unlocked.get(player.func_110124_au().toString()).stream().map((rl) -> ForgeRegistries.RECIPES.getValue(rl)).filter((recipe) -> (recipe != null)).filter((recipe) -> (!recipe.func_77571_b().func_190926_b())).forEachOrdered((recipe) -> { unlock.add(recipe); });
                RecipeScramble.proxy.unlockRecipes(player, unlock);
                
            } else {
                // On a client-side world the method returns early, before its last line, so the
                // counter stays at -1 and is not stored.
                return;
            }
        }
        updateSkipMap.put(uuid, updateSkip);
    }
    
    /**
     * Marks a crafted item as unlocked by its item registry name, seeding the player's set from
     * FREERECIPES first; crafting Items.field_190931_a records nothing.
     */
    @SubscribeEvent
    public void itemCraftedEvent(PlayerEvent.ItemCraftedEvent evt) {
        EntityPlayer player = evt.player;
        if (!unlocked.containsKey(evt.player.func_110124_au().toString())) {
            unlocked.put(evt.player.func_110124_au().toString(), new HashSet<>(RecipeScramble.FREERECIPES));
            for (ResourceLocation location : unlocked.get(player.func_110124_au().toString())) {
            }
        }
        Item item = evt.crafting.func_77973_b();
        if (item == Items.field_190931_a) return;
        if (!unlocked.get(player.func_110124_au().toString()).contains(item.getRegistryName())) {
            unlocked.get(player.func_110124_au().toString()).add(item.getRegistryName());
        }
    }
    
    /**
     * Registers the mod's items, including spawn eggs tied to the spinner, vending machine and
     * slot machine entity classes.
     */
    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().registerAll(
                new ItemScroll(), 
                new SpawnEgg(EntitySpinner.class, "spinner"),
                new SpawnEgg(EntityVendingMachine.class, "vending"),
                new SpawnEgg(EntitySlotMachine.class, "slotmachine"),
                new ItemMasked(), 
                new ItemBuster(), 
                new ItemTrident(), 
                new ItemGreatsword(), 
                new ItemEnergyWeapon(),
                new ItemKiritoSword()
        );
    }
    
    /**
     * Registers the two mod blocks, among them the fake concrete powder that placeEvent swaps in.
     */
    @SubscribeEvent
    public void registerBlocks(RegistryEvent.Register<Block> event) {
        event.getRegistry().registerAll(
                new FakeConcretePowder(), 
                new BlockAlterFire()
        );
    }  
    /**
     * Placed before "6" and "l" in the loot party chat lines.
     */
    static char specialCharacter = (char)0x00A7;
    /**
     * Remaining time in whole seconds at the last minute announcement.
     */
    static long lastLootPartyAnnouncement = 0;
    /**
     * Server tick counter for loot party updates; serverTickEvent runs the update when it reads
     * 10, so once every 11 ticks.
     */
    static int skipTicks = 0;
    /**
     * The loot party boss bar, null while no bar is shown.
     */
    static BossInfoServer lootPartyBar = null;
    static List<BossInfo.Color> colormap = new ArrayList<>();
    
    /**
     * Keeps the loot party bar and chat messages in step with getRemainingLootPartyTime. While a
     * party runs, the bar is created once, renamed with the time left, shown to any player not yet
     * on it and broadcast as UPDATE_PROPERTIES. After the party, the bar is removed from all
     * players and dropped.
     */
    public static void sendRemainingTimeUpdate(boolean minutesOnly) {
        if(colormap.isEmpty()) {
            colormap.addAll(Arrays.asList(BossInfo.Color.values()));
        }
        
        long[] timeleft = getRemainingLootPartyTime();
        if(CommandLootParty.lootPartyRunning) {
            if(lootPartyBar == null) {
                lootPartyBar = new BossInfoServer(new TextComponentString("Loot Party: " + timeleft[MINUTES] +" minutes, " + timeleft[SECONDS] + " seconds."), BossInfo.Color.YELLOW, BossInfo.Overlay.PROGRESS);
            }
            
            lootPartyBar.func_186739_a(new TextComponentString("Loot Party: " + timeleft[MINUTES] +" minutes, " + timeleft[SECONDS] + " seconds."));
            long time = (timeleft[MINUTES] * 60L + timeleft[SECONDS]);
            // Progress is the remaining whole seconds over 600: 5 minutes left gives 300 / 600 =
            // 0.5, and the cap holds it at 1 when more than 10 minutes remain.
            lootPartyBar.func_186735_a(Math.min(1.0F, time / 600.0F));
            
            for(EntityPlayerMP p : RecipeScramble.proxy.getPlayerList().func_181057_v()) {
                if(!lootPartyBar.func_186757_c().contains(p)) {
                    lootPartyBar.func_186760_a(p);
                }
            }

            SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.UPDATE_PROPERTIES, lootPartyBar);
            FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);
            
            if(minutesOnly) {

                // In minutes-only mode a chat line goes out only when the seconds part is 0.
                // `lastLootPartyAnnouncement` stops the same second being announced again on the
                // several checks that fall inside it.
                if(timeleft[SECONDS] % 60 == 0) {
                    // Example: checks at 300 900 ms and then 300 350 ms left both give seconds 0
                    // and 300 whole seconds, so "5 minutes remaining" goes out on the first and
                    // the second stays silent.
                    if(lastLootPartyAnnouncement != (int)(timeleft[REMAINING] / 1000L)) {
                        lastLootPartyAnnouncement = (int)(timeleft[REMAINING] / 1000L);
                        RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[MINUTES] + " minutes remaining on loot party!"), true);
                    }
                }
            } else {
                RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[MINUTES] + " minutes, " + timeleft[SECONDS] + " seconds remaining on loot party!"), true);
            }
            // Once the remaining time is negative the running flag is cleared and the end message
            // broadcast; the bar goes on the next call, through the branch below.
            if(timeleft[REMAINING] < 0) {
                CommandLootParty.lootPartyRunning = false;
                RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lLOOT PARTY HAS ENDED!!!"), true);
            }
            
        } else if(lootPartyBar != null) {
            // A REMOVE packet is broadcast and each listed player is taken off the bar before it
            // is dropped, so a later party starts with a new bar.
            SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.REMOVE, lootPartyBar);
            FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);
            for(EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
                lootPartyBar.func_186761_b(p);
            }
            
            lootPartyBar = null;
        }
    }
    
    /**
     * Registry names of living entities that fail func_184222_aU, the same test livingDropsEvent
     * uses for boss drops; built on the first server tick and then replaced by the "Boss Mobs"
     * config list.
     */
    static List<String> bossMobs = new ArrayList<>();    
    int tickSkip = 0;

    /**
     * The latest 1024 hopper slot signatures; once full, each new entry pushes out the oldest.
     */
    EvictingQueue<String> log = EvictingQueue.create(1024);

    /**
     * Subscribed to the base PlayerInteractEvent, so any interaction subclass on the server
     * registers the clicked Blocks.field_150409_cd block as a dropper mailbox and a
     * Blocks.field_150438_bZ block as a hopper when their settings are on. A position already
     * present by MiscUtils.areArraysEqual is not added again.
     */
    @SubscribeEvent
    public void PlayerInteractEvent(PlayerInteractEvent evt) {
        if (evt.getSide() != Side.SERVER) return;
        
        if(RecipeScramble.settings.get("Settings", "Dropper Mail", true, "Can droppers be made into daily mail boxes").getBoolean(true)) {
            if(evt.getWorld().func_180495_p(evt.getPos()).func_177230_c() == Blocks.field_150409_cd) {
                Integer[] pos = new Integer[] {evt.getPos().func_177958_n(), evt.getPos().func_177956_o(), evt.getPos().func_177952_p()};
                boolean add = true;
                if(droppers.get(evt.getWorld().field_73011_w.getDimension()) == null) droppers.put(evt.getWorld().field_73011_w.getDimension(), new HashSet<>());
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
        
        if(RecipeScramble.settings.get("Settings", "Scramble Hoppers", true, "Should hopper items have a chance of being scramble on item transfer").getBoolean(true)) {
            if(evt.getWorld().func_180495_p(evt.getPos()).func_177230_c() == Blocks.field_150438_bZ) {
                Integer[] pos = new Integer[] {evt.getPos().func_177958_n(), evt.getPos().func_177956_o(), evt.getPos().func_177952_p()};
                boolean add = true;
                if(hoppers.get(evt.getWorld().field_73011_w.getDimension()) == null) hoppers.put(evt.getWorld().field_73011_w.getDimension(), new HashSet<>());
                for(Integer[] pos2 : hoppers.get(evt.getWorld().field_73011_w.getDimension())) {
                    if(MiscUtils.areArraysEqual(pos, pos2)) {
                        add = false;
                    }
                }
                if(add) {
                    hoppers.get(evt.getWorld().field_73011_w.getDimension()).add(pos);
                }
            }
        }
        
        if(RecipeScramble.settings.get("Settings", "Dropper Mail", true, "Can droppers be made into daily mail boxes").getBoolean(true)) {
            if(evt.getWorld().func_180495_p(evt.getPos()).func_177230_c() == Blocks.field_150409_cd) {
                Integer[] pos = new Integer[] {evt.getPos().func_177958_n(), evt.getPos().func_177956_o(), evt.getPos().func_177952_p()};
                boolean add = true;
                if(droppers.get(evt.getWorld().field_73011_w.getDimension()) == null) droppers.put(evt.getWorld().field_73011_w.getDimension(), new HashSet<>());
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
     * Runs at the end of each server world tick for that world's dimension: counts ticks for
     * enteringChunkEvent, updates mail in registered droppers and shuffles items through
     * registered hoppers. A registered position whose tile entity no longer has the expected type
     * is removed through the iterator so the loop can continue.
     */
    @SubscribeEvent
    public void worldTickEvent(TickEvent.WorldTickEvent evt) {
        if(evt.side != Side.SERVER) return;
        if (evt.phase != TickEvent.Phase.END) return;
        if(evt.type != TickEvent.Type.WORLD) return;
        
        tickcount += 1;
        
        if(RecipeScramble.settings.get("Settings", "Dropper Mail", true, "Can droppers be made into daily mail boxes").getBoolean(true)) {
            Set<Integer[]> worldDroppers = droppers.get(evt.world.field_73011_w.getDimension());

            if(worldDroppers != null) {
                Iterator<Integer[]> it = worldDroppers.iterator();
                while(it.hasNext()) {
                    Integer[] pos = it.next();

                    TileEntity te = evt.world.func_175625_s(new BlockPos(pos[0], pos[1], pos[2]));
                    if(te != null && te instanceof TileEntityDropper) {
                        TileEntityDropper ted = (TileEntityDropper) te;

                        for(int i=0;i<ted.func_70302_i_();i++) {
                            ItemStack is = ted.func_70301_a(i);

                            if(is.func_190926_b()) continue;

                            // Vouchers in a dropper: a stack without "TimeMailed" is stamped with
                            // the current time, named "Delivery Voucher" and given a "Time Left"
                            // lore line; a stamped one has its first lore line refreshed or, once
                            // 24 hours have passed, is replaced by a copy of a random craftable
                            // stack.
                            if(is.func_77973_b() == Items.field_151121_aF) {
                                if(!is.func_77942_o()) {
                                    is.func_77982_d(new NBTTagCompound());
                                }

                                if(!is.func_77978_p().func_74764_b("TimeMailed")) {
                                    is.func_77978_p().func_74772_a("TimeMailed", System.currentTimeMillis());

                                    long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");
                                    // Right after stamping the whole day remains, so the new line
                                    // reads "Time Left: 24:0:0", written without the zero padding
                                    // the refresh below adds.
                                    int seconds = (int) (timeMailed - System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                                    seconds = (int) Math.floor(seconds / 1000.0F);
                                    int hours = (int) Math.floor(seconds / 3600.0F);
                                    seconds -= hours * 3600;
                                    int minutes = (int) Math.floor(seconds / 60.0F);
                                    seconds -= minutes * 60;

                                    if(!is.func_77978_p().func_74764_b("display")) {
                                        is.func_77978_p().func_74782_a("display", new NBTTagCompound());
                                    }
                                    NBTTagCompound displayTag = is.func_77978_p().func_74775_l("display");

                                    NBTTagList nbtTagList = new NBTTagList();
                                    if(displayTag.func_74764_b("Lore")) {
                                        nbtTagList = displayTag.func_150295_c("Lore", 8);
                                    }
                                    
                                    nbtTagList.func_74742_a(new NBTTagString("Time Left: " + hours + ":" + minutes + ":" + seconds));
                                    displayTag.func_74782_a("Lore", nbtTagList);
                                    is.func_151001_c("Delivery Voucher");
                                } else {
                                    long timeMailed = is.func_77978_p().func_74763_f("TimeMailed");

                                    int seconds = (int) (timeMailed - System.currentTimeMillis() + (1000 * 60 * 60 * 24));
                                    seconds = (int)(seconds / 1000.0F);
                                    // The cast truncates toward zero, so a deadline missed by less
                                    // than a second, say -500 ms, still gives 0 and the
                                    // replacement waits for a later tick.
                                    if(seconds < 0) {
                                        populateCraftableItems();
                                        ItemStack newIs = craftableItemStacks.get((int)(((float)craftableItemStacks.size()) * Math.random())).func_77946_l();
                                        ted.func_70299_a(i, newIs);
                                        continue;
                                    }
                                    int hours = (int) Math.floor(seconds / 3600.0F);
                                    seconds -= hours * 3600;
                                    int minutes = (int) Math.floor(seconds / 60.0F);
                                    seconds -= minutes * 60;

                                    if(is.func_77978_p().func_74764_b("display")) {                        
                                        NBTTagCompound displayTag = is.func_77978_p().func_74775_l("display");

                                        if(displayTag.func_74764_b("Lore")) {
                                            displayTag.func_150295_c("Lore", 8).func_150304_a(0, new NBTTagString("Time Left: " + hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds)));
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
        
        if(RecipeScramble.settings.get("Settings", "Scramble Hoppers", true, "Should hopper items have a chance of being scramble on item transfer").getBoolean(true)) {
            Set<Integer[]> worldHoppers = hoppers.get(evt.world.field_73011_w.getDimension());

            if(worldHoppers != null && worldHoppers.size() > 0) {
                Iterator<Integer[]> it = worldHoppers.iterator();
                while(it.hasNext()) {
                    Integer[] pos = it.next();
                    
                    TileEntity te = evt.world.func_175625_s(new BlockPos(pos[0], pos[1], pos[2]));
                    TileEntity teBelow = evt.world.func_175625_s(new BlockPos(pos[0], pos[1]-1, pos[2]));
                    TileEntity teAbove = evt.world.func_175625_s(new BlockPos(pos[0], pos[1]+1, pos[2]));
                    
                    if(te != null && te instanceof TileEntityHopper) {
                        // A hopper is handled only when the tile entity below exposes an item
                        // handler on its top face. Stacks in the inventory above are shuffled
                        // first; count records how many non-low-value stacks were found there, and
                        // only when there were none are the hopper's own slots shuffled.
                        if(teBelow != null && teBelow.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP)) {
                            
                            int count = 0;
                            if(teAbove != null && teAbove.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN)){
                                IItemHandler handler = teAbove.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN);
                                if(handler != null) {
                                    for(int i=0;i<handler.getSlots();i++) {
                                        ItemStack is = handler.getStackInSlot(i);
                                        if(!is.func_190926_b() && !crapItemList.contains(is.func_77973_b())) {
                                            count += 1;
                                            shuffleItem(is, handler, teBelow.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP), pos, i);
                                        }
                                    }
                                }
                            }
                            if(count == 0) {
                                IItemHandler handler = te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.DOWN);
                                if(handler != null) {
                                    for(int i=0;i<handler.getSlots();i++) {
                                        ItemStack is = handler.getStackInSlot(i);
                                        if(!is.func_190926_b() && !crapItemList.contains(is.func_77973_b())) {
                                            shuffleItem(is, handler, teBelow.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP), pos, i);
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
        
    }

    /**
     * May swap one item of a stack next to a hopper for a random one. A signature of position,
     * slot and the stack's text goes into log, and a signature seen before is skipped, so each
     * state of a slot gets one roll. On a win (default 0.15) the new stack comes 35% from
     * craftable stacks and 65% from low-value ones, goes into the first slot below that takes all
     * of it, otherwise into the source handler the same way, and its signature is logged so the
     * next handler does not roll it again.
     */
    public void shuffleItem(ItemStack is, IItemHandler handler, IItemHandler belowHandler, Integer[] pos, Integer slot) {
        
        if(log.contains(pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + slot + ":" + is.toString())) return;
        
        log.offer(pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + slot + ":" + is.toString());
        double odds = RecipeScramble.settings.get("Settings", "Odds Hoppers will scramble", 0.15, "Odds that hopper items will scramble when passing through").getDouble(0.15);

        if(odds > Math.random()) {
            populateCraftableItems();

            List<ItemStack> list = crapItemStacks;
            if(0.35 > Math.random()) {
                list = craftableItemStacks;
            }

            ItemStack newIs = list.get((int)(((float)list.size()) * Math.random())).func_77946_l();

            int validSlot = -1;

            // Each slot is tried with a simulated insert first, and the real insert runs only when
            // the simulation leaves nothing over, so a slot that would take part of the stack is
            // passed over.
            for(int j=0;j<belowHandler.getSlots();j++) {
                if(belowHandler.isItemValid(j, newIs)) {
                    ItemStack leftover = belowHandler.insertItem(j, newIs.func_77946_l(), true);
                    if(leftover.func_190926_b()) {
                        validSlot = j;
                        belowHandler.insertItem(j, newIs.func_77946_l(), false);
                        log.offer(pos[0] + ":" + (pos[1]-1) + ":" + pos[2] + ":" + j + ":" + newIs.toString());
                        break;
                    }
                }
            }

            if(validSlot == -1) {
                for(int j=0;j<handler.getSlots();j++) {
                    if(handler.isItemValid(j, newIs)) {
                        ItemStack leftover = handler.insertItem(j, newIs.func_77946_l(), true);
                        if(leftover.func_190926_b()) {
                            validSlot = j;
                            handler.insertItem(j, newIs.func_77946_l(), false);
                            log.offer(pos[0] + ":" + pos[1] + ":" + pos[2] + ":" + j + ":" + newIs.toString());
                            break;
                        }
                    }
                }
            }

            // Once the new stack has landed somewhere, the source stack loses one item.
            if(validSlot != -1) {
                is.func_190920_e(is.func_190916_E() - 1);
                is = is.func_77946_l();

                ItemStack leftover = handler.insertItem(slot, newIs.func_77946_l(), true);
                if(leftover.func_190926_b()) {
                    handler.insertItem(slot, is, false);
                }
            }
        }
    }
    
    /**
     * Every server tick: the loot party update every 11th tick, entityUpdate for each player in
     * the server list, the boss list on the first tick, and a one-shot boss spawn when
     * CommandBossParty.bossParty is raised.
     */
    @SubscribeEvent
    public void serverTickEvent(TickEvent.ServerTickEvent evt) {
        if(evt.side != Side.SERVER) return;
        if (evt.phase != TickEvent.Phase.END) return;
        if(evt.type != TickEvent.Type.SERVER) return;
        
        if(skipTicks++ >= 10) {
            skipTicks = 0;
            sendRemainingTimeUpdate(true);
        }
        
        for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            entityUpdate(player);
        }
       
        // Building the list constructs one instance of each registered EntityLiving class in world
        // 0 and keeps those failing func_184222_aU. The config value, given that list as its
        // default, then replaces it, so config edits win; an empty result is rebuilt on the next
        // tick.
        if(bossMobs.isEmpty()) {
            
            for (ResourceLocation rl : EntityList.func_180124_b()) {
                if(rl == null) continue;
                
                Class clazz = EntityList.getClass(rl);
                
                if(clazz != null && (clazz.toString().contains("kindredlegacy") || clazz.toString().contains("EntityLaser"))) clazz = null;
                
                if(clazz == null) continue;
                if(!EntityLiving.class.isAssignableFrom(clazz)) continue;
                
                try {
                    World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0);                    
                    EntityLiving entity = (EntityLiving) clazz.getConstructor(World.class).newInstance(world);
                    
                    if(!entity.func_184222_aU()) {
                        bossMobs.add(rl.toString());
                    }
                } catch(Throwable t) {
                    t.printStackTrace();
                }
            }
            
            String[] mobs = RecipeScramble.bossesConfig.get("Settings", "Boss Mobs", bossMobs.toArray(new String[bossMobs.size()]), "List of viable boss mobs for boss party").getStringList();
            bossMobs.clear();
            bossMobs.addAll(Arrays.asList(mobs));
            RecipeScramble.bossesConfig.save();
        }
        
        
        // The flag is lowered first so a failing spawn is not retried every tick. The boss is
        // built in world 0 at CommandBossParty.blockpos, named "Boss Party " plus its name, and
        // its chunk is loaded through func_186025_d when func_177410_o returns false.
        if(CommandBossParty.bossParty) {
            CommandBossParty.bossParty = false;
            
            World world = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0);
            try {
                Class bossClass = EntityList.getClass(new ResourceLocation(bossMobs.get((int)(bossMobs.size() * Math.random()))));
                EntityLiving entity = (EntityLiving) bossClass.getConstructor(World.class).newInstance(world);
                entity.func_70107_b(CommandBossParty.blockpos.func_177958_n(), CommandBossParty.blockpos.func_177956_o(), CommandBossParty.blockpos.func_177952_p());
                entity.func_96094_a("Boss Party " + entity.func_70005_c_());
                
                Chunk chunk = world.func_175726_f(CommandBossParty.blockpos);
                if(!chunk.func_177410_o()) {
                    System.out.println("Not Loaded...");
                    world.func_72863_F().func_186025_d(chunk.field_76635_g, chunk.field_76647_h);
                }
                
                world.func_72838_d(entity);
            } catch(Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    /**
     * Handles recipe advancements, those whose id starts with "minecraft:recipes" and that have a
     * "has_the_recipe" criterion: reward recipes the player has not unlocked here are locked again
     * through the proxy, and the event is cancelled when allowed. Recipes whose names contain
     * "workbench" are left alone unless keepCraftingTableAndWood is true, and a player with no
     * entry in unlocked gets nothing locked.
     */
    @SubscribeEvent
    public void advancementEvent(AdvancementEvent evt) {
        boolean keepCraftingTableAndWood = RecipeScramble.settings.getBoolean("keepCraftingTableAndWood", "Settings", false, "Scramble crafting table and planks.");
        
        EntityPlayer player = evt.getEntityPlayer();
        if (evt.getAdvancement().func_192067_g().toString().startsWith("minecraft:recipes")) {
            if(evt.getAdvancement().func_192073_f().containsKey("has_the_recipe")) {
                
                AdvancementRewards rewards = evt.getAdvancement().func_192072_d();
                List<IRecipe> list = new ArrayList<>();

                // The private "recipes" field of the rewards is read by reflection; a null array
                // leaves the list empty, so nothing is locked.
                ResourceLocation[] recipes = (ResourceLocation[]) ReflectionUtils.getPrivateFieldValue(AdvancementRewards.class, rewards, "recipes");
                if(recipes != null) {
                    for (ResourceLocation rl : recipes) {
                        if(keepCraftingTableAndWood || !rl.toString().toLowerCase().contains("workbench")) {
                            if(unlocked.containsKey(player.func_110124_au().toString()) && !unlocked.get(player.func_110124_au().toString()).contains(rl)) {
                                list.add(ForgeRegistries.RECIPES.getValue(rl));
                            }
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
    }
}
