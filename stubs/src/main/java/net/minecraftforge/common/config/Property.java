// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.config;

public class Property {
	public boolean getBoolean(boolean p0) {
		return false;
	}
	public double getDouble() {
		return 0.0D;
	}
	public double getDouble(double p0) {
		return 0.0D;
	}
	public String[] getStringList() {
		return null;
	}
	public void set(boolean p0) { }
	public void set(String[] p0) { }
	public Property setDefaultValue(boolean p0) {
		return null;
	}
	public Property setDefaultValues(String[] p0) {
		return null;
	}
	public Property setValue(boolean p0) {
		return null;
	}
}
