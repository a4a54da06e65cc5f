// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.server.permission;

/**
 * Forge also has ALL, granted to every player.
 */
public enum DefaultPermissionLevel {
	OP, NONE;
}
