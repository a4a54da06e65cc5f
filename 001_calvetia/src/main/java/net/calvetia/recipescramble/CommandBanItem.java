/*
 * Server command that adds an item id to EventHandler.bannedItems and writes the whole list back
 * to RecipeScramble.bannedItemsConfig. With no argument the sender's main-hand item is used, so
 * that path needs a player sender. With an argument, the first argument is stored exactly as typed
 * and any further arguments are ignored. Players need the rich.admin permission unless the
 * inherited CommandBase check lets them through, and other senders always pass.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandBanItem extends CommandBase
{
    @Override
    public String func_71517_b(){
        return "banitem";
    }

    /**
     * Upper-cases only the first character, so banitem becomes Banitem. An empty string makes
     * charAt(0) throw.
     */
    public String toProperCase(String str){
        return (String.valueOf(str.charAt(0))).toUpperCase()+str.substring(1);
    }

    @Override
    public List<String> func_71514_a(){
        // The resulting aliases are Banitem, BANITEM and BanItem.
        List<String> ret = new ArrayList<String>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("BanItem");
        return ret;
    }

    @Override
    public String func_71518_a(ICommandSender sender){
        return "/banitem <itemname>";
    }
    char specialCharacter = 167;

    public static boolean lootPartyRunning = false;
    public static long lootParty = 0;

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender){
        boolean flag = true;

        if(sender instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP)sender;
            flag = PermissionAPI.hasPermission(player, "rich.admin");
        }

        return flag || super.func_184882_a(server, sender);
    }
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException{
        if(args.length == 0) {
            ItemStack held = ((EntityPlayer) sender).func_184586_b(EnumHand.MAIN_HAND);
            // The registry name of the held item is added unless func_190926_b reports the stack
            // as true, in which case nothing is added but the config is still rewritten.
            if(!held.func_190926_b())
                EventHandler.bannedItems.add(held.func_77973_b().getRegistryName().toString());
        } else
            EventHandler.bannedItems.add(args[0]);
        // The property is fetched with the current list as its default and then set to that same
        // list, so the config always mirrors bannedItems before save() writes it out.
        RecipeScramble.bannedItemsConfig.get("Settings", "Banned Items", EventHandler.bannedItems.toArray(new String[EventHandler.bannedItems.size()]), "Banned Items").set(EventHandler.bannedItems.toArray(new String[EventHandler.bannedItems.size()]));

        RecipeScramble.bannedItemsConfig.save();
    }
}
