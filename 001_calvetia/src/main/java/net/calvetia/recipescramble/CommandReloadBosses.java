/*
 * Rereads Bosses.cfg from the RecipeScramble.parent folder, replaces the contents of
 * EventHandler.bossMobs with its "Boss Mobs" list, and confirms to the sender.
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

public class CommandReloadBosses extends CommandBase 
{

    @Override
    public String func_71517_b()
    {
        return "reloadbosses";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/reloadbosses";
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
        // Yields "Reloadbosses", "RELOADBOSSES" and "ReloadBosses".
        List<String> ret = new ArrayList<String>();

        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("ReloadBosses");

        return ret;
    }

    char specialCharacter = (char)167;
	public static boolean bossParty = false;
	public static BlockPos blockpos;
	public static int dimension;

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException 
    {
    	// A new Configuration goes into the shared field before load(), so later readers of
    	// RecipeScramble.bossesConfig see the reloaded file.
    	RecipeScramble.bossesConfig = new Configuration(new File(RecipeScramble.parent, "Bosses.cfg"));
    	RecipeScramble.bossesConfig.load();
		// The current list is passed as the default, so if the entry is missing from the file, the
		// existing bosses are kept rather than lost.
		String[] mobs = RecipeScramble.bossesConfig.get("Settings", "Boss Mobs", EventHandler.bossMobs.toArray(new String[EventHandler.bossMobs.size()]), "List of viable boss mobs for boss party").getStringList();
		// The array is read before clearing; clearing first would make the default above an empty
		// list.
		EventHandler.bossMobs.clear();
		EventHandler.bossMobs.addAll(Arrays.asList(mobs));
		
		sender.func_145747_a(new TextComponentString("Bosses Reloaded!"));
    }
}
