// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.tileentity;

/** A dispenser's nine slots. */
public class TileEntityDispenser extends TileEntityLockableLoot {
	public TileEntityDispenser() {
		super(9);
	}
}
