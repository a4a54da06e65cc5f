/*
 * Admin command that sends one line per loaded server world, giving its dimension id and world
 * type name. Senders that are not players always pass the permission check. Players pass if they
 * hold the "rich.admin" node or the base command's own check allows them.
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
import net.minecraft.world.WorldServer;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandDimInfo extends CommandBase
{
    public String func_71517_b(){
        return "diminfo";
    }

    public String toProperCase(String text){
        return (text.charAt(0)+"").toUpperCase() + text.substring(1);
    }

    public List<String> func_71514_a(){
        List<String> ret = new ArrayList<>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("DimInfo");
        return ret;
    }

    public String func_71518_a(ICommandSender sender)
    {
        return "/diminfo";
    }

    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
        boolean flag = true; //senders that are not players are allowed
        if (sender instanceof EntityPlayerMP){
            EntityPlayerMP player = (EntityPlayerMP) sender;
            flag = PermissionAPI.hasPermission(player, "rich.admin");
        }
        // A player without the node can still run the command when the base check grants access.
        return flag || super.func_184882_a(server, sender);
    }

    char specialCharacter = 167;
    public static boolean lootPartyRunning = false;
    public static long lootParty = 0;

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
            for(WorldServer ws : server.field_71305_c){
                // A world in dimension 0 produces "Dim0: " followed by its world type name.
                String str = "Dim"+ws.field_73011_w.getDimension()+": "+ws.func_72860_G().func_75765_b().getName();
                sender.func_145747_a(new TextComponentString(str));
            }

    }
}
