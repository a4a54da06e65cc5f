/*
 * Starts, extends, reports on and stops a timed loot party. Its state lives in two static fields:
 * a running flag and a start timestamp in milliseconds. With no argument, the command starts a
 * ten-minute party or adds ten minutes to a running one, broadcasts the event, and then calls
 * EventHandler.sendRemainingTimeUpdate. With an argument, it either stops the party, which players
 * may do only with rich.admin, or reports the time left based on the timestamp.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandLootParty  extends CommandBase {
	
	
	@Override
	public String func_71517_b() {
		return "lootparty";
	}
	
	public String toProperCase(String str) {
		String fin = str.charAt(0) + "";
		return fin.toUpperCase() + str.substring(1);
	}
    
    @Override
    public List<String> func_71514_a() {
        List<String> ret = new ArrayList<String>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("LootParty");
        return ret;
    }

	@Override
	public String func_71518_a(ICommandSender sender) {		
		return "/lootparty <optional: timeleft,stop>";
	}
	
	char specialCharacter = 0x00A7;
	/**
	 * Static, so it persists between runs and is shared by all instances; set true on start and
	 * false on stop.
	 */
	public static boolean lootPartyRunning = false;
	/**
	 * Start time in epoch milliseconds; the party ends 600000 ms (ten minutes) after it, and each
	 * extension moves it forward by that amount.
	 */
	public static long lootParty = 0;
	

	@Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
		// Base use needs rich.lootparty from players; non-player senders pass without a check.
		boolean flag = true;
		if(sender instanceof EntityPlayerMP) {
			EntityPlayerMP player = (EntityPlayerMP)sender;
			flag = PermissionAPI.hasPermission(player, "rich.lootparty");	
		}		
        return flag || super.func_184882_a(server, sender);
    }

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] param)
			throws CommandException {
		
		if(param.length > 0) {
			// Prefix match on the lower-cased argument, so "stop", "STOPNOW" and "clearall" all
			// stop the party.
			if(param[0].toLowerCase().startsWith("clear") || param[0].toLowerCase().startsWith("stop")) {
				boolean flag = true;
				// For players, stopping needs rich.admin on top of rich.lootparty, and a player
				// without it gets no reply; non-player senders keep flag true, so they can always
				// stop.
				if(sender instanceof EntityPlayerMP) {
					EntityPlayerMP player = (EntityPlayerMP)sender;
					flag = PermissionAPI.hasPermission(player, "rich.admin");	
				}		
				if(flag) {
					lootPartyRunning = false;
					sender.func_145747_a(new TextComponentString(specialCharacter + "4" + "Loot Party has been stopped!"));
					server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lLOOT PARTY HAS ENDED!!!"));
				}
				
			}
			else if(param[0].toLowerCase().startsWith("time") || param[0].toLowerCase().startsWith("left") || param[0].toLowerCase().startsWith("remaining")) {
				if(lootPartyRunning == false) {
					sender.func_145747_a(new TextComponentString(specialCharacter + "4" + "Loot Party not currently running!"));
				}
				else {
					// Worked example: started at T and asked at T+135000 ms leaves 465000 ms,
					// giving 7 minutes and 465 mod 60 = 45 seconds.
					double remaining = CommandLootParty.lootParty + 600000 - System.currentTimeMillis();
					int minutes = (int) Math.floor(remaining / 60000.0);
					long seconds = (int) (Math.floor((remaining / 1000.0)) % 60.0);			
					sender.func_145747_a(new TextComponentString(specialCharacter + "6" + minutes +" minutes, " + seconds + " seconds remaining!"));
				}
			}
			else {
				// Any argument matching none of the prefixes is echoed back as unknown, and the
				// state is left untouched.
				sender.func_145747_a(new TextComponentString(specialCharacter + "4" + "Unknown variable: " + param[0]));
			}
		}
		else {
			if(lootPartyRunning) {
				// Pushing the start forward 600000 ms moves the end ten minutes later; with 3
				// minutes left, the next time query reports 13.
				lootParty += 600000;
				server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + sender.func_70005_c_() + specialCharacter + "l ADDED 10 MINUTES TO THE LOOT PARTY!!!"));
			}
			else {
				// Only this branch sets a fresh start time, so a new party counts down from ten
				// minutes.
				lootParty = System.currentTimeMillis();
				server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + sender.func_70005_c_() + specialCharacter + "l SUMMONED A LOOT PARTY!!!"));
				server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lEVERYONE WILL RECEIVE X2 DROP RATE FOR RANDOM ITEMS FROM MOBS FOR 10 MINUTES"));
				lootPartyRunning = true;
			}
			// Runs after both the start and the extend paths, but not after stop, time queries or
			// unknown arguments.
			EventHandler.sendRemainingTimeUpdate(false);
		}
	}
	

}
