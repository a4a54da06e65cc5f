/*
 * Tags the held weapon or tool as masked with MaskType "greatsword", after the same checks and in
 * the same order as the other mask commands. A single player-only execute path reads the main-hand
 * stack, rejects it on the first failed check with a chat reply, and otherwise writes the tag and
 * runs a server command for the sender. The inherited permission check stays in force because none
 * is overridden.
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

public class CommandGreatsword extends CommandBase {
	
	
	@Override
	public String func_71517_b() {
		return "maskgreatsword";
	}
	
	public String toProperCase(String str) {
		String fin = str.charAt(0) + "";
		return fin.toUpperCase() + str.substring(1);
	}
    
    @Override
    public List<String> func_71514_a() {
        List<String> ret = new ArrayList<String>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("MaskGreatsword");
        return ret;
    }

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/maskgreatsword";
	}
	
	/**
	 * Section sign that begins Minecraft formatting codes; the "4" and "o" after it style each
	 * reply dark red and italic.
	 */
	char specialCharacter = 0x00A7;

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] param)
			throws CommandException {
		
		// Senders that are not players, such as the console, fall through silently.
		if(sender instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer)sender;
			
			ItemStack is = player.func_184586_b(EnumHand.MAIN_HAND);
			
			if(is.func_190926_b()) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou must be holding an item to mask!"));
				return;
			}	
			
			// Only a single-item stack may be tagged; a count of two or more ends the command
			// here.
			if(is.func_190916_E() > 1) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou cannot mask more than 1 item!"));
				return;
			}	
			
			// Reads the tag only after confirming one exists. A stack whose IsMasked key is
			// missing or false goes on, so a flag reset to false allows re-masking.
			if(is.func_77942_o() && is.func_77978_p().func_74764_b("IsMasked") && is.func_77978_p().func_74767_n("IsMasked")) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oThis weapon is already masked!"));
				return;
			}
			
			// A match on any clause qualifies the item, including non-tool items whose use action
			// is BLOCK or BOW.
			if (is.func_77973_b() instanceof ItemTool || is.func_77973_b() instanceof ItemSword || is.func_77973_b() instanceof ItemBow ||
				!is.func_77973_b().getToolClasses(is).isEmpty() || is.func_77973_b().func_77645_m() || 
				is.func_77973_b().func_77661_b(is) == EnumAction.BLOCK || is.func_77973_b().func_77661_b(is) == EnumAction.BOW) {
				
				// Writes below go into the stack's tag, so a stack without one first gets a fresh
				// empty compound.
				if(!is.func_77942_o()) {
					is.func_77982_d(new NBTTagCompound());
				}
				
				is.func_77978_p().func_74757_a("IsMasked", true);
				// Overwrites any earlier MaskType on the same tag with "greatsword".
				is.func_77978_p().func_74778_a("MaskType", "greatsword");
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYour Item has been masked!"));
				
				// Runs "manudelp <sender name> minecraft.command.maskgreatsword" through the
				// server's command handler, only after a successful mask.
				server.func_71187_D().func_71556_a(server, "manudelp " + sender.func_70005_c_() + " minecraft.command.maskgreatsword");
			}
			else {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou can only mask a weapon or tool!"));
			}
			
		}

	}
	

}
