// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.event;

import java.io.File;
import java.util.Properties;
import net.minecraftforge.fml.common.ModMetadata;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.simple.SimpleLogger;
import org.apache.logging.log4j.util.PropertiesUtil;

public class FMLPreInitializationEvent {
	private final File configDir;
	private final String modId;
	private final ModMetadata metadata;
	private final Logger log;

	public FMLPreInitializationEvent(File configDir, String modId, ModMetadata metadata) {
		this.configDir = configDir;
		this.modId = modId;
		this.metadata = metadata;
		this.log = new SimpleLogger(modId, Level.INFO, true, false, false, false, null, null, new PropertiesUtil(new Properties()), System.err);
	}
	/** A logger named after the mod, writing to standard error. */
	public Logger getModLog() {
		return log;
	}
	public ModMetadata getModMetadata() {
		return metadata;
	}
	/** config/<modid>.cfg under the game folder. */
	public File getSuggestedConfigurationFile() {
		return new File(configDir, modId + ".cfg");
	}
}
