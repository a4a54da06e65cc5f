// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;

/**
 * What a player's clicks do on the server. Each first posts the Forge event the click fires (a canceled event stops
 * it), then does the click's work the way the game does.
 */
public class PlayerInteractionManager {
	/** Right-click with the held item, not at a block: the item's func_77659_a; the held stack becomes its result. */
	public static EnumActionResult rightClickItem(EntityPlayer player, EnumHand hand) {
		ItemStack stack = player.func_184586_b(hand);
		if (stack.func_190926_b())
			return EnumActionResult.PASS;
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand)))
			return EnumActionResult.PASS;
		// Unlike the game, there is no cooldown or spectator check first, and creative play gets
		// back only the count, not the damage.
		int count = stack.func_190916_E();
		ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(player.field_70170_p, player, hand);
		ItemStack after = result.getResult();
		if (after != null && (after != stack || after.func_190916_E() != count)) {
			if (player.func_184812_l_())
				after.func_190920_e(count);
			player.func_184611_a(hand, after.func_190926_b() ? ItemStack.field_190927_a : after);
		}
		return result.getType();
	}

	/**
	 * Right-click on a block's face: the held item's func_180614_a (hit at the face's centre). Blocks the item puts
	 * into the world each post BlockEvent.PlaceEvent; a canceled one is put back as it was.
	 */
	public static EnumActionResult rightClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face, EnumHand hand) {
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, face)))
			return EnumActionResult.PASS;
		// The game first lets the clicked block's onBlockActivated act; this stub goes straight to
		// the item.
		ItemStack stack = player.func_184586_b(hand);
		if (stack.func_190926_b())
			return EnumActionResult.PASS;
		int count = stack.func_190916_E();
		World world = player.field_70170_p;
		EnumActionResult result;
		world.captureBlockSnapshots = true;
		try {
			result = stack.func_77973_b().func_180614_a(player, world, pos, hand, face, 0.5F + face.getXOffset() * 0.5F, 0.5F + face.getYOffset() * 0.5F,
					0.5F + face.getZOffset() * 0.5F);
		} finally {
			world.captureBlockSnapshots = false;
		}
		Map<BlockPos, IBlockState> changed = takeCaptured(world);
		if (result == EnumActionResult.SUCCESS && !firePlaceEvents(world, changed))
			result = EnumActionResult.FAIL;
		if (player.func_184812_l_())
			stack.func_190920_e(count);
		else if (stack.func_190926_b())
			player.func_184611_a(hand, ItemStack.field_190927_a);
		return result;
	}

	/** Puts the block at the position as if the player placed it; false when PlaceEvent was canceled (nothing changes). */
	public static boolean placeBlock(EntityPlayer player, BlockPos pos, IBlockState state) {
		World world = player.field_70170_p;
		boolean set;
		world.captureBlockSnapshots = true;
		try {
			set = world.func_175656_a(pos, state);
		} finally {
			world.captureBlockSnapshots = false;
		}
		Map<BlockPos, IBlockState> changed = takeCaptured(world);
		return set && firePlaceEvents(world, changed);
	}

	/** Right-click on an entity: the entity's own reaction, else the held item's func_111207_a on a living target. */
	public static EnumActionResult interactWithEntity(EntityPlayer player, Entity target, EnumHand hand) {
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target)))
			return EnumActionResult.PASS;
		if (target.processInitialInteract(player, hand))
			return EnumActionResult.SUCCESS;
		ItemStack stack = player.func_184586_b(hand);
		if (stack.func_190926_b() || !(target instanceof EntityLivingBase))
			return EnumActionResult.PASS;
		int count = stack.func_190916_E();
		if (!stack.func_77973_b().func_111207_a(stack, player, (EntityLivingBase) target, hand))
			return EnumActionResult.PASS;
		if (player.func_184812_l_())
			stack.func_190920_e(count);
		else if (stack.func_190926_b())
			player.func_184611_a(hand, ItemStack.field_190927_a);
		return EnumActionResult.SUCCESS;
	}

	/**
	 * Left-click on an entity: it takes the player's attack damage (the attack attribute, the held item's
	 * "generic.attackDamage" modifiers and its enchantment bonus) from a "player" damage source; if that hurt it, the
	 * held item's func_77644_a (hitEntity) runs. True when the hit landed.
	 */
	public static boolean attackEntity(EntityPlayer player, Entity target) {
		ItemStack stack = player.func_184614_ca();
		// Unlike the game, no AttackEntityEvent is posted, and there is no cooldown scaling,
		// critical hit, sweep or knockback.
		double damage = player.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111125_b();
		if (!stack.func_190926_b()) {
			for (AttributeModifier m : stack.func_111283_C(EntityEquipmentSlot.MAINHAND).get(SharedMonsterAttributes.field_111264_e.getName()))
				if (m.getOperation() == 0)
					damage += m.func_111164_d();
			damage += EnchantmentHelper.func_152377_a(stack, EnumCreatureAttribute.UNDEFINED);
		}
		if (!target.func_70097_a(DamageSource.causePlayerDamage(player), (float) damage))
			return false;
		if (target instanceof EntityLivingBase && !stack.func_190926_b()) {
			stack.func_77973_b().func_77644_a(stack, (EntityLivingBase) target, player);
			if (stack.func_190926_b())
				player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
		}
		return true;
	}

	public static boolean leftClickBlock(EntityPlayer player, BlockPos pos) {
		return leftClickBlock(player, pos, EnumFacing.UP);
	}
	/** Left-click on a block's face: puts out a (vanilla) fire on that face. False when the event was canceled. */
	public static boolean leftClickBlock(EntityPlayer player, BlockPos pos, EnumFacing face) {
		if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face)))
			return false;
		BlockPos side = pos.func_177972_a(face);
		World world = player.field_70170_p;
		if (world.func_180495_p(side).func_177230_c() == Blocks.field_150480_ab) {
			world.func_180498_a(player, 1009, side, 0);
			world.func_175698_g(side);
		}
		return true;
	}

	/**
	 * Breaks the block. A player not in creative harvests it: its drops (the block's item) go through
	 * BlockEvent.HarvestDropsEvent and are spawned at the block. False for air.
	 */
	public static boolean breakBlock(EntityPlayer player, BlockPos pos) {
		World world = player.field_70170_p;
		IBlockState state = world.func_180495_p(pos);
		if (world.func_175623_d(pos))
			return false;
		// Unlike the game, no BlockEvent.BreakEvent is posted first, so a break cannot be
		// canceled.
		world.func_175698_g(pos);
		if (player.func_184812_l_())
			return true;
		List<ItemStack> drops = new ArrayList<>();
		Item item = Item.func_150898_a(state.func_177230_c());
		if (item != null && item != Items.field_190931_a)
			drops.add(new ItemStack(item));
		BlockEvent.HarvestDropsEvent event = new BlockEvent.HarvestDropsEvent(world, pos, state, drops, player);
		MinecraftForge.EVENT_BUS.post(event);
		for (ItemStack drop : event.getDrops())
			if (!drop.func_190926_b()) {
				EntityItem ei = new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, drop);
				ei.func_174869_p();
				world.func_72838_d(ei);
			}
		return true;
	}

	/** The old states the world recorded while capturing (and forgets them). */
	private static Map<BlockPos, IBlockState> takeCaptured(World world) {
		Map<BlockPos, IBlockState> changed = new LinkedHashMap<>(world.capturedBlocks);
		world.capturedBlocks.clear();
		return changed;
	}
	/**
	 * Posts PlaceEvent for each changed block; a canceled one gets its old state back, a placed one then gets its
	 * onBlockAdded and notifies its neighbours (NeighborNotifyEvent). False if any was canceled.
	 */
	private static boolean firePlaceEvents(World world, Map<BlockPos, IBlockState> changed) {
		boolean allPlaced = true;
		for (Map.Entry<BlockPos, IBlockState> e : changed.entrySet()) {
			IBlockState placed = world.func_180495_p(e.getKey());
			if (MinecraftForge.EVENT_BUS.post(new BlockEvent.PlaceEvent(world, e.getKey(), placed))) {
				world.func_175656_a(e.getKey(), e.getValue());
				allPlaced = false;
			} else {
				IBlockState now = world.func_180495_p(e.getKey());
				if (!world.field_72995_K && now.func_177230_c() != e.getValue().func_177230_c())
					now.func_177230_c().func_176213_c(world, e.getKey(), now);
				MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(world, e.getKey(), world.func_180495_p(e.getKey())));
			}
		}
		return allPlaced;
	}
}
