/*
 * Sets the "Reuse recipes" setting from the first argument, or keeps its stored value, and saves
 * it. It then deletes the recipe config file, reloads it, and reports each step to the sender,
 * ending with a note that a restart is needed.
 */
package net.calvetia.recipescramble;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandShuffle extends CommandBase 
{
 
	 
    @Override
    public String func_71517_b()
    {
        return "shuffle";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "shuffle <recycle(true/false)>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException 
    {
    	// With no argument, the stored value is used, defaulting to true.
    	boolean recycle = RecipeScramble.settings.get("Settings", "Reuse recipes", true).getBoolean(true);
		if (args.length > 0) 
		{
			// Only the word "true", in any letter case, gives true; any other argument, such as
			// "yes", gives false.
			recycle = args[0].equalsIgnoreCase("true");
		}
		// Writing the value back and saving makes an argument-given choice persist for later runs.
		RecipeScramble.settings.get("Settings", "Reuse recipes", recycle).setDefaultValue(true).setValue(recycle);
		RecipeScramble.settings.save();
		
		sender.func_145747_a(new TextComponentString("Scrambling recipes..."));
		if (recycle) 
		{
			sender.func_145747_a(new TextComponentString("Reusing recipes..."));
		}
		else 
		{
			sender.func_145747_a(new TextComponentString("Not reusing recipes..."));
		}
		// The file is deleted before load(), so load() cannot pick up any recipe entries from the
		// old file.
		RecipeScramble.recipes.getConfigFile().delete();
		RecipeScramble.recipes.load();
		sender.func_145747_a(new TextComponentString("Recipes Scrambled!"));
		sender.func_145747_a(new TextComponentString("Restart minecraft/server to apply."));
    }
}
