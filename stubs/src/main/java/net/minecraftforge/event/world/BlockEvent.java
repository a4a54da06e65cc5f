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
	private final World world;
	private final BlockPos pos;
	private final IBlockState state;

	public BlockEvent(World world, BlockPos pos, IBlockState state) {
		this.world = world;
		this.pos = pos;
		this.state = state;
	}
	public BlockPos getPos() {
		return pos;
	}
	public IBlockState getState() {
		return state;
	}
	public World getWorld() {
		return world;
	}

	public static class CropGrowEvent extends BlockEvent {
		public CropGrowEvent(World world, BlockPos pos, IBlockState state) {
			super(world, pos, state);
		}

		/** After a crop grew: getState() is the new state. */
		public static class Post extends BlockEvent.CropGrowEvent {
			private final IBlockState originalState;

			public Post(World world, BlockPos pos, IBlockState originalState, IBlockState state) {
				super(world, pos, state);
				this.originalState = originalState;
			}
			public IBlockState getOriginalState() {
				return originalState;
			}
		}
	}

	/** A block was placed: getState() and getPlacedBlock() are the placed state. Canceled: the host undoes it. */
	public static class EntityPlaceEvent extends BlockEvent {
		public EntityPlaceEvent(World world, BlockPos pos, IBlockState placed) {
			super(world, pos, placed);
		}
		@Override
		public boolean isCancelable() {
			return true;
		}
		public IBlockState getPlacedBlock() {
			return getState();
		}
	}

	/** A fluid turns the block at pos into a new state (lava meeting water...); handlers may change it. */
	public static class FluidPlaceBlockEvent extends BlockEvent {
		private final IBlockState originalState;
		private IBlockState newState;

		public FluidPlaceBlockEvent(World world, BlockPos pos, BlockPos liquidPos, IBlockState newState) {
			super(world, pos, world.func_180495_p(liquidPos));
			this.originalState = world.func_180495_p(pos);
			this.newState = newState;
		}
		public IBlockState getNewState() {
			return newState;
		}
		public IBlockState getOriginalState() {
			return originalState;
		}
		public void setNewState(IBlockState p0) {
			newState = p0;
		}
	}

	/** The drops of a broken block; the host drops what the list holds after the event. */
	public static class HarvestDropsEvent extends BlockEvent {
		private final List<ItemStack> drops;
		private final EntityPlayer harvester;

		public HarvestDropsEvent(World world, BlockPos pos, IBlockState state, List<ItemStack> drops, EntityPlayer harvester) {
			super(world, pos, state);
			this.drops = drops;
			this.harvester = harvester;
		}
		public List<ItemStack> getDrops() {
			return drops;
		}
		public EntityPlayer getHarvester() {
			return harvester;
		}
	}

	/** A block changed and tells its neighbours; canceled: they are not told. */
	public static class NeighborNotifyEvent extends BlockEvent {
		public NeighborNotifyEvent(World world, BlockPos pos, IBlockState state) {
			super(world, pos, state);
		}
		@Override
		public boolean isCancelable() {
			return true;
		}
	}

	public static class PlaceEvent extends BlockEvent.EntityPlaceEvent {
		public PlaceEvent(World world, BlockPos pos, IBlockState placed) {
			super(world, pos, placed);
		}
	}
}
