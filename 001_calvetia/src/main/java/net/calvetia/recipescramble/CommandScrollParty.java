/*
 * Runs a scroll party: it broadcasts who started it, then gives every online player between one
 * and five scrolls. Each scroll is paired with a firework rocket spawned just above that player.
 * The permission override lets players holding the rich.scrollparty node use the command without
 * the base permission check passing.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandScrollParty extends CommandBase 
{

    @Override
    public String func_71517_b()
    {
        return "scrollparty";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/scrollparty";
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
        // Yields "Scrollparty", "SCROLLPARTY" and "ScrollParty".
        List<String> ret = new ArrayList<String>();

        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("ScrollParty");

        return ret;
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
    	boolean flag = true;
        if (sender instanceof EntityPlayerMP)
        {
        	EntityPlayerMP player = (EntityPlayerMP)sender;
        	flag = PermissionAPI.hasPermission(player, "rich.scrollparty");
        }
    	return flag || super.func_184882_a(server, sender);
    }

    char specialCharacter = (char)167;

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException 
    {
    	
    	// Any argument at all turns the call into a usage reply, and nothing is given.
    	if (args.length > 0)
    	{
    		sender.func_145747_a(new TextComponentString(this.func_71518_a(sender)));
    		return;
    	}
    	server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "4" + sender.func_70005_c_() + specialCharacter + "l" + specialCharacter + "6 SUMMONED A SCROLL PARTY!!!"));
    	
    	for (EntityPlayerMP player : server.func_184103_al().func_181057_v())
    	{
    		// Starts at 1 and gains one for each of up to four draws in a row above 0.5, so it
    		// ranges from 1 to 5; e.g. draws 0.8, 0.6, 0.3 stop at count 3.
    		int count = 1;
    		for (int i = 0; i < 4 && Math.random() > 0.5; ++i)
    		{
    			count++;
    		}
    		// Only counts of 4 or 5 are announced to everyone.
    		if (count >= 4) server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "4" + player.func_70005_c_() + specialCharacter + "2"  + specialCharacter + "o RECIEVED " + count + " SCROLLS!!!"));
    		for (int i = 0; i < count; ++i)
    		{
	    		// One scroll per pass; when the inventory refuses it, the scroll is passed to
	    		// func_145779_a instead.
	    		if (!player.field_71071_by.func_191971_c(-1, new ItemStack(CommonProxy.itemScroll, 1)))
	    	    {
	    	        player.func_145779_a(CommonProxy.itemScroll, 1);
	    	    }
	    	    
	    		ItemStack is = new ItemStack(Items.field_151152_bP);
	    		
		    	// One rocket per scroll, so a player with five scrolls gets five rockets.
		    	EntityFireworkRocket efr = new EntityFireworkRocket(player.field_70170_p, is, player );
		    	
		    	efr.field_70165_t = player.field_70165_t;
		    	// The rocket is placed at the player's position with 2 added to the middle
		    	// coordinate field.
		    	efr.field_70163_u = player.field_70163_u+2;
		    	efr.field_70161_v = player.field_70161_v;
		    	// The first and third motion values are random in [-0.5, 0.5) while the middle one
		    	// is fixed at 10, so the rockets spread apart.
		    	efr.field_70159_w = Math.random()-.5;
		    	efr.field_70181_x = 10;
		    	efr.field_70179_y = Math.random()-.5;
		    	
		    	player.field_70170_p.func_72838_d(efr);

    		}

    	}
    }
}
