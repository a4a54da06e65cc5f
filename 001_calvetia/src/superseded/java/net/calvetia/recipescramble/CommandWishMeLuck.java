/*
 * Broadcasts a message, picks one online player at random and gives them a copy of a random
 * non-block item, with func_71019_a used when the inventory refuses it. It then announces the
 * item's name. The candidates come from allItems, a static list filled once by populateAllItems
 * from the item registry and each item's creative-tab sub-items, then reused on every later call.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemAir;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.server.permission.PermissionAPI;

public class CommandWishMeLuck extends CommandBase 
{
 
    @Override
    public String func_71517_b()
    {
        return "wishmeluck";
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
        // Yields "Wishmeluck", "WISHMELUCK" and "WishMeLuck".
        List<String> ret = new ArrayList<String>();

        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("WishMeLuck");

        return ret;
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/wishmeluck";
    }

    char specialCharacter = (char)167;

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender)
    {
    	boolean flag = true;
        if (sender instanceof EntityPlayerMP)
        {
        	EntityPlayerMP player = (EntityPlayerMP)sender;
        	flag = PermissionAPI.hasPermission(player, "rich.wishmeluck");
        }
    	return flag || super.func_184882_a(server, sender);
    }
    
    /**
     * Static and filled only once, so items registered after the first call are never picked.
     */
    static List<ItemStack> allItems = new ArrayList<ItemStack>();
    public static void populateAllItems()
    {
    	// The empty check makes the registry scan happen once; if the scan left the list empty, it
    	// would run again on the next call.
    	if (allItems.isEmpty())
    	{
	    	Iterator<Item> it = Item.field_150901_e.iterator();
	    	while (it.hasNext())
	    	{
	    		Item item = it.next();
	    		// Block items and air are skipped, so only plain items can be won.
	    		if (item instanceof ItemBlock || item instanceof ItemAir) continue;
	    		Set<ItemStack> variants = new HashSet<ItemStack>();
	    		try {
	    			// Gathers the item's sub-items from each of its non-null creative tabs.
	    			if (item.getCreativeTabs() != null)
			    		for (CreativeTabs tab : item.getCreativeTabs())
			    		{
			    			if (tab != null)
			    			{
			    				NonNullList<ItemStack> tabItems = NonNullList.func_191196_a();
			    				item.func_150895_a(tab, tabItems);
			    				variants.addAll(tabItems);
			    			}
			    		}
	    			} catch (Throwable ex)
	    			{
	    				// items whose sub-item listing fails are still added as a plain stack below
	    			}
	    		// The plain stack is always added first, even when the sub-item scan threw.
	    		allItems.add(new ItemStack(item));
	    		for (ItemStack is : variants)
	    		{
	    			boolean alreadyListed = false;
	    			// Each variant is compared by equals against every entry so far, so building
	    			// the list is quadratic in its size; a match is skipped.
	    			for (ItemStack listedStack : allItems)
			    		if (is.equals(listedStack)) 
			    		{
			    			alreadyListed = true;
			    			break;
			    		}
	    			if (!alreadyListed) allItems.add(is);
	    		}
	    		
	    		
	    	}
    	}
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException 
    {
    	
    	server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lA RANDOM ITEM WILL BE GIVEN TO A RANDOM PLAYER THANKS TO " + specialCharacter + "r" + specialCharacter + "o" + specialCharacter + "4" + sender.func_70005_c_() + "!!!"));

		// The index is the player count times a value in [0,1), so it runs from 0 to size-1; e.g.
		// 3 players and 0.7 give index 2. With nobody online, get(0) throws.
		EntityPlayer winner = server.func_184103_al().func_181057_v().get((int)(server.func_184103_al().func_181057_v().size() * Math.random()));
		
		populateAllItems();
		
		// Same index scheme over the item list, so every candidate has an equal chance.
		ItemStack is = allItems.get((int)(allItems.size()*Math.random())).func_77946_l();
		
		// The name is read before the stack reaches the inventory, so the announcement does not
		// depend on what insertion does to is.
		String name = is.func_82833_r();

		if (!winner.field_71071_by.func_191971_c(-1, is))
		{
			winner.func_71019_a(is, true);
		}
		
		server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "o" + winner.func_70005_c_() + specialCharacter + "r" + specialCharacter + "6" + specialCharacter + "l HAS WON A " + name + "!"));

    }
}
