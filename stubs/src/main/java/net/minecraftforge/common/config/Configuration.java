// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.config;

import java.io.File;

public class Configuration {
	public Configuration(File p0) {
	}
	public Property get(String p0, String p1, boolean p2) {
		return null;
	}
	public Property get(String p0, String p1, boolean p2, String p3) {
		return null;
	}
	public Property get(String p0, String p1, double p2, String p3) {
		return null;
	}
	public Property get(String p0, String p1, String[] p2) {
		return null;
	}
	public Property get(String p0, String p1, String[] p2, String p3) {
		return null;
	}
	public boolean getBoolean(String p0, String p1, boolean p2, String p3) {
		return false;
	}
	public File getConfigFile() {
		return null;
	}
	public float getFloat(String p0, String p1, float p2, float p3, float p4, String p5) {
		return 0.0F;
	}
	public String getString(String p0, String p1, String p2, String p3) {
		return null;
	}
	public String getString(String p0, String p1, String p2, String p3, String[] p4) {
		return null;
	}
	public String[] getStringList(String p0, String p1, String[] p2, String p3) {
		return null;
	}
	public boolean hasKey(String p0, String p1) {
		return false;
	}
	public void load() { }
	public void save() { }
}
