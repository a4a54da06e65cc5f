// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {

	public static class Post extends RenderPlayerEvent {
	}

	public static class Pre extends RenderPlayerEvent {
	}
}
