// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
	// Item.REGISTRY; ForgeRegistries.ITEMS keeps it filled.
	public static final RegistryNamespaced<ResourceLocation,Item> field_150901_e = new RegistryNamespaced<ResourceLocation,Item>();
	protected static final UUID ATTACK_DAMAGE_MODIFIER = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
	protected static final UUID ATTACK_SPEED_MODIFIER = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");

	private int maxStackSize = 64;
	private int maxDamage;
	private boolean hasSubtypes;
	private String unlocalizedName;
	private CreativeTabs tab;
	private Item containerItem;

	public Item() {
	}
	// By registry name, or else by numeric id.
	public static Item func_111206_d(String p0) {
		Item item = field_150901_e.func_82594_a(new ResourceLocation(p0));
		if (item == null) {
			try {
				item = field_150901_e.getObjectById(Integer.parseInt(p0));
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return item;
	}
	// The registered ItemBlock of the block, or air.
	public static Item func_150898_a(Block p0) {
		for (Item item : field_150901_e) {
			if (item instanceof ItemBlock && ((ItemBlock) item).func_179223_d() == p0) {
				return item;
			}
		}
		return Items.field_190931_a;
	}
	protected boolean isInCreativeTab(CreativeTabs tab) {
		for (CreativeTabs t : getCreativeTabs()) {
			if (t != null && t == tab) {
				return true;
			}
		}
		return func_77640_w() != null && tab == CreativeTabs.field_78027_g;
	}
	public void func_150895_a(CreativeTabs p0, NonNullList<ItemStack> p1) {
		if (isInCreativeTab(p0)) {
			p1.add(new ItemStack(this));
		}
	}
	public CreativeTabs[] getCreativeTabs() {
		return new CreativeTabs[] { func_77640_w() };
	}
	public Item func_77637_a(CreativeTabs p0) {
		tab = p0;
		return this;
	}
	public CreativeTabs func_77640_w() {
		return tab;
	}
	public ItemStack func_190903_i() {
		return new ItemStack(this);
	}
	public void func_77624_a(ItemStack p0, World p1, List<String> p2, ITooltipFlag p3) { }
	public Item func_77625_d(int p0) {
		maxStackSize = p0;
		return this;
	}
	public int getItemStackLimit() {
		return maxStackSize;
	}
	public Item func_77656_e(int p0) {
		maxDamage = p0;
		return this;
	}
	public int getMaxDamage() {
		return maxDamage;
	}
	public boolean func_77645_m() {
		return maxDamage > 0 && (!hasSubtypes || maxStackSize == 1);
	}
	public Item setHasSubtypes(boolean subtypes) {
		hasSubtypes = subtypes;
		return this;
	}
	public boolean getHasSubtypes() {
		return hasSubtypes;
	}
	public boolean isEnchantable(ItemStack stack) {
		return maxStackSize == 1 && func_77645_m();
	}
	public Item setContainerItem(Item item) {
		containerItem = item;
		return this;
	}
	// What stays in the crafting grid after this item was used up (a bucket for a filled bucket).
	public ItemStack getContainerItem(ItemStack stack) {
		return containerItem == null ? ItemStack.field_190927_a : new ItemStack(containerItem);
	}
	public Item func_77655_b(String p0) {
		unlocalizedName = p0;
		return this;
	}
	public String func_77658_a() {
		return "item." + unlocalizedName;
	}
	public String func_77667_c(ItemStack p0) {
		return func_77658_a();
	}
	public String func_77657_g(ItemStack p0) {
		String s = func_77667_c(p0);
		return s == null ? "" : s;
	}
	public String getItemStackDisplayName(ItemStack stack) {
		return new TextComponentTranslation(func_77657_g(stack) + ".name").func_150260_c().trim();
	}
	// Forge: an ItemStack's damage is read through its item.
	public int getDamage(ItemStack p0) {
		return p0.getRawDamage();
	}
	public ActionResult<ItemStack> func_77659_a(World p0, EntityPlayer p1, EnumHand p2) {
		return new ActionResult<ItemStack>(EnumActionResult.PASS, p1.func_184586_b(p2));
	}
	public EnumActionResult func_180614_a(EntityPlayer p0, World p1, BlockPos p2, EnumHand p3, EnumFacing p4, float p5, float p6, float p7) {
		return EnumActionResult.PASS;
	}
	public boolean func_111207_a(ItemStack p0, EntityPlayer p1, EntityLivingBase p2, EnumHand p3) {
		return false;
	}
	public boolean func_77644_a(ItemStack p0, EntityLivingBase p1, EntityLivingBase p2) {
		return false;
	}
	public EnumAction func_77661_b(ItemStack p0) {
		return EnumAction.NONE;
	}
	public void func_77663_a(ItemStack p0, World p1, Entity p2, int p3, boolean p4) { }
	// Attribute modifiers the item gives while held or worn in the slot, keyed by attribute name.
	public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
		return HashMultimap.create();
	}
	/**
	 * Always an empty set in this stub, unlike Forge, which returns the tool classes given harvest
	 * levels through setHarvestLevel.
	 */
	public Set<String> getToolClasses(ItemStack p0) {
		return Collections.emptySet();
	}
	public ModelBiped getArmorModel(EntityLivingBase p0, ItemStack p1, EntityEquipmentSlot p2, ModelBiped p3) {
		return null;
	}
	public String getArmorTexture(ItemStack p0, Entity p1, EntityEquipmentSlot p2, String p3) {
		return null;
	}
	public void onArmorTick(World p0, EntityPlayer p1, ItemStack p2) { }
	/**
	 * Always false in this stub, unlike Forge, which returns true when
	 * EntityLiving.getSlotForItemStack puts the stack in the given slot, so armour, heads and
	 * elytra fit their slots.
	 */
	public boolean isValidArmor(ItemStack p0, EntityEquipmentSlot p1, Entity p2) {
		return false;
	}

	/**
	 * This stub keeps only durability and attack damage; Minecraft's tool materials also carry
	 * harvest level, mining efficiency and enchantability.
	 */
	public static enum ToolMaterial {
		WOOD(59, 0.0F), STONE(131, 1.0F), IRON(250, 2.0F), DIAMOND(1561, 3.0F), GOLD(32, 0.0F);

		private final int maxUses;
		private final float damage;

		ToolMaterial(int maxUses, float damage) {
			this.maxUses = maxUses;
			this.damage = damage;
		}
		public int getMaxUses() {
			return maxUses;
		}
		public float getAttackDamage() {
			return damage;
		}
	}
}
