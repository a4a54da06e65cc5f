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

public class EventHandler {

    EvictingQueue<String> log = EvictingQueue.create(1024);
    public static Map<String, Set<ResourceLocation>> unlocked = new ConcurrentHashMap<String, Set<ResourceLocation>>();
    public static Map<String, Integer> randomprojectileMap = new HashMap<String, Integer>();
    public static Map<String, Integer> randomenchantMap = new HashMap<String, Integer>();
    public static Map<String, Integer> dupeHarvestMap = new HashMap<String, Integer>();
    File file;
    File file2;
    File hoppersFile;
    File droppersFile;
    public static Map<String, Set<ResourceLocation>> itemRecipeLookup = new HashMap<String, Set<ResourceLocation>>();
    Deque<Runnable> runlater = new ConcurrentLinkedDeque<Runnable>();
    public static List<ItemStack> allItemStacks = new ArrayList<ItemStack>();
    public static List<ItemStack> craftableItemStacks = new ArrayList<ItemStack>();
    public static List<ItemStack> uncraftableItemStacks = new ArrayList<ItemStack>();
    public static List<ItemStack> crapItemStacks = new ArrayList<ItemStack>();
    public static List<IBlockState> craftableBlockStates = new ArrayList<IBlockState>();
    public static List<Class> arrows = new ArrayList<Class>();
    public static List<Class> throwables = new ArrayList<Class>();
    public static List<Class> projectiles = new ArrayList<Class>();
    public static Set<String> bannedItems = new HashSet<String>();
    public static Set<String> ignoredItems = new HashSet<String>();
    public static Set<String> bannedEntites = new HashSet<String>();
    public static Set<Item> crapItemList = new HashSet<Item>();

    static Map<String, Deque<IMessage>> toSync = new HashMap<String, Deque<IMessage>>();
    static Map<String, Map<ResourceLocation, Long>> timings = new HashMap<String, Map<ResourceLocation, Long>>();
    public static Map<String, Integer> blockWalkMap = new HashMap<String, Integer>();

    public static final Set<ResourceLocation> ALLRECIPES = new HashSet<ResourceLocation>();

    Set added = new HashSet();

    /**
     * Each entry has weight 50 and a group size of exactly 1.
     */
    Biome.SpawnListEntry slotMachineEntry1 = new Biome.SpawnListEntry(EntitySlotMachine.class, 50, 1, 1);
    Biome.SpawnListEntry slotMachineEntry2 = new Biome.SpawnListEntry(EntitySpinner.class, 50, 1, 1);
    Biome.SpawnListEntry slotMachineEntry3 = new Biome.SpawnListEntry(EntityVendingMachine.class, 50, 1, 1);

    /**
     * Integer[] keeps identity equality in a HashSet, so two arrays holding the same numbers are
     * kept as separate entries.
     */
    Map<Integer, Set<Integer[]>> hoppers = new HashMap<Integer, Set<Integer[]>>();
    Map<Integer, Set<Integer[]>> droppers = new HashMap<Integer, Set<Integer[]>>();

    @SubscribeEvent
    public void explosionEvent(ExplosionEvent evt) {
        try {
            Explosion exp = evt.getExplosion();
            // A reflected size of 4.0 is doubled to 8.0 and then scaled by Math.random(), so the
            // result falls anywhere in [0, 8). If the read or write fails, the error is swallowed
            // and the explosion keeps its size.
            float size = (float) ReflectionUtils.getPrivateFieldValue(Explosion.class, exp, "size");
            size *= 2;
            size *= Math.random();
            ReflectionUtils.setPrivateFieldValue(Explosion.class, exp, "size", size);
        } catch (Throwable e) {
        }
    }

    public static List<BossBarTimer> defaultrecipescrollTimes = new ArrayList<BossBarTimer>();

