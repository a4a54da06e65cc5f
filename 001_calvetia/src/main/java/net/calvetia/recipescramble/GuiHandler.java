/*
 * Forge GUI handler for the slot machine: both sides pass x to func_73045_a on the player's world
 * and cast the result to EntitySlotMachine; the server gets the element the entity builds, and the
 * client gets a GuiSlotMachineContainer over the entity's ic inventory.
 */
package net.calvetia.recipescramble;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiHandler implements IGuiHandler
{
	@Override
	public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z)
	{
		EntitySlotMachine  esm = (EntitySlotMachine) player.field_70170_p.func_73045_a(x);
		return esm.func_174876_a(player.field_71071_by, player);
	}
	
	@Override
	public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
		EntitySlotMachine  esm = (EntitySlotMachine) player.field_70170_p.func_73045_a(x);
		return new GuiSlotMachineContainer(player.field_71071_by, esm.ic);
	}
}
