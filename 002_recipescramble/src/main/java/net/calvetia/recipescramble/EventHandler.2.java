package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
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
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityHopper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.VillagerRegistry;
import net.calvetia.utils.ReflectionUtils;

public class EventHandler {

	public static Map<String, Set<ResourceLocation>> unlocked = new ConcurrentHashMap();
	public static List<IBlockState> craftableBlockStates = new ArrayList();
	public static Set<String> bannedEntites = new HashSet();
	Map<Integer, Set<Integer[]>> hoppers = new HashMap();
	public static long dupePartyTime = 0;

	@SubscribeEvent
	public void playerInteractEntityEvent(PlayerInteractEvent.EntityInteract event) {
		if (event.getTarget() != null) {
			if (event.getTarget() instanceof EntityCow) {
				EntityPlayer player = event.getEntityPlayer();
				if (player != null) {
					ItemStack is = player.func_184586_b(event.getHand());
					if (is.func_77973_b() == Items.field_151133_ar) {
						FluidStack fs = FluidUtil.getFluidContained(is);
						if (fs == null) {
							// Both cancelling and denying keep the normal interaction from also
							// running with this stack.
							if (event.isCancelable()) {
								event.setCanceled(true);
							}
							event.setResult(Event.Result.DENY);
							if (!event.getTarget().field_70170_p.field_72995_K) {
								process = event.getEntityPlayer();
							}
							// Takes one item from the stack, then puts a copy of the reduced stack
							// back in the same hand.
							is.func_190920_e(is.func_190916_E() - 1);
							event.getEntityPlayer().func_184611_a(event.getHand(), is.func_77946_l());
						}
					}
				}
			}
		}
	}

	BlockPos lastPlaced;

