// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.relauncher;

public enum Side {
	CLIENT, SERVER;
	public boolean isClient() {
		return this == CLIENT;
	}
	public boolean isServer() {
		return this == SERVER;
	}
}
