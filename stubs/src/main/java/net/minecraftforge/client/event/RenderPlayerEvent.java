// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Posted around drawing a player model. */
public class RenderPlayerEvent extends PlayerEvent {
	public RenderPlayerEvent(EntityPlayer player) {
		super(player);
	}

	public static class Post extends RenderPlayerEvent {
		public Post(EntityPlayer player) {
			super(player);
		}
	}

	/** Canceling it skips the drawing and the Post event. */
	public static class Pre extends RenderPlayerEvent {
		public Pre(EntityPlayer player) {
			super(player);
		}
		public boolean isCancelable() {
			return true;
		}
	}
}