	@SubscribeEvent
	public void placeBlockEvent(BlockEvent.PlaceEvent evt) {
		// Remembers where this block was placed so the neighbour handler can tell a placement from
		// a block forming on its own.
		if (evt.getState().func_177230_c() == Blocks.field_150432_aD) {
			lastPlaced = evt.getPos();
		}
		
		// The setting is read on every place event and defaults to true.
		if (RecipeScramble.settings.get("Settings", "Scramble Hoppers", true, "Should hopper items have a chance of being scramble on item transfer").getBoolean(true)) {
			if (evt.getPlacedBlock().func_177230_c() == Blocks.field_150438_bZ) {
				TileEntity te = evt.getWorld().func_175625_s(evt.getPos());
				if (te instanceof TileEntityHopper) {
					// Hopper positions are grouped by dimension id. Each set is created on the
					// first hopper placed in that dimension.
					if (!hoppers.containsKey(te.func_145831_w().field_73011_w.getDimension())) {
						hoppers.put(te.func_145831_w().field_73011_w.getDimension(), new HashSet());
					}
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
	 * Block names containing "skulker" are skipped. Each block adds all of its states plus its
	 * default state again, so the default state is twice as likely to be picked.
	 */
	public static List<IBlockState> cleanUpBlocks(List<Block> list) {
		List<IBlockState> ret = new ArrayList<>();
		for (Block block : list) {
			if (block.toString().toLowerCase().contains("skulker")) {
				continue;
			}
			ret.addAll(block.func_176194_O().func_177619_a());
			ret.add(block.func_176223_P());
		}
		return ret;
	}

	EntityPlayer process = null;
	EvictingQueue<String> log = EvictingQueue.create(1024);
	
	Map<BlockPos, Block> parts = new HashMap();
	
	public static List<Class> mobs = new ArrayList();
	
	@SubscribeEvent
	public void livingConstruct(EntityEvent.EntityConstructing event) {
		// The type check stops the data manager from being wrapped again if the constructing event
		// fires more than once for one entity.
		if(!(event.getEntity().func_184212_Q() instanceof ErrorCheckingEntityDataManager)){
			ReflectionUtils.setPrivateFieldValue(Entity.class, event.getEntity(), "dataManager", new ErrorCheckingEntityDataManager(event.getEntity()));
			((ErrorCheckingEntityDataManager)event.getEntity().func_184212_Q()).init();
		}
	}
	
	@SubscribeEvent
	public void livingDeath(LivingDeathEvent event) {
		if(event.getEntityLiving() instanceof EntityPlayer){
			EntityPlayer player = (EntityPlayer)event.getEntityLiving();
			// Runs on the server, or on a client only for its own player, and only if this player
			// has an entry in unlocked.
			if ((FMLCommonHandler.instance().getEffectiveSide().isServer() || RecipeScramble.proxy.getPlayer() == player) && unlocked.containsKey(player.func_110124_au().toString())) {
				List<ResourceLocation> list = new ArrayList(unlocked.get(player.func_110124_au().toString()));
				// Picks 0 to 5 recipes to forget. It stops early if the player has fewer unlocked.
				int rand = (int) Math.floor(Math.random() * 6.0);
				for (int i = 0; i < rand; i++) {
					if (list.size() > 0) {
						ResourceLocation randRecipe = list.get((int) Math.floor(Math.random() * list.size()));
						list.remove(randRecipe);
						while (unlocked.get(player.func_110124_au().toString()).contains(randRecipe)) {
							unlocked.get(player.func_110124_au().toString()).remove(randRecipe);
						}
						String message = "You have forgotten a recipe for ";

						IRecipe recipe = ForgeRegistries.RECIPES.getValue(randRecipe);
						if (recipe != null) {
							RecipeScramble.proxy.lockRecipes(player, Arrays.asList(new IRecipe[]{recipe}));
							if (recipe.func_77571_b() != null && !recipe.func_77571_b().func_190926_b()) {
								message += recipe.func_77571_b().func_82833_r();
							} else {
								message += recipe.getRegistryName().func_110623_a();
							}
							player.func_145747_a(new TextComponentString(message));
						}
						// Each forgotten recipe plays its sound on its own thread, delayed by i
						// seconds, so five recipes sound at 0, 1, 2, 3 and 4 s.
						final int num = i;
						new Thread(new Runnable() {
							public void run() {
								try {
									Thread.sleep(1000*num);
								} catch (InterruptedException ex) {
									Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
								}
								player.field_70170_p.func_184148_a((EntityPlayer)null, player.field_70165_t, player.field_70163_u,
										player.field_70161_v,
										new SoundEvent(new ResourceLocation("recipescramble:removescroll")),
										SoundCategory.MASTER, 1.0F, 1.0F);
								player.field_70170_p.func_184148_a((EntityPlayer)player, player.field_70165_t, player.field_70163_u,
										player.field_70161_v,
										new SoundEvent(new ResourceLocation("recipescramble:removescroll")),
										SoundCategory.MASTER, 1.0F, 1.0F);
							}
						}).start();
					}
				}
			}
		} else if(event.getSource().field_76373_n.equals("player") && !event.getEntity().field_70170_p.field_72995_K && event.getEntity() instanceof EntityLiving && dupePartyTime>0){
			Class clazz = event.getEntity().getClass();
			NBTTagCompound nbt = null;
			try {	
				EntityLiving newEntity = ((EntityLiving)clazz.getConstructor(World.class).newInstance(event.getEntity().field_70170_p));
				// About 1 in 20 kills swaps in a random living mob class. Otherwise the killed
				// entity's own class is used and its saved data is copied.
				if(Math.random()<.05){
					// The mob list is built once, on first use, and kept. Classes that fail to
					// construct are dropped from it in the catch below.
					if(mobs.isEmpty()){
						for(ResourceLocation rl : EntityList.func_180124_b()){
							clazz = EntityList.getClass(rl);
							if(clazz == null || !EntityLiving.class.isAssignableFrom(clazz)){
								continue;
							}
							boolean flag = false;
							loop:
							if(!bannedEntites.isEmpty()){
								for(String str : bannedEntites){
									if(str==null || str.trim().isEmpty()){
										continue;
									}
									// A class is skipped when its name contains any non-blank
									// banned entry, case-insensitively. The labelled break leaves
									// the whole check at the first hit.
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
					// If no class qualified, the list is empty, get throws, and the catch below
					// logs it.
					clazz = mobs.get((int) (Math.random() * mobs.size()));
					newEntity = ((EntityLiving)clazz.getConstructor(World.class).newInstance(event.getEntity().field_70170_p));
				} else {
					nbt = new NBTTagCompound();
					((EntityLiving)event.getEntity()).func_70014_b(nbt);
					// Removed so the copy does not take on the dying entity's health, death timer
					// or modifiers.
					nbt.func_82580_o("Health");
					nbt.func_82580_o("DeathTime");
					nbt.func_82580_o("Modifiers");
				}
				if(newEntity instanceof EntityVillager){
					VillagerRegistry.setRandomProfession((EntityVillager) newEntity, new Random());
				} else if(newEntity instanceof EntityZombieVillager){
					VillagerRegistry.setRandomProfession((EntityZombieVillager) newEntity, new Random());
				}
				newEntity.func_70107_b(event.getEntity().field_70165_t, event.getEntity().field_70163_u, event.getEntity().field_70161_v);
				event.getEntity().field_70170_p.func_72838_d(newEntity);
				if(nbt!=null){
					try {
						System.out.println(nbt);
						newEntity.func_70037_a(nbt);
					} catch(Throwable e){
						e.printStackTrace();
					}
					// Health is set after the data is read, so any health in the tag cannot
					// override it.
					newEntity.func_70606_j(newEntity.func_110138_aP());
				}
				
				// Spawns a second entity of the same class at the same spot, so each qualifying
				// kill yields two.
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
				if(mobs.contains(clazz)){
					mobs.remove(clazz);
				}
				Logger.getLogger(EventHandler.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	@SubscribeEvent
	public void zombieSpawnEvent(LivingSpawnEvent event) {
		if(event.getEntityLiving() instanceof EntityZombie){
			((EntityZombie)event.getEntityLiving()).func_98053_h(false);
		}
		String name = event.getEntityLiving().getClass().getName();
		// Cancels these NPC spawns in any dimension whose id is outside -1..1. If the event can't
		// be cancelled, the entity is removed instead.
		if (name.contains("techguns.entities.npc") && Math.abs(event.getWorld().field_73011_w.getDimension()) > 1) {
			if (event.isCancelable()) {
				event.setCanceled(true);
			} else {
				event.getEntity().func_70106_y();
			}
		}
		// Hostile creatures get a player-targeting task at priority 2.
		if(event.getEntityLiving() instanceof IMob && event.getEntityLiving() instanceof EntityCreature){
			EntityLiving el = (EntityLiving) event.getEntityLiving();
			el.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget((EntityCreature) el, EntityPlayer.class, true));
		}
	}

	/**
	 * Searches around pos for the altar structure, as laid out and with x and z swapped.
	 * @return the anvil position of a complete altar, or null
	 */
	public BlockPos isAlter(World world, BlockPos pos) {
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
		
		Set<BlockPos> keys1 = new HashSet();
		keys1.addAll(parts.keySet());
		Set<BlockPos> keys2 = new HashSet();
		keys2.addAll(parts.keySet());
		BlockPos AnvilPos1 = null, AnvilPos2 = null;
		// Scans offsets -1..1 in x and z and -2..2 in y around pos, testing all 13 parts at each
		// offset.
		for (int x = -1; x < 2; x++) {
			for (int y = -2; y < 3; y++) {
				for (int z = -1; z < 2; z++) {
					for (Map.Entry<BlockPos, Block> entry : parts.entrySet()) {
						BlockPos thisPos1 = new BlockPos(0, 0, 0).func_177971_a(entry.getKey()).func_177971_a(pos).func_177982_a(x, y, z);
						// The second candidate swaps each part offset's x and z and also swaps the
						// scan offset, so the same layout is also matched when rotated a quarter
						// turn.
						BlockPos thisPos2 = new BlockPos(0, 0, 0).func_177971_a(pos).func_177982_a(entry.getKey().func_177952_p(), entry.getKey().func_177956_o(), entry.getKey().func_177958_n()).func_177982_a(z, y, x);
						// Removing the key only on a match means each part counts once, however
						// many of the 45 scan offsets (3 x 5 x 3) happen to hit it.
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
		// An empty key set means the anvil key was removed too, so AnvilPos1 is set here. The
		// whole layout is then rechecked from one origin, because the scan may have matched each
		// part at a different offset.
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

	@SubscribeEvent
	public void neighborNotifyEvent(BlockEvent.NeighborNotifyEvent evt) {
		if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
			// Neighbour updates from this block type are ignored entirely.
			if(evt.getState().func_177230_c() != Blocks.field_150480_ab){
				if (evt.getPos() != lastPlaced && evt.getState().func_177230_c() == Blocks.field_150432_aD) {
					if (RecipeScramble.settings.get("Settings", "Scramble Ice", true, "Should ice have a chance of scrambling when it freezes").getBoolean(true)) {
						// The default of 0.15 scrambles about 15% of qualifying updates.
						if (RecipeScramble.settings.get("Settings", "Scramble Ice odds", 0.15, "Odds that ice will scramble when freezing").getDouble(0.15) > Math.random()) {
							populateCraftableBlocks();
							// Scaling random() by the list size gives an index from 0 to size - 1.
							IBlockState newBlockState = craftableBlockStates.get((int) (Math.random() * (float) (craftableBlockStates.size())));
							evt.getWorld().func_175656_a(evt.getPos(), newBlockState);
						}
					}
				} else if (evt.getState().func_177230_c() == Blocks.field_150431_aC && evt.getWorld().func_72872_a(EntitySnowman.class, new AxisAlignedBB(evt.getPos())).size() > 0) {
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
	public void harvestDropsEvent(LivingEquipmentChangeEvent evt) {
		if(!evt.getTo().func_190926_b() && !(evt.getEntityLiving() instanceof EntityPlayer) && evt.getEntityLiving().field_70173_aa > 1 && evt.isCancelable()){
			evt.setCanceled(true);
		}
	}
}
