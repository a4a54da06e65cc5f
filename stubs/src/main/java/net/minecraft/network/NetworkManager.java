// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network;

/** A connection (no real network here). */
public class NetworkManager {
}
