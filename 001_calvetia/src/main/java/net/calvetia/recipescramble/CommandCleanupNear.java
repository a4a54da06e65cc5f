/*
 * Removes living non-player entities near the sender whose names contain an optional filter word,
 * then reports how many were removed. The permission method decides who may run it. The alias list
 * is built from the returned command word through toProperCase. The execute method queries the
 * world around the sender, then filters, removes and counts in a single pass, and ends with one
 * chat line.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandCleanupNear  extends CommandBase {
	
	
	
	@Override
	public String func_71517_b() {
		return "cleanupnear";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {		
		return "/cleanupnear";
	}
	
	/**
	 * Section sign, which Minecraft chat reads as the start of a formatting code; the character
	 * after it picks the style, so "4" then "o" gives dark red italic text.
	 */
	char specialCharacter = 0x00A7;
	public static boolean lootPartyRunning = false;
	public static long lootParty = 0;
	

	/**
	 * Non-player senders pass outright; a player passes with rich.lootparty, and otherwise the
	 * inherited check has the final say.
	 */
	@Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
		boolean flag = true;
		if(sender instanceof EntityPlayerMP) {
			EntityPlayerMP player = (EntityPlayerMP)sender;
			flag = PermissionAPI.hasPermission(player, "rich.lootparty");	
		}		
        return flag || super.func_184882_a(server, sender);
    }
	
	/**
	 * Upper-cases only the first character, so "cleanupnear" becomes "Cleanupnear"; an empty
	 * string throws from charAt(0).
	 */
	public String toProperCase(String str) {
		String fin = str.charAt(0) + "";
		return fin.toUpperCase() + str.substring(1);
	}
    
    /**
     * Yields three spellings: "Cleanupnear", "CLEANUPNEAR" and "CleanupNear".
     */
    @Override
    public List<String> func_71514_a() {
        List<String> ret = new ArrayList<String>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("CleanupNear");
        return ret;
    }

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] param)
			throws CommandException {
		
		// With no argument the filter stays empty, and because every string contains "", every
		// living non-player entity in range matches.
		String find = "";
		if(param.length > 0) {
			find = param[0];
		}
		
		World world = sender.func_130014_f_();
		// The box starts as the single block at the sender's position and grows 32 blocks along
		// each axis, so it spans 65 blocks per side; the sender is passed in as the entity to
		// leave out.
		List<Entity> list = world.func_175674_a((Entity) sender, (new AxisAlignedBB(sender.func_180425_c())).func_72314_b(32.0D, 32.0D, 32.0D), null);
		int count = 0;
		for(Entity entity : list) {
			if(!(entity instanceof EntityPlayer)) {
				if(entity instanceof EntityLivingBase) {
					// Case-insensitive substring match: the filter "zom" matches both "Zombie" and
					// "Zombie Villager".
					if(entity.func_70005_c_().toLowerCase().contains(find.toLowerCase())) {
						entity.func_70106_y();
						count++;
					}
				}
			}
		}
		sender.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou cleaned up " + count + " entities!"));

	}
	

}
