// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.tileentity;

/** A dropper's nine slots. */
public class TileEntityDropper extends TileEntityDispenser {
}
