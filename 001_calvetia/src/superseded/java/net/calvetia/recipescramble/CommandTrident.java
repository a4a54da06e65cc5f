/*
 * Tags the single item in a player's main hand with IsMasked=true and MaskType "trident" in its
 * NBT. The checks run in order and each failure messages the player and returns before any change:
 * non-player sender, empty hand, more than one item, already masked, and not a weapon or tool.
 * After a successful mask, it runs a manudelp command for the sender's name.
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

public class CommandTrident extends CommandBase 
{
	 
    @Override
    public String func_71517_b()
    {
        return "masktrident";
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
        // Yields "Masktrident", "MASKTRIDENT" and "MaskTrident".
        List<String> ret = new ArrayList<String>();

        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("MaskTrident");

        return ret;
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/masktrident";
    }

    char specialCharacter = (char)167;

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException 
    {
    	// Non-player senders are ignored with no message.
    	if (sender instanceof EntityPlayer == false) return;
    	EntityPlayer player = (EntityPlayer)sender;
    	ItemStack is = player.func_184586_b(EnumHand.MAIN_HAND);
    	if (is.func_190926_b())
    	{
    		player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou must be holding an item to mask!"));
    		return;
    	}
    	
    	// Masking a stack of several items is refused, since the tag would apply to the whole
    	// stack.
    	if (is.func_190916_E() > 1)
    	{
    		player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou cannot mask more than 1 item!"));
    		return;
    	}
    	
    	// Both the key check and the boolean are read, so a tag without IsMasked, or with it set
    	// to false, counts as unmasked.
    	if (is.func_77942_o() && is.func_77978_p().func_74764_b("IsMasked") && is.func_77978_p().func_74767_n("IsMasked"))
    	{
    		player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oThis weapon is already masked!"));
    		return;
    	}
    	// The item is accepted if any one test holds: a tool, sword or bow class, a non-empty
    	// tool-class set, func_77645_m true, or a use action of BLOCK or BOW. It is refused only
    	// when all of them fail.
    	if (!((is.func_77973_b() instanceof ItemTool) || (is.func_77973_b() instanceof ItemSword) || (is.func_77973_b() instanceof ItemBow) || !is.func_77973_b().getToolClasses(is).isEmpty() || is.func_77973_b().func_77645_m() || is.func_77973_b().func_77661_b(is) == EnumAction.BLOCK || is.func_77973_b().func_77661_b(is) == EnumAction.BOW))
    	{
    		player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou can only mask a weapon or tool!"));
    		return;
    	}
 
    	// A new tag is created only when the stack has none, so its existing NBT is kept.
    	if (!is.func_77942_o()) is.func_77982_d(new NBTTagCompound());
    	is.func_77978_p().func_74757_a("IsMasked", true);
    	is.func_77978_p().func_74778_a("MaskType", "trident");
    		
    	player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYour Item has been masked!"));
    	// the command is single-use: revoke the sender's permission for it
    	server.func_71187_D().func_71556_a(server, "manudelp " + sender.func_70005_c_() + " minecraft.command.masktrident");
    	
    }
}
