/*
 * Marks the weapon or tool in the player's main hand with an IsMasked flag and a MaskType of
 * "energyweapon" in its item tag. It then runs a server command naming the player and this
 * command's node. The execute method checks, in order, for an empty hand, a stack larger than one,
 * an existing mask and an eligible item, and it stops with a chat message at the first failure. No
 * permission method is overridden, so the inherited check applies.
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

public class CommandEnergyWeapon extends CommandBase {
	
	@Override
	public String func_71517_b() {
		return "maskenergy";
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
        ret.add("MaskEnergy");
        return ret;
    }

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/maskenergy";
	}
	
	/**
	 * Section-sign prefix for chat formatting; followed by "4" and "o" it makes the replies dark
	 * red italic.
	 */
	char specialCharacter = 0x00A7;

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] param)
			throws CommandException {
		
		// Non-player senders pass through with no effect and no reply.
		if(sender instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer)sender;
			
			ItemStack is = player.func_184586_b(EnumHand.MAIN_HAND);
			
			if(is.func_190926_b()) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou must be holding an item to mask!"));
				return;
			}	
			
			// Stacks of two or more are refused, so the tag lands on exactly one item.
			if(is.func_190916_E() > 1) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou cannot mask more than 1 item!"));
				return;
			}	
			
			// The tag-presence test comes first, so the key reads never touch a stack without a
			// tag; a key that is present but false counts as unmasked. Every mask command here
			// reads the same IsMasked key, so an item masked by any one of them is refused by all.
			if(is.func_77942_o() && is.func_77978_p().func_74764_b("IsMasked") && is.func_77978_p().func_74767_n("IsMasked")) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oThis weapon is already masked!"));
				return;
			}
			
			// Any one test is enough: a tool, sword or bow class, a non-empty tool-class set, the
			// func_77645_m flag, or a use action of BLOCK or BOW.
			if (is.func_77973_b() instanceof ItemTool || is.func_77973_b() instanceof ItemSword || is.func_77973_b() instanceof ItemBow ||
				!is.func_77973_b().getToolClasses(is).isEmpty() || is.func_77973_b().func_77645_m() || 
				is.func_77973_b().func_77661_b(is) == EnumAction.BLOCK || is.func_77973_b().func_77661_b(is) == EnumAction.BOW) {
				
				// Attaches an empty compound first, because the two writes below go into the
				// stack's existing tag.
				if(!is.func_77942_o()) {
					is.func_77982_d(new NBTTagCompound());
				}
				
				is.func_77978_p().func_74757_a("IsMasked", true);
				is.func_77978_p().func_74778_a("MaskType", "energyweapon");
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYour Item has been masked!"));
				
				// After the tag is written, the text "manudelp <sender name>
				// minecraft.command.maskenergy" goes to the server's command handler with the
				// server as its sender.
				server.func_71187_D().func_71556_a(server, "manudelp " + sender.func_70005_c_() + " minecraft.command.maskenergy");
			}
			else {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou can only mask a weapon or tool!"));
			}
			
		}

	}
	

}
