// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network;

/** A server list entry's status (shown by the menu; nothing is queried). */
public class ServerStatusResponse {
	public ServerStatusResponse() {
	}
}
