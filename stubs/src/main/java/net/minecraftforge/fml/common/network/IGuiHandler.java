// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public interface IGuiHandler {
	Object getServerGuiElement(int p0, EntityPlayer p1, World p2, int p3, int p4, int p5);
	Object getClientGuiElement(int p0, EntityPlayer p1, World p2, int p3, int p4, int p5);
}
