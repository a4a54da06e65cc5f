// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.capabilities;

/** A kind of extra behaviour a tile entity or entity can offer (asked for through ICapabilityProvider). */
public class Capability<T> {
}
