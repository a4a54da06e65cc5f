// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.common.eventhandler.Event;

public class GuiScreenEvent extends Event {
	public GuiScreen getGui() {
		return null;
	}

	public static class InitGuiEvent extends GuiScreenEvent {
	}
}
