// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
	default void fromBytes(ByteBuf p0) { }
	default void toBytes(ByteBuf p0) { }
}
