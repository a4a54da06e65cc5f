// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;

public class FMLServerStartingEvent {
	public void registerServerCommand(ICommand p0) { }
}
