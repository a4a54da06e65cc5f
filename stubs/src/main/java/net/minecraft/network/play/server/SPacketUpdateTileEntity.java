// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity implements Packet<Object> {
	public SPacketUpdateTileEntity(BlockPos p0, int p1, NBTTagCompound p2) {
	}
	public NBTTagCompound func_148857_g() {
		return null;
	}
}
