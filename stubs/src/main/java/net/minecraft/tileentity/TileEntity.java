// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class TileEntity implements ICapabilityProvider {
	public TileEntity() {
	}
	protected World field_145850_b;
	protected BlockPos field_174879_c;
	public World func_145831_w() {
		return null;
	}
	public Block func_145838_q() {
		return null;
	}
	public void func_145839_a(NBTTagCompound p0) { }
	public BlockPos func_174877_v() {
		return null;
	}
	public NBTTagCompound func_189515_b(NBTTagCompound p0) {
		return null;
	}
	public void func_70296_d() { }
	public void handleUpdateTag(NBTTagCompound p0) { }
	public void onDataPacket(NetworkManager p0, SPacketUpdateTileEntity p1) { }
	public NBTTagCompound func_189517_E_() {
		return null;
	}
	public SPacketUpdateTileEntity func_189518_D_() {
		return null;
	}
	public boolean shouldRefresh(World p0, BlockPos p1, IBlockState p2, IBlockState p3) {
		return false;
	}
}
