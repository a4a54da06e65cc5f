// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;

public class TileEntityLockableLoot extends TileEntity implements IInventory {
}
