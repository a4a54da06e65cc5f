// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraftforge.fml.relauncher.Side;

/**
 * Forge's context also carries the net handler; this one holds only the side.
 */
public class MessageContext {
	/** The side that received the message. */
	public final Side side;

	public MessageContext(Side side) {
		this.side = side;
	}
}
