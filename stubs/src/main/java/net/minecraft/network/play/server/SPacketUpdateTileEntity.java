// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

/** A tile entity's data sent to clients. */
public class SPacketUpdateTileEntity implements Packet<Object> {
	private final NBTTagCompound nbt;

	/**
	 * pos and type are dropped here; the game's packet keeps both.
	 */
	public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound nbt) {
		this.nbt = nbt;
	}
	public NBTTagCompound func_148857_g() {
		return nbt;
	}
}