    @SubscribeEvent
    public void entityItemPickupEvent(PlayerInteractEvent.RightClickItem evt) {
        if (!evt.getEntityPlayer().field_70170_p.field_72995_K) {
            // A single record is kept for all players. A click from a player other than the last
            // one only records it and never rolls.
            if (lastP != evt.getEntityPlayer()) {
                lastP = evt.getEntityPlayer();
                lastHeld = evt.getItemStack();
                lastT = System.currentTimeMillis();
                lastSlot = evt.getEntityPlayer().field_71071_by.field_70461_c;
            } else {
                if (lastHeld.func_77973_b() != Items.field_151054_z && evt.getItemStack().func_77973_b() == Items.field_151054_z && lastSlot == evt.getEntityPlayer().field_71071_by.field_70461_c) {
                    // The roll needs the same slot, a gap under 2000 ms (1500 qualifies, 2000 does
                    // not) and the setting's odds. The index (int)(random * size) lies in
                    // 0..size-1, so craftableItemStacks must not be empty.
                    if (System.currentTimeMillis() - lastT < 2000 && Math.random() < RecipeScramble.settings.get("Settings", "Scramble Bowls", 0.15, "Odds that a bowl will scramble after eating soup/stew").getDouble(0.15)) {
                        populateCraftableItems();
                        evt.getEntityPlayer().func_184611_a(EnumHand.MAIN_HAND, craftableItemStacks.get((int) (Math.random() * (float) craftableItemStacks.size())));
                    }
                    // This returns without updating the record, so the earlier click stays the
                    // reference for the next one.
                    return;
                }
                lastP = evt.getEntityPlayer();
                lastHeld = evt.getItemStack();
                lastT = System.currentTimeMillis();
                lastSlot = evt.getEntityPlayer().field_71071_by.field_70461_c;
            }
        }
    }

