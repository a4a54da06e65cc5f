package net.calvetia.recipescramble;

import com.google.common.collect.EvictingQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.network.play.server.SPacketUpdateBossInfo;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.calvetia.utils.MiscUtils;

public class EventHandler
{
	
	/**
	 * Keyed by dimension id, each value holds {x, y, z} arrays. Arrays use identity equality, so
	 * the set alone cannot tell two equal positions apart, hence the manual scan before adding.
	 */
	Map<Integer, Set<Integer[]>> hoppers = new HashMap<>();
	Map<Integer, Set<Integer[]>> droppers = new HashMap<>();
	/**
	 * 0 or below means no dupe party is running. Above 0 is the time left.
	 */
	public static long dupePartyTime = 0L;
	
    @SubscribeEvent
    public void registerItems(RegistryEvent.Register<Item> event)
    {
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
            new ItemBossRandomizerScroll()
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
    static long last = 0;
    static long last2 = 0;
	static long last3 = 0;
    static int skipTicks = 0;
    static BossInfoServer bis = null;
    static BossInfoServer bis2 = null;
    static BossInfoServer bis3 = null;
    static List<BossInfo.Color> colormap = new ArrayList<BossInfo.Color>();
    
	/**
	 * Refreshes the loot party, dupe party and default-recipes boss bars and sends chat
	 * countdowns. With minutesOnly, chat is limited to one message per whole minute. Otherwise
	 * every call posts the full time left.
	 */
	public static void sendRemainingTimeUpdate(boolean minutesOnly) {
		long[] timeleft;
    	// Filled once, on the first call, with every bar colour.
    	if(colormap.isEmpty()) colormap.addAll(Arrays.asList(BossInfo.Color.values()));
    	timeleft = getRemainingLootPartyTime();
    		if(CommandLootParty.lootPartyRunning) {
    			// Created lazily on the first call while the party runs. The title is rewritten
    			// every call so it tracks the countdown.
    			if(bis == null) bis = new BossInfoServer(new TextComponentString("Loot Party: " + timeleft[0] + " minutes, " + timeleft[1] + " seconds."), BossInfo.Color.YELLOW, BossInfo.Overlay.PROGRESS);
    			bis.func_186739_a(new TextComponentString("Loot Party: " + timeleft[0] + " minutes, " + timeleft[1] + " seconds."));
    			// Remaining time in seconds. The bar is scaled against 10 minutes, e.g. 4 min 30 s
    			// = 270 s gives 270/600 = 0.45. Anything over 10 minutes shows a full bar.
    			long time = timeleft[0] * 60L + timeleft[1];
    			bis.func_186735_a(Math.min(1f, time/(10*60f)));
       			for(EntityPlayerMP p : RecipeScramble.proxy.getPlayerList().func_181057_v()) {
    				// Adds only players not yet on the bar, which picks up anyone who joined since
    				// the last call.
    				if(!bis.func_186757_c().contains(p)) {
    					bis.func_186760_a(p);
    				}
    			}
        		SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.UPDATE_PROPERTIES, bis);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);
        		
        		if(minutesOnly) {
        			// Announce only on a whole minute. last stores timeleft[2]/1000 truncated, so
        			// repeated calls within the same second announce only once.
        			if(timeleft[1] % 60 == 0 && last != ((int)(timeleft[2]/1000))) {
        				last = (int)(timeleft[2]/1000);
        				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[0] + " minutes remaining on loot party!"), true);
        			}
        		} else {
        			RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[0] + " minutes, " + timeleft[1] + " seconds remaining on loot party!"), true);
        		}
        		// Only the flag is cleared here. The bar stays until the next call, which takes
        		// the removal branch below.
        		if(timeleft[2] < 0) {
        			CommandLootParty.lootPartyRunning = false;
        			RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lLOOT PARTY HAS ENDED!!!"), true);        	        				
        		}
    		} else if(bis != null) {
    			// Tells every client to drop the bar, then detaches the players. The field is
    			// nulled so the next party starts with a fresh bar.
    			SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.REMOVE, bis);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);

       			for(EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
    				bis.func_186761_b(p);
    			}
    			bis = null;
    		}
    		timeleft = getRemainingDupePartyTime();
    		if(dupePartyTime > 0) {
    			// Each call takes 10 off dupePartyTime, so how often this method is called sets
    			// how fast the dupe party runs down.
    			dupePartyTime -= 10;
    			if(bis2 == null) bis2 = new BossInfoServer(new TextComponentString("Dupe Party: " + timeleft[0] + " minutes, " + timeleft[1] + " seconds."), BossInfo.Color.RED, BossInfo.Overlay.PROGRESS);
    			bis2.func_186739_a(new TextComponentString("Dupe Party: " + timeleft[0] + " minutes, " + timeleft[1] + " seconds."));
    			long time = timeleft[0] * 60L + timeleft[1];
    			bis2.func_186735_a(Math.min(1f, time/(10*60f)));
       			for(EntityPlayerMP p : RecipeScramble.proxy.getPlayerList().func_181057_v()) {
    				if(!bis2.func_186757_c().contains(p)) {
    					bis2.func_186760_a(p);
    				}
    			}
        		SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.UPDATE_PROPERTIES, bis2);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);
        		
       			// The end message goes out on the call that brings the timer to zero or below. The
       			// next call then removes bis2.
       			if(dupePartyTime <= 0) {
       				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lDUPE PARTY HAS ENDED!!!"), true);        	        				
        		} else {
            		if(minutesOnly) {
            			// Stops the same timeleft[2] value from being announced twice.
            			if(timeleft[1] % 60 == 0 && last2 != ((int)(timeleft[2]))) {
            				last2 = ((int)(timeleft[2]));
            				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[0] + " minutes remaining on dupe party!"), true);
            			}
            		} else {
            			RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[0] + " minutes, " + timeleft[1] + " seconds remaining on dupe party!"), true);
            		}
        		}
        		if(timeleft[2] < 0) {
        		}
    		} else if(bis2 != null) {
    			SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.REMOVE, bis2);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);

       			for(EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
    				bis2.func_186761_b(p);
    			}
    			bis2 = null;
    		}
    		timeleft = getRemainingDefaultTime();
    		if(getDefaultrecipescrollTime() > 0) {
    			if(bis3 == null) bis3 = new BossInfoServer(new TextComponentString("Default Recipes: " + timeleft[0] + " minutes, " + timeleft[1] + " seconds."), BossInfo.Color.BLUE, BossInfo.Overlay.PROGRESS);
    			bis3.func_186739_a(new TextComponentString("Default Recipes: " + timeleft[0] + " minutes, " + timeleft[1] + " seconds."));
    			// Capped at 1 because the bar cannot show more than full.
    			bis3.func_186735_a((float)Math.min(1.0, getDefaultTimePercent()));
       			for(EntityPlayerMP p : RecipeScramble.proxy.getPlayerList().func_181057_v()) {
    				if(!bis3.func_186757_c().contains(p)) {
    					bis3.func_186760_a(p);
    				}
    			}
        		SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.UPDATE_PROPERTIES, bis3);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);
        		
       			// The threshold is 10, not 0, so the end message goes out on a call where the bar
       			// is still shown.
       			if(getDefaultrecipescrollTime() <= 10) {
       				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lDEFAULT RECIPES HAS ENDED!!!"), true);        	        				
        		} else {
            		if(minutesOnly) {
            			if(timeleft[1] % 60 == 0 && timeleft[0] > 0 && last3 != ((int)(timeleft[1]))) {
            				last3 = ((int)(timeleft[1]));
            				System.out.println(getDefaultrecipescrollTime());
            				RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[0] + " minutes remaining on default recipes!"), true);
            			}
            		} else {
            			RecipeScramble.proxy.getPlayerList().func_148544_a(new TextComponentString(specialCharacter + "6" + timeleft[0] + " minutes, " + timeleft[1] + " seconds remaining on default recipes!"), true);
            		}
        		}
    		} else if(bis3 != null) {
    			// -1 cannot match a timeleft[1] that passed the whole-minute check, so the next
    			// default-recipes run can announce its first minute.
    			last3 = -1;
    			SPacketUpdateBossInfo packet = new SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation.REMOVE, bis3);
        		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148540_a(packet);

       			for(EntityPlayerMP p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
    				bis3.func_186761_b(p);
    			}
    			bis3 = null;
    		}
    }
    
    static List<String> bossMobs = new ArrayList<String>();
	int tickSkip = 0;
	/**
	 * Holds at most the 1024 newest entries. Older ones are evicted on add.
	 */
	EvictingQueue<String> log = EvictingQueue.create(1024);

    @SubscribeEvent
    public void PlayerInteractEvent(PlayerInteractEvent evt) {
    	// Positions are recorded only on the server side.
    	if(evt.getSide() == Side.SERVER) {
			if(RecipeScramble.settings.get("Settings", "Dropper Mail", true, "Can droppers be made into daily mail boxes").getBoolean(true) == true
					&& evt.getWorld().func_180495_p(evt.getPos()).func_177230_c() == Blocks.field_150409_cd) {
				// Stored in x, y, z order, which is the layout the set lookups compare against.
				Integer[] pos = new Integer[]{evt.getPos().func_177958_n(), evt.getPos().func_177956_o(), evt.getPos().func_177952_p()};
				boolean add = true;
				// The set for a dimension is created the first time a dropper there is clicked.
				if(droppers.get(evt.getWorld().field_73011_w.getDimension()) == null) {
					droppers.put(evt.getWorld().field_73011_w.getDimension(), new HashSet<Integer[]>());
				}
				for(Integer[] pos2 : droppers.get(evt.getWorld().field_73011_w.getDimension())) {
					if(!MiscUtils.areArraysEqual(pos, pos2)) {
						add = false;
					}
				}
				if(add) {
					droppers.get(evt.getWorld().field_73011_w.getDimension()).add(pos);
				}
			}
			
			if(RecipeScramble.settings.get("Settings", "Scramble Hoppers", true, "Should hopper items have a chance of being scramble on item transfer").getBoolean(true) == true
					&& evt.getWorld().func_180495_p(evt.getPos()).func_177230_c() == Blocks.field_150438_bZ) {
				Integer[] pos = new Integer[]{evt.getPos().func_177958_n(), evt.getPos().func_177956_o(), evt.getPos().func_177952_p()};
				boolean add = true;
				// The set for a dimension is created the first time a hopper there is clicked.
				if(hoppers.get(evt.getWorld().field_73011_w.getDimension()) == null) {
					hoppers.put(evt.getWorld().field_73011_w.getDimension(), new HashSet<Integer[]>());
				}
				for(Integer[] pos2 : hoppers.get(evt.getWorld().field_73011_w.getDimension())) {
					if(!MiscUtils.areArraysEqual(pos, pos2)) {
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
					if(!MiscUtils.areArraysEqual(pos, pos2)) {
						add = false;
					}
				}
				if(add) {
					droppers.get(evt.getWorld().field_73011_w.getDimension()).add(pos);
				}
			}
    	}
    }
    
}
