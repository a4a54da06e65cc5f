// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.event;

import java.io.File;
import net.minecraftforge.fml.common.ModMetadata;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
	public Logger getModLog() {
		return null;
	}
	public ModMetadata getModMetadata() {
		return null;
	}
	public File getSuggestedConfigurationFile() {
		return null;
	}
}
