/*
 * Chat command that tags the sender's main-hand item as masked, with type "buster". It first
 * rejects an empty hand, a stack of more than one, an item already masked and anything that fails
 * the weapon-or-tool test. The IsMasked and MaskType tags it writes are what ClientEventHandler
 * reads to draw a substitute. After tagging, it dispatches one more server command built from the
 * sender's name; a sender that is not a player gets no effect and no reply.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;

public class CommandBuster extends CommandBase
{
    public String func_71517_b(){
        return "maskbuster";
    }

    /**
     * Upper-cases only the first character, so "maskbuster" becomes "Maskbuster"; an empty string
     * throws.
     */
    public String toProperCase(String text){
        return (text.charAt(0)+"").toUpperCase() + text.substring(1);
    }

    /**
     * The aliases come out as "Maskbuster", "MASKBUSTER" and "MaskBuster".
     */
    public List<String> func_71514_a(){
        List<String> ret = new ArrayList<>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("MaskBuster");
        return ret;
    }

    public String func_71518_a(ICommandSender sender)
    {
        return "/maskbuster";
    }

    char specialCharacter = 167;
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        if(sender instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) sender;

            ItemStack is = player.func_184586_b(EnumHand.MAIN_HAND);

            if (is.func_190926_b()) {
                player.func_145747_a(new TextComponentString(""+specialCharacter +"4"+specialCharacter+"oYou must be holding an item to mask!"));
                return;
            }
            if (is.func_190916_E() > 1) {
                player.func_145747_a(new TextComponentString(""+specialCharacter +"4"+specialCharacter+"oYou cannot mask more than 1 item!"));
                return;
            }
            if (is.func_77942_o() && is.func_77978_p().func_74764_b("IsMasked") && is.func_77978_p().func_74767_n("IsMasked")){
                player.func_145747_a(new TextComponentString(""+specialCharacter +"4"+specialCharacter+"oThis weapon is already masked!"));
                return;
            }

            // An item passes if any one condition holds: a tool, sword or bow subclass, a
            // non-empty set of tool classes, the func_77645_m check, or a BLOCK or BOW use action.
            // It is rejected only when all of them fail.
            if (!(is.func_77973_b() instanceof ItemTool) && !(is.func_77973_b() instanceof ItemSword) && !(is.func_77973_b() instanceof ItemBow) && is.func_77973_b().getToolClasses(is).isEmpty() && !is.func_77973_b().func_77645_m() && is.func_77973_b().func_77661_b(is) != EnumAction.BLOCK && is.func_77973_b().func_77661_b(is) != EnumAction.BOW) {
                player.func_145747_a(new TextComponentString(""+specialCharacter +"4"+specialCharacter+"oYou can only mask a weapon or tool!"));
                return;
            }

            // A tag is created when missing, so the two writes below have a compound to write
            // into.
            if(!is.func_77942_o()){
                is.func_77982_d(new NBTTagCompound());
            }
            is.func_77978_p().func_74757_a("IsMasked", true);
            is.func_77978_p().func_74778_a("MaskType", "buster");
            player.func_145747_a(new TextComponentString(""+specialCharacter +"4"+specialCharacter+"oYour Item has been masked!"));
            // Runs through the server's command manager with the server as sender, passing the
            // player's name and the node "minecraft.command.maskbuster".
            server.func_71187_D().func_71556_a(server, "manudelp "+sender.func_70005_c_()+" minecraft.command.maskbuster");
        }
    }
}
