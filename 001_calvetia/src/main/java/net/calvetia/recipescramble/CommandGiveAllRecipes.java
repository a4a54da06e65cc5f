/*
 * Unlocks every registered recipe for the player who runs it. Players need rich.admin to pass the
 * permission method. The execute method then hands the contents of the Forge recipe registry to
 * the mod proxy's unlockRecipes.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandGiveAllRecipes  extends CommandBase {
	
	
	@Override
	public String func_71517_b() {
		return "giveallrecipes";
	}
	
	/**
	 * Capitalises only the first character, so "giveallrecipes" becomes "Giveallrecipes"; an empty
	 * string throws from charAt(0).
	 */
	public String toProperCase(String str) {
		String fin = str.charAt(0) + "";
		return fin.toUpperCase() + str.substring(1);
	}
    
    @Override
    public List<String> func_71514_a() {
        // The three entries are "Giveallrecipes", "GIVEALLRECIPES" and "GiveAllRecipes".
        List<String> ret = new ArrayList<String>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("GiveAllRecipes");
        return ret;
    }

	@Override
	public String func_71518_a(ICommandSender sender) {		
		return "/giveallrecipes";
	}
	
	char specialCharacter = 0x00A7;
	public static boolean lootPartyRunning = false;
	public static long lootParty = 0;
	

	/**
	 * Non-player senders pass; players need rich.admin, and failing that the inherited check
	 * decides.
	 */
	@Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
		boolean flag = true;
		if(sender instanceof EntityPlayerMP) {
			EntityPlayerMP player = (EntityPlayerMP)sender;
			flag = PermissionAPI.hasPermission(player, "rich.admin");	
		}		
        return flag || super.func_184882_a(server, sender);
    }

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] param)
			throws CommandException {
		
		// Only entity-player senders get recipes; any other sender, such as the console, gets
		// nothing and no reply.
		if(sender instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer)sender;
			
			// Every recipe in the Forge recipe registry goes to the proxy in one call, with no
			// filtering here.
			RecipeScramble.proxy.unlockRecipes(player, ForgeRegistries.RECIPES.getValues());
		}
	}
	

}
