// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted around drawing one element of the in-game overlay. */
public class RenderGameOverlayEvent extends Event {
	private final RenderGameOverlayEvent.ElementType type;

	public RenderGameOverlayEvent(RenderGameOverlayEvent.ElementType type) {
		this.type = type;
	}
	public RenderGameOverlayEvent.ElementType getType() {
		return type;
	}

	public static enum ElementType {
		ALL, HOTBAR;
	}

	public static class Post extends RenderGameOverlayEvent {
		public Post(RenderGameOverlayEvent.ElementType type) {
			super(type);
		}
	}

	/**
	 * Cancelable in the host, skipping the element; not declared so here.
	 */
	public static class Pre extends RenderGameOverlayEvent {
		public Pre(RenderGameOverlayEvent.ElementType type) {
			super(type);
		}
	}
}
