// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network;

/** Something sent over the connection. */
public interface Packet<T> {
}
