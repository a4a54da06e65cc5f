/*
 * Carries one boolean, the static defaultRecipes flag, across the network. toBytes writes the
 * sending side's value. fromBytes overwrites the static field on decode, but only when the
 * effective side is the client.
 */
package net.calvetia.recipescramble;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketDefaultRecipes implements IMessage {
	
	public static boolean defaultRecipes = false;
	
	@Override
	public void fromBytes(ByteBuf buf) {
		if(FMLCommonHandler.instance().getEffectiveSide().isClient()){
			defaultRecipes = buf.readBoolean();
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBoolean(defaultRecipes);
	}
	
	public static class Handler implements IMessageHandler<PacketDefaultRecipes, IMessage>{
	@Override
	public PacketDefaultRecipes onMessage(PacketDefaultRecipes message, MessageContext ctx) {
		// The handler does nothing, because the flag was already applied during fromBytes.
		return null;
	}
}
}
