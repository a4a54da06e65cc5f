/*
 * Chat command that broadcasts an announcement, picks a random online player and gives them a
 * random non-block item. populateAllItems builds the pool lazily on first use, as a static list
 * drawn from the item registry and each item's creative-tab variants, and keeps it for later
 * calls. func_184882_a lets non-player senders through, requires the rich.wishmeluck node of
 * players, and falls back to CommandBase's check.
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
    public String         func_71517_b()  {   return "wishmeluck";   }
    public String         toProperCase(String str)
    {
        return (str.charAt(0)+"").toUpperCase()+str.substring(1);
    }
    public List<String>   func_71514_a()
    {
        List<String>    ret = new ArrayList<>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("WishMeLuck");
        return ret;
    }
    public String         func_71518_a(ICommandSender sender)
    {
        return  "/wishmeluck";
    }

    char specialCharacter = '\u00A7';

    @Override
    public boolean func_184882_a(MinecraftServer server,ICommandSender sender)
    {
        // True for any sender that is not an EntityPlayerMP; for a player the permission node
        // decides, and the inherited check is asked only when that node is denied.
        boolean flag = true;
        if(sender instanceof EntityPlayerMP)
        {
            EntityPlayerMP player = (EntityPlayerMP) sender;
            flag = PermissionAPI.hasPermission(player, "rich.wishmeluck");
        }
        return flag || super.func_184882_a(server, sender);
    }

    static List<ItemStack>	allItems 		= new ArrayList<ItemStack>();
    public static void populateAllItems()
    {
        // Builds only once: after the first run the list is non-empty and later calls return at
        // once. Nothing here clears it.
        if (allItems.isEmpty())
        {
            for (Iterator<Item> it = Item.field_150901_e.iterator(); it.hasNext();)
            {
                Item	item	= it.next();
                // Block items, air and the item held in CommonProxy.unknown are left out of the
                // pool.
                if (!(item instanceof ItemBlock) && !(item instanceof ItemAir) && item != CommonProxy.unknown)
                {
                    Set<ItemStack> variants = new HashSet<>();
                    // Any Throwable while listing tab variants is swallowed, so a failing item
                    // still gets its plain stack added below, just without variants. Null tab
                    // arrays and null tabs are skipped.
                    try
                    {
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
                    } catch (Throwable e) {}
                    // The plain stack goes in first, then each variant unless equals matches a
                    // stack already listed. Each test scans the whole list, so duplicates across
                    // different items are dropped too.
                    allItems.add(new ItemStack(item));
                    for (ItemStack is : variants)
                    {
                        boolean	alreadyListed = false;
                        for (ItemStack listedStack : allItems)
                            if (is.equals(listedStack))
                            {
                                alreadyListed = true;
                                break;
                            }
                        if (!alreadyListed)
                            allItems.add(is);
                    }
                }

            }
        }
    }


    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "6" + specialCharacter + "lA RANDOM ITEM WILL BE GIVEN TO A RANDOM PLAYER THANKS TO " + specialCharacter+"r"+specialCharacter+"o"+specialCharacter+"4"+sender.func_70005_c_() + "!!!"));
        // The index is the player count times a number in [0,1), cut down to an int. With 3
        // players a draw of 0.7 gives 2.1, so index 2; the index stays within 0..size-1.
        EntityPlayer winner = server.func_184103_al().func_181057_v().get((int) (server.func_184103_al().func_181057_v().size() * Math.random()));
        // Filled on demand, so the first call pays for the registry walk.
        populateAllItems();
        ItemStack is = allItems.get((int) (allItems.size() * Math.random())).func_77946_l();
        String name = is.func_82833_r();
        // Drop the prize at the winner's feet if the inventory is full
        if(!winner.field_71071_by.func_191971_c(-1, is))	winner.func_71019_a(is, true);
        server.func_184103_al().func_148539_a(new TextComponentString(specialCharacter + "4" + specialCharacter + "o" + winner.func_70005_c_() + specialCharacter+"r"+ specialCharacter + "6" + specialCharacter + "l HAS WON A " + name + "!"));
    }
}