    @SubscribeEvent
    public void rightClick(BonemealEvent evt) {
        if (!evt.getWorld().field_72995_K) {
            BlockPos bp = evt.getPos();
            IBlockState ibs = evt.getEntityPlayer().field_70170_p.func_180495_p(bp);

            populateCraftableBlocks();

            if (ibs.func_177230_c() instanceof BlockGrass) {
                // Each bonemeal on grass makes 8 tries at 10% each, so 0.8 placements on average.
                for (int i = 0; i < 8; i++) {
                    if (Math.random() < 0.1) {
                        // The x and z offsets fall in [-3, 3) around the target, one layer above
                        // it. The BlockPos constructor floors them, so 10 + 2.7 becomes 12.
                        BlockPos bp2 = new BlockPos(bp.func_177958_n() + Math.random() * 6 - 3, bp.func_177956_o() + 1, bp.func_177952_p() + Math.random() * 6 - 3);
                        // If the candidate is not free, one layer higher is tried. If that is not
                        // free either, the position drops by 2, to one below the first candidate.
                        // A placement happens only on a free spot with grass directly beneath it.
                        if (!evt.getEntityPlayer().field_70170_p.func_175623_d(bp2)) {
                            bp2 = new BlockPos(bp2.func_177958_n(), bp2.func_177956_o() + 1, bp2.func_177952_p());
                        }
                        if (!evt.getEntityPlayer().field_70170_p.func_175623_d(bp2)) {
                            bp2 = new BlockPos(bp2.func_177958_n(), bp2.func_177956_o() - 2, bp2.func_177952_p());
                        }
                        if (evt.getEntityPlayer().field_70170_p.func_175623_d(bp2)) {
                            BlockPos bp2m1 = new BlockPos(bp2.func_177958_n(), bp2.func_177956_o() - 1, bp2.func_177952_p());
                            IBlockState ibs2m1 = evt.getEntityPlayer().field_70170_p.func_180495_p(bp2m1);
                            final BlockPos bp2f = bp2;
                            if (ibs2m1.func_177230_c() instanceof BlockGrass) {
                                IBlockState newIBS = craftableBlockStates.get((int) (craftableBlockStates.size() * Math.random()));
                                // Placement is deferred to the server's task queue rather than
                                // done inside the event.
                                FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(new Runnable() {
                                    @Override
                                    public void run() {
                                        evt.getEntityPlayer().field_70170_p.func_175656_a(bp2f, newIBS);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void leftClick(PlayerInteractEvent.LeftClickBlock evt) {
        if (evt.getUseBlock() != Event.Result.DENY) {
            EntityPlayer player = evt.getEntityPlayer();
            EnumFacing face = evt.getFace() == null ? EnumFacing.UP : evt.getFace();
            BlockPos pos = evt.getPos().func_177972_a(face);
            IBlockState ibs = evt.getWorld().func_180495_p(pos);
            Block block = ibs.func_177230_c();
            // The target is the block beside the clicked face, and a null face counts as UP.
            // Removal happens only on the server, but cancellation applies on both sides.
            if (block == CommonProxy.alterfire && player.func_175151_a(pos, face, player.func_184586_b(evt.getHand()))) {
                if (!evt.getWorld().field_72995_K) {
                    evt.getWorld().func_180498_a(null, 1009, pos, 0);
                    evt.getWorld().func_175698_g(pos);
                }
                if (evt.isCancelable()) {
                    evt.setCanceled(true);
                }
            }
        }
    }
    boolean skipGrow = false;

    @SubscribeEvent
    public void saplingGrowTreeEvent(final SaplingGrowTreeEvent evt) {
        // skipGrow is set only while this handler grows its replacement sapling. Any
        // SaplingGrowTreeEvent fired inside that call returns here, so the handler cannot recurse
        // into itself.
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

        // Saplings are collected from the block registry on every call, and at least one must be
        // registered. If the chosen sapling lists no states, its default state is used.
        BlockSapling newSapling = saplings.get((int) (saplings.size() * Math.random()));
        List<IBlockState> states = new ArrayList<IBlockState>();
        states.addAll(newSapling.func_176194_O().func_177619_a());
        if (states.isEmpty()) {
            states.add(newSapling.func_176223_P());
        }

        evt.getWorld().func_175656_a(evt.getPos(), states.get((int) (states.size() * Math.random())));

        // grow a random sapling in place without re-entering this handler
        skipGrow = true;
        newSapling.func_176476_e(evt.getWorld(), evt.getPos(), evt.getWorld().func_180495_p(evt.getPos()), evt.getRand());
        skipGrow = false;

        // shortly afterwards, re-set every block around the tree to force a refresh
        for (int x = -4; x <= 4; x++) {
            for (int z = -4; z <= 4; z++) {
                for (int y = 0; y <= 10; y++) {
                    // The state is captured now, after the replacement tree has grown, so the
                    // delayed re-set puts back the post-growth block. The loops cover 9 by 9
                    // columns and 11 layers, 891 positions, and each position gets its own thread.
                    final IBlockState saved = evt.getWorld().func_180495_p(evt.getPos().func_177982_a(x, y, z));
                    final int _x = x;
                    final int _y = y;
                    final int _z = z;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The 50 ms delay lets the growth finish before the re-set is
                                // queued onto the server. An interrupted sleep is logged and the
                                // re-set still runs.
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                                Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
                            }
                            FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(new Runnable() {
                                @Override
                                public void run() {
                                    // Failures are swallowed per position, so one failing block
                                    // does not stop the others.
                                    try {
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

    @SubscribeEvent
    public void placeBlockEvent(PlayerInteractEvent.RightClickBlock evt) {
        if (!evt.getWorld().field_72995_K) {
            BlockPos anvil = evt.getPos();
            BlockPos fire = null;
            fire = isAlter(evt.getWorld(), evt.getPos());
            // The anvil moves to the position isAlter returned, and the fire position sits one
            // above it. The event is cancelled whenever isAlter matched, even when nothing is
            // placed because the spot above is occupied.
            if (fire != null) {
                anvil = fire;
                fire = anvil.func_177984_a();

                if (evt.getWorld().func_175623_d(fire)) {
                    evt.getWorld().func_72872_a(EntityPlayer.class, TileEntityAlterFire.ALTERFIRE_AABB.func_186670_a(fire)).forEach((player) -> {
                        player.func_145747_a(new TextComponentString("Waiting for your sacrifice..."));
                    });
                    evt.getWorld().func_175656_a(anvil.func_177982_a(0, 1, 0), CommonProxy.alterfire.func_176223_P());
                }
                if (evt.isCancelable()) {
                    evt.setCanceled(true);
                }
            } else if (RecipeScramble.settings.get("Settings", "Random Cauldron Chance", 0.15, "Odds that a random item will spawn when filling a cauldron").getDouble(0.15) > Math.random()) {
                IBlockState block = evt.getWorld().func_180495_p(evt.getPos());
                ItemStack is = evt.getItemStack();
                // A drop happens only while the BlockCauldron property read here is below 3.
                if (block.func_177230_c() == Blocks.field_150383_bp && is.func_77973_b() == Items.field_151131_as && ((Integer) block.func_177229_b((IProperty<Integer>) BlockCauldron.field_176591_a)).intValue() < 3) {
                    populateCraftableItems();
                    ItemStack newis = craftableItemStacks.get((int) (craftableItemStacks.size() * Math.random())).func_77946_l();
                    // The item spawns at the centre of the clicked block.
                    EntityItem ei = new EntityItem(evt.getWorld(), evt.getPos().func_177958_n() + .5, evt.getPos().func_177956_o() + .5, evt.getPos().func_177952_p() + .5, newis);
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

    EntityPlayer process = null;
    BlockPos lastPlaced;
    EntityPlayer lastP;
    ItemStack lastHeld;
    long lastT;
    int lastSlot;

    /**
     * This check has side effects. A held randomweaponscroll is given the name "Random Weapon" if
     * it has none, gets a tag if it lacks one, and is marked IsMasked. Any other stack counts only
     * if its tag has IsMasked set to true.
     */
    public static boolean holdingMasked(EntityPlayer player) {
        ItemStack held = (ItemStack) player.field_71071_by.field_70462_a.get(player.field_71071_by.field_70461_c);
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
    static Map<String, ItemStack> maskedMap = new HashMap<String, ItemStack>();

    /**
     * held must carry a tag, because its tag is read without a check. holdingMasked guarantees a
     * tag for the held stack before this is reached. The type defaults to "infinity" and is
     * lowercased. Each type's stack is built once and cached in a static map, so every caller of
     * one type shares the same ItemStack instance. Unknown types go to GameRegistry.makeItemStack,
     * and whatever it returns is cached.
     */
    static ItemStack getMasked(ItemStack held) {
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
                maskedMap.put(type, GameRegistry.makeItemStack(type, 0, 1, null));
            }
        }
        return maskedMap.get(type);
    }

    static List<Item> swords = new ArrayList<Item>();

    /**
     * The list is built once, on the first call, from every registered item whose main-hand
     * modifiers include the UUID. If no item qualifies, the list stays empty and the index lookup
     * throws.
     */
    public static Item getRandomSword() {
        if (swords.isEmpty()) {
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                ItemStack is = new ItemStack(item);
                Multimap<String, AttributeModifier> multimap = is.func_111283_C(EntityEquipmentSlot.MAINHAND);
                if (!multimap.isEmpty()) {
                    for (Map.Entry<String, AttributeModifier> entry : multimap.entries()) {
                        // items carrying the attack damage modifier count as weapons
                        if (entry.getValue().func_111167_a().toString().equalsIgnoreCase("CB3F55D3-645C-4F38-A497-9C13A33DB5CF")) {
                            swords.add(item);
                            break;
                        }
                    }
                }
            }
        }
        return swords.get((int) (Math.random() * swords.size()));
    }

    @SubscribeEvent
    public void playerInteractEntityEvent(LivingHurtEvent event) {
        if (!event.getEntity().field_70170_p.field_72995_K && event.getSource().field_76373_n.equals("player")) {
            Entity entity = event.getSource().func_76346_g();
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                if (holdingMasked(player)) {
                    // The default is 25, and a MaxDamage tag overrides it. 100 / damage is integer
                    // division: 25 gives 4, 40 gives 2, and anything over 100 gives 0. A MaxDamage
                    // of 0 makes the division throw ArithmeticException.
                    int damage = 25;
                    if (player.func_184614_ca().func_77942_o() && player.func_184614_ca().func_77978_p().func_74764_b("MaxDamage")) {
                        damage = player.func_184614_ca().func_77978_p().func_74762_e("MaxDamage");
                    }
                    // The held stack is emptied only when both checks hold. Otherwise the hit
                    // takes its amount from the masked weapon.
                    if (player.func_184614_ca().func_96631_a(100 / damage, new Random(), (EntityPlayerMP) player) && player.func_184614_ca().func_77952_i() >= player.func_184614_ca().func_77958_k()) {
                        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
                    } else {
                        ItemStack is = getMasked(player.func_184614_ca());
                        Multimap<String, AttributeModifier> multimap = is.func_111283_C(EntityEquipmentSlot.MAINHAND);
                        if (!multimap.isEmpty()) {
                            for (Map.Entry<String, AttributeModifier> entry : multimap.entries()) {
                                AttributeModifier attributemodifier = entry.getValue();
                                double d0 = attributemodifier.func_111164_d();
                                // Only the modifier carrying this UUID sets the amount. The
                                // attribute's base value and the enchantment bonus are added to
                                // it, so a modifier of 6, a base of 1 and a bonus of 1.25 give
                                // 8.25.
                                if (attributemodifier.func_111167_a().toString().equalsIgnoreCase("CB3F55D3-645C-4F38-A497-9C13A33DB5CF")) {
                                    d0 += player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b();
                                    d0 += EnchantmentHelper.func_152377_a(is, EnumCreatureAttribute.UNDEFINED);
                                    event.setAmount((float) d0);
                                    // MaskType is rerolled after every such hit, so the next hit
                                    // uses a different weapon's stats.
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

    public static long dupePartyTime = 0;
}
