// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class PlayerInteractEvent extends PlayerEvent {
	public EnumFacing getFace() {
		return null;
	}
	public EnumHand getHand() {
		return null;
	}
	public ItemStack getItemStack() {
		return null;
	}
	public BlockPos getPos() {
		return null;
	}
	public Side getSide() {
		return null;
	}
	public World getWorld() {
		return null;
	}

	public static class EntityInteract extends PlayerInteractEvent {
		public Entity getTarget() {
			return null;
		}
	}

	public static class LeftClickBlock extends PlayerInteractEvent {
		public Event.Result getUseBlock() {
			return null;
		}
	}

	public static class RightClickBlock extends PlayerInteractEvent {
	}

	public static class RightClickItem extends PlayerInteractEvent {
	}
}
