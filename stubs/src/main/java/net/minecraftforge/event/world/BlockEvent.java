// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.world;

import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
	public BlockPos getPos() {
		return null;
	}
	public IBlockState getState() {
		return null;
	}
	public World getWorld() {
		return null;
	}

	public static class CropGrowEvent extends BlockEvent {

		public static class Post extends BlockEvent.CropGrowEvent {
			public IBlockState getOriginalState() {
				return null;
			}
		}
	}

	public static class EntityPlaceEvent extends BlockEvent {
		public IBlockState getPlacedBlock() {
			return null;
		}
	}

	public static class FluidPlaceBlockEvent extends BlockEvent {
		public IBlockState getNewState() {
			return null;
		}
		public IBlockState getOriginalState() {
			return null;
		}
		public void setNewState(IBlockState p0) { }
	}

	public static class HarvestDropsEvent extends BlockEvent {
		public List<ItemStack> getDrops() {
			return null;
		}
		public EntityPlayer getHarvester() {
			return null;
		}
	}

	public static class NeighborNotifyEvent extends BlockEvent {
	}

	public static class PlaceEvent extends BlockEvent.EntityPlaceEvent {
	}
}
