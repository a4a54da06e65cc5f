// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
	public <REQ,REPLY> void registerMessage(Class<? extends IMessageHandler<REQ,REPLY>> p0, Class<REQ> p1, int p2, Side p3) { }
	public void sendTo(IMessage p0, EntityPlayerMP p1) { }
	public void sendToAll(IMessage p0) { }
}
