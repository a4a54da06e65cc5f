// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class PlayerInteractEvent extends PlayerEvent {
	private final EnumHand hand;
	private final BlockPos pos;
	private final EnumFacing face;

	public PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
		super(player);
		this.hand = hand;
		this.pos = pos;
		this.face = face;
	}
	/**
	 * True for the base and every subclass here; in Forge only some subclasses, such as these
	 * four, are cancelable, not the base event.
	 */
	@Override
	public boolean isCancelable() {
		return true;
	}
	public EnumFacing getFace() {
		return face;
	}
	public EnumHand getHand() {
		return hand;
	}
	public ItemStack getItemStack() {
		return hand == null ? ItemStack.field_190927_a : getEntityPlayer().func_184586_b(hand);
	}
	public BlockPos getPos() {
		return pos;
	}
	public Side getSide() {
		return getWorld().field_72995_K ? Side.CLIENT : Side.SERVER;
	}
	public World getWorld() {
		return getEntityPlayer().field_70170_p;
	}

	public static class EntityInteract extends PlayerInteractEvent {
		private final Entity target;

		public EntityInteract(EntityPlayer player, EnumHand hand, Entity target) {
			super(player, hand, new BlockPos(target.field_70165_t, target.field_70163_u, target.field_70161_v), null);
			this.target = target;
		}
		public Entity getTarget() {
			return target;
		}
	}

	public static class LeftClickBlock extends PlayerInteractEvent {
		public LeftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face) {
			super(player, EnumHand.MAIN_HAND, pos, face);
		}
		/** Whether the clicked block reacts to the click; no one here changes the default. */
		public Event.Result getUseBlock() {
			// Always DEFAULT here; in Forge it returns a field that setUseBlock can change.
			return Event.Result.DEFAULT;
		}
	}

	public static class RightClickBlock extends PlayerInteractEvent {
		public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos, EnumFacing face) {
			super(player, hand, pos, face);
		}
	}

	public static class RightClickItem extends PlayerInteractEvent {
		public RightClickItem(EntityPlayer player, EnumHand hand) {
			super(player, hand, new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v), null);
		}
	}
}
