/*
 * Sets an IsMasked flag on the single weapon or tool in the player's main hand and writes no
 * MaskType, unlike the typed mask commands. Players need rich.mask, or else the inherited check
 * must pass. The execute path checks, in order, for an empty hand, a stack count over one, an
 * existing mask and item eligibility, replying and returning at the first failure. On success it
 * writes the flag and then runs a server command carrying the sender's name and this command's
 * node.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.ItemTool;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandMask  extends CommandBase {
	
	@Override
	public String func_71517_b() {
		return "maskweapon";
	}
	
	/**
	 * Capitalises the first character only, so "maskweapon" becomes "Maskweapon"; an empty string
	 * throws from charAt(0).
	 */
	public String toProperCase(String str) {
		String fin = str.charAt(0) + "";
		return fin.toUpperCase() + str.substring(1);
	}
    
    @Override
    public List<String> func_71514_a() {
        // The list holds "Maskweapon", "MASKWEAPON" and "MaskWeapon".
        List<String> ret = new ArrayList<String>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("MaskWeapon");
        return ret;
    }

	@Override
	public String func_71518_a(ICommandSender sender) {		
		return "/maskweapon";
	}
	

	@Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
		// Defaults to true, so non-player senders skip the rich.mask lookup; a player lacking the
		// node still passes if the inherited check does.
		boolean flag = true;
		if(sender instanceof EntityPlayerMP) {
			EntityPlayerMP player = (EntityPlayerMP)sender;
			flag = PermissionAPI.hasPermission(player, "rich.mask");	
		}		
        return flag || super.func_184882_a(server, sender);
    }
	
	/**
	 * Section sign starting a Minecraft formatting code; the replies below use "4" and "o" for
	 * dark red italic.
	 */
	char specialCharacter = 0x00A7;
	

	/**
     * Callback for when the command is executed
     *
     * @param server The Minecraft server instance
     * @param sender The source of the command invocation
     * @param param The arguments that were passed
     */
	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] param)
			throws CommandException {		
		
		// Non-player senders end the call without any reply.
		if(sender instanceof EntityPlayer) {
			EntityPlayer player = (EntityPlayer)sender;
			
			ItemStack is = player.func_184586_b(EnumHand.MAIN_HAND);			
			
			if(is.func_190926_b()) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou must be holding an item to mask!"));
				return;
			}
			// A stack of two or more items is rejected, so only a lone item gets tagged.
			if(is.func_190916_E() > 1) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou cannot mask more than 1 item!"));
				return;
			}
			// Existence of the tag is tested before the reads so a tagless stack skips them;
			// IsMasked set to false still allows masking.
			if(is.func_77942_o() && is.func_77978_p().func_74764_b("IsMasked") && is.func_77978_p().func_74767_n("IsMasked")) {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oThis weapon is already masked!"));
				return;
			}
			
			// Eligibility is an OR of seven tests, so for instance a bow qualifies through its
			// class and again through its BOW action.
			if (is.func_77973_b() instanceof ItemTool || is.func_77973_b() instanceof ItemSword || is.func_77973_b() instanceof ItemBow ||
				!is.func_77973_b().getToolClasses(is).isEmpty() || is.func_77973_b().func_77645_m() || 
				is.func_77973_b().func_77661_b(is) == EnumAction.BLOCK || is.func_77973_b().func_77661_b(is) == EnumAction.BOW) {
				
				// Stacks without a tag get a new empty compound before the flag is written.
				if(!is.func_77942_o()) {
					is.func_77982_d(new NBTTagCompound());
				}
				
				// Only the flag is set, so anything reading MaskType finds no such key on items
				// masked here.
				is.func_77978_p().func_74757_a("IsMasked", true);
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYour Item has been masked!"));
				
				// After tagging, the server's command handler receives "manudelp <sender name>
				// minecraft.command.maskweapon" with the server as the sender.
				server.func_71187_D().func_71556_a(server, "manudelp " + sender.func_70005_c_() + " minecraft.command.maskweapon");
			}
			else {
				player.func_145747_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "oYou can only mask a weapon or tool!"));
			}
	
		}
		
	}
	

}
