// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiScreenEvent extends Event {
	private final GuiScreen gui;

	public GuiScreenEvent(GuiScreen gui) {
		this.gui = gui;
	}
	public GuiScreen getGui() {
		return gui;
	}

	/** Posted when a screen is initialised (opened or resized): Pre before its initGui, Post after. */
	public static class InitGuiEvent extends GuiScreenEvent {
		public InitGuiEvent(GuiScreen gui) {
			super(gui);
		}

		/**
		 * Cancelable in the host, skipping initGui; not declared so here.
		 */
		public static class Pre extends InitGuiEvent {
			public Pre(GuiScreen gui) {
				super(gui);
			}
		}

		public static class Post extends InitGuiEvent {
			public Post(GuiScreen gui) {
				super(gui);
			}
		}
	}
}
