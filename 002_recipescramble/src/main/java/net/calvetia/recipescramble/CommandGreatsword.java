/*
 * Chat command that tags the one weapon or tool in a player's main hand as masked with type
 * "greatsword". The checks in func_184881_a run in order: empty hand, more than one item, already
 * masked, not a weapon or tool. Each replies and returns on failure. On success the stack's
 * compound gets IsMasked and MaskType, the player is told, and manudelp is dispatched for the
 * sender and node minecraft.command.maskgreatsword.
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

public class CommandGreatsword extends CommandBase
{
    public String         func_71517_b()  {   return "maskgreatsword";   }
    public String         toProperCase(String str)
    {
        // Example: "maskgreatsword" becomes "Maskgreatsword"; only the first character changes,
        // and an empty string throws.
        return (str.charAt(0)+"").toUpperCase()+str.substring(1);
    }
    public List<String>   func_71514_a()
    {
        // Produces "Maskgreatsword" and "MASKGREATSWORD" from func_71517_b, plus the fixed
        // "MaskGreatsword".
        List<String>    ret = new ArrayList<>();
        ret.add(toProperCase(func_71517_b()));
        ret.add(func_71517_b().toUpperCase());
        ret.add("MaskGreatsword");
        return ret;
    }
    public String         func_71518_a(ICommandSender sender)
    {
        return  "/maskgreatsword";
    }

    /**
     * Section sign that opens a chat formatting code; each reply below uses it twice, before "4"
     * and before "o".
     */
    char specialCharacter = '\u00A7';

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        if(sender instanceof EntityPlayer)
        {
            EntityPlayer player = (EntityPlayer)sender;
            ItemStack is = player.func_184586_b(EnumHand.MAIN_HAND);
            if(is.func_190926_b())
            {
                player.func_145747_a(new TextComponentString(specialCharacter+"4"+specialCharacter+"oYou must be holding an item to mask!"));
                return;
            }
            else if(is.func_190916_E() > 1)
            {
                // A count of exactly one is required, because the flag goes on the stack's
                // compound and would cover every item in it.
                player.func_145747_a(new TextComponentString(specialCharacter+"4"+specialCharacter+"oYou cannot mask more than 1 item!"));
                return;
            }
            else if(is.func_77942_o() && is.func_77978_p().func_74764_b("IsMasked") && is.func_77978_p().func_74767_n("IsMasked"))
            {
                // Blocks only when IsMasked is present and true; func_77942_o is tested first, so
                // func_77978_p is read only when it reports a tag.
                player.func_145747_a(new TextComponentString(specialCharacter+"4"+specialCharacter+"oThis weapon is already masked!"));
                return;
            }
            else if(!(is.func_77973_b() instanceof ItemTool) && !(is.func_77973_b() instanceof ItemSword) && !(is.func_77973_b() instanceof ItemBow) && is.func_77973_b().getToolClasses(is).isEmpty() && !is.func_77973_b().func_77645_m() && is.func_77973_b().func_77661_b(is) != EnumAction.BLOCK && is.func_77973_b().func_77661_b(is) != EnumAction.BOW)
            {
                // Rejection needs all seven tests to fail; passing any one, such as being an
                // ItemBow, accepts the item.
                player.func_145747_a(new TextComponentString(specialCharacter+"4"+specialCharacter+"oYou can only mask a weapon or tool!"));
                return;
            }
            else
            {
                if (!is.func_77942_o()) {
                        is.func_77982_d(new NBTTagCompound());
                }
                is.func_77978_p().func_74757_a("IsMasked",true);
                // This value sets this command's tag apart from the energy, kirito and trident
                // variants, which write a different MaskType.
                is.func_77978_p().func_74778_a("MaskType","greatsword");
                player.func_145747_a(new TextComponentString(specialCharacter+"4"+specialCharacter+"oYour Item has been masked!"));
                // Take the one-use permission away from the player again
                server.func_71187_D().func_71556_a(server, ("manudelp "+sender.func_70005_c_()+" minecraft.command.maskgreatsword"));
            }
        }
    }
}
