/*
 * Command that records a boss-party spawn point and later starts a boss party from it. Running
 * /bossparty setspawn as a player with rich.admin stores a BlockPos and the dimension in static
 * fields. A plain /bossparty then sets the static bossParty flag and broadcasts an announcement,
 * but only once a spawn point exists. Nothing in this class saves these static fields.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandBossParty extends CommandBase
{
    @Override
    public String func_71517_b(){
        return "bossparty";
    }

    @Override
    public String func_71518_a(ICommandSender sender){
        return "/bossparty";
    }

    public String toProperCase(String str){
        return (String.valueOf(str.charAt(0))).toUpperCase()+str.substring(1);
    }

    @Override
    public List<String> func_71514_a(){
        // The resulting aliases are Bossparty, BOSSPARTY and BossParty.
        List<String> ret = new ArrayList<String>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("BossParty");
        return ret;
    }

    char specialCharacter = 167;

    public static boolean bossParty = false;
    public static BlockPos blockpos;
    public static int dimension;

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException{
        if(args.length > 0) {
            // Any first argument other than setspawn, and setspawn without the permission, does
            // nothing and sends no message. The cast requires a player sender.
            if(args[0].equals("setspawn")) {
                if(PermissionAPI.hasPermission(((EntityPlayer)sender), "rich.admin")) {
                    // The stored position is func_177982_a(0, 2, 0) applied to the sender's
                    // func_180425_c result.
                    blockpos = sender.func_180425_c().func_177982_a(0, 2, 0);
                    dimension =  ((EntityPlayer) sender).field_70170_p.field_73011_w.getDimension();
                    sender.func_145747_a(new TextComponentString(specialCharacter + "4Boss party spawnpoint set!"));
                }
            }
        } else {
            if(blockpos != null) {
                // Nothing in this class sets bossParty back to false.
                bossParty = true;
                server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + sender.func_70005_c_() + specialCharacter + "l HAS TRIGGERED A BOSS PARTY!!!!"));
            } else {
                sender.func_145747_a(new TextComponentString(specialCharacter + "4Boss party spawnpoint has not been set!"));
            }
        }
    }
}
