/*
 * Rereads BannedEntities.cfg from the RecipeScramble.parent folder, replaces the contents of
 * EventHandler.bannedEntites with its "Banned Entities" list, and confirms to the sender.
 */
package net.calvetia.recipescramble;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.config.Configuration;

public class CommandReloadEntities extends CommandBase 
{

    @Override
    public String func_71517_b()
    {
        return "reloadentities";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/reloadentities";
    }

    /**
     * First letter upper-cased, rest unchanged; throws on an empty string.
     */
    public String toProperCase(String s) 
    {
    	String first = s.charAt(0)+"";
    	first = first.toUpperCase();
    	first+= s.substring(1);
    	
        return first;
    }
    
    @Override
    public List<String> func_71514_a()
    {
        // Yields "Reloadentities", "RELOADENTITIES" and "ReloadEntities".
        List<String> ret = new ArrayList<String>();

        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("ReloadEntities");

        return ret;
    }

    char specialCharacter = (char)167;
	public static boolean bossParty = false;
	public static BlockPos blockpos;
	public static int dimension;

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException 
    {
    	// The shared config field is replaced before load(), so other readers of
    	// bannedEntitiesConfig get the reloaded copy.
    	RecipeScramble.bannedEntitiesConfig = new Configuration(new File(RecipeScramble.parent, "BannedEntities.cfg"));
    	RecipeScramble.bannedEntitiesConfig.load();
    	EventHandler.bannedEntites.clear();

		// Unlike the boss reload, the default here is an empty array, so a file without this entry
		// leaves no entities banned.
		String[] mobs = RecipeScramble.bannedEntitiesConfig.get("Settings", "Banned Entities", new String[0], "Banned Entities").getStringList();
		
			EventHandler.bannedEntites.clear();
			// The new list replaces the old one completely rather than merging with it.
			EventHandler.bannedEntites.addAll(Arrays.asList(mobs));
			
		sender.func_145747_a(new TextComponentString("Banned Entities Reloaded!"));
    }
}
