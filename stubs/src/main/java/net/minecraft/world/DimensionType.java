// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

/** The kinds of dimension (see DimensionManager for their ids). */
public enum DimensionType {
	OVERWORLD, NETHER, THE_END;
}
