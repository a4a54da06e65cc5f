// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/**
 * A player: a name (the UUID is the offline UUID of the name), an inventory that is its equipment, and creative mode.
 * Each tick every item in the inventory gets its inventory tick (Item.func_77663_a) and worn armour its armour tick.
 * The world does not move players; whoever drives the player sets its position.
 */
public class EntityPlayer extends EntityLivingBase {
	public InventoryPlayer field_71071_by = new InventoryPlayer(this);
	public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	/** The container the player has open (server side), or null. */
	public Container openContainer;
	/** The screen object the GUI handler gave for the player's last openGui on a client, or null. */
	public Object openGui;
	/** The inventory last shown with func_71007_a, or null. */
	public IInventory openInventory;
	private final String name;

	public EntityPlayer(World world, String name) {
		super(world);
		this.name = name;
		this.entityUniqueID = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		field_70130_N = 0.6F;
		height = 1.8F;
	}
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		registerAttribute(SharedMonsterAttributes.field_111264_e).setBaseValue(1.0D);
	}
	public String func_70005_c_() {
		return name;
	}
	/**
	 * Fixed; Minecraft lowers it when sneaking, sleeping or gliding.
	 */
	public float func_70047_e() {
		return 1.62F;
	}
	public boolean func_184812_l_() {
		return field_71075_bZ.field_75098_d;
	}
	/**
	 * Ignores pos, facing and stack; Minecraft also lets a stack with CanPlaceOn edit.
	 */
	public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) {
		return field_71075_bZ.allowEdit;
	}
	/** Creative players take no damage except from falling out of the world. */
	public boolean func_70097_a(DamageSource source, float amount) {
		if (func_184812_l_() && source != DamageSource.OUT_OF_WORLD)
			return false;
		return super.func_70097_a(source, amount);
	}
	/** A chat line, or (actionBar) a line over the hotbar. */
	public void func_146105_b(ITextComponent message, boolean actionBar) {
		// actionBar is ignored, so both kinds become chat lines; Minecraft shows action-bar lines
		// over the hotbar.
		func_145747_a(message);
	}

	// ---- items

	public ItemStack func_184582_a(EntityEquipmentSlot slot) {
		if (slot == EntityEquipmentSlot.MAINHAND)
			return field_71071_by.getCurrentItem();
		if (slot == EntityEquipmentSlot.OFFHAND)
			return field_71071_by.offHandInventory.get(0);
		int armor = armorIndex(slot);
		return armor >= 0 ? field_71071_by.field_70460_b.get(armor) : ItemStack.field_190927_a;
	}
	public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
		if (stack == null)
			stack = ItemStack.field_190927_a;
		if (slot == EntityEquipmentSlot.MAINHAND) {
			if (field_71071_by.field_70461_c >= 0 && field_71071_by.field_70461_c < 9)
				field_71071_by.field_70462_a.set(field_71071_by.field_70461_c, stack);
		} else if (slot == EntityEquipmentSlot.OFFHAND) {
			field_71071_by.offHandInventory.set(0, stack);
		} else if (armorIndex(slot) >= 0) {
			field_71071_by.field_70460_b.set(armorIndex(slot), stack);
		}
	}
	public List<ItemStack> getArmorInventoryList() {
		return field_71071_by.field_70460_b;
	}
	/** Throws the stack forward from eye height (pickup delay 40); traceItem records the player as its thrower. */
	public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
		if (stack.func_190926_b())
			return null;
		EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3D, field_70161_v, stack);
		item.setPickupDelay(40);
		if (traceItem)
			item.func_145799_b(name);
		Vec3d look = func_70040_Z();
		item.field_70159_w = look.field_72450_a * 0.3D;
		item.field_70181_x = look.field_72448_b * 0.3D + 0.1D;
		item.field_70179_y = look.field_72449_c * 0.3D;
		field_70170_p.func_72838_d(item);
		return item;
	}
	public void func_71007_a(IInventory inventory) {
		openInventory = inventory;
	}
	/**
	 * Opens the mod's GUI id through the GUI handler the mod registered with NetworkRegistry: on a server the
	 * handler's server element (a Container) becomes openContainer, on a client its client element becomes openGui.
	 */
	public void openGui(Object mod, int id, World world, int x, int y, int z) {
		IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
		if (handler == null)
			return;
		if (world.field_72995_K) {
			openGui = handler.getClientGuiElement(id, this, world, x, y, z);
		} else {
			Object element = handler.getServerGuiElement(id, this, world, x, y, z);
			if (element instanceof Container)
				openContainer = (Container) element;
		}
	}

	// ---- ticking and dying

	public void func_70071_h_() {
		super.func_70071_h_();
		if (isDead)
			return;
		tickItems(field_71071_by.field_70462_a, true);
		// Minecraft passes currentItem == i for armour and off hand too; here only main slots can
		// be selected.
		tickItems(field_71071_by.offHandInventory, false);
		tickItems(field_71071_by.field_70460_b, false);
		for (ItemStack stack : field_71071_by.field_70460_b)
			if (!stack.func_190926_b())
				stack.func_77973_b().onArmorTick(field_70170_p, this, stack);
	}
	private void tickItems(NonNullList<ItemStack> list, boolean main) {
		for (int i = 0; i < list.size(); i++) {
			ItemStack stack = list.get(i);
			if (!stack.func_190926_b())
				stack.func_77973_b().func_77663_a(stack, field_70170_p, this, i, main && i == field_71071_by.field_70461_c);
		}
	}
	protected boolean moves() {
		return false;
	}
	/** A dead player stays in the world (see EntityPlayerMP for respawning). */
	protected void onDeathUpdate() {
		deathTime++;
	}
	/** The whole inventory, unless the keepInventory game rule is on. */
	protected void dropLoot(List<EntityItem> drops, DamageSource source) {
		if (field_70170_p.func_82736_K().func_82766_b("keepInventory"))
			return;
		for (ItemStack stack : field_71071_by.takeAll()) {
			EntityItem item = dropAt(stack);
			item.setPickupDelay(40);
			drops.add(item);
		}
	}
}
