// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class RenderGameOverlayEvent extends Event {
	public RenderGameOverlayEvent.ElementType getType() {
		return null;
	}

	public static enum ElementType {
		HOTBAR;
	}

	public static class Post extends RenderGameOverlayEvent {
	}

	public static class Pre extends RenderGameOverlayEvent {
	}
}
