// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.tileentity;

/** A hopper's five slots (items are not moved along here; the hopper only holds them). */
public class TileEntityHopper extends TileEntityLockableLoot {
	public TileEntityHopper() {
		super(5);
	}
}
