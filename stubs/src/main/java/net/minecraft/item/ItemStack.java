// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import com.google.common.collect.Multimap;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * An item, a count, a damage value (the metadata) and an optional tag. ItemStack has no equals:
 * stacks are compared by identity, as maps keyed by stacks (the smelting list) rely on.
 */
public class ItemStack implements INBTSerializable<NBTTagCompound> {
	public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);

	private final Item item;
	private int count;
	private int damage;
	private NBTTagCompound tag;

	public ItemStack(Block p0) {
		this(Item.func_150898_a(p0));
	}
	public ItemStack(Item p0) {
		this(p0, 1);
	}
	public ItemStack(Item p0, int p1) {
		this(p0, p1, 0);
	}
	public ItemStack(Item p0, int p1, int p2) {
		item = p0;
		count = p1;
		damage = Math.max(0, p2);
	}
	// Forge: the fourth argument is capability data, not the stack's tag. Items have no
	// capabilities here, so nothing of it is kept.
	public ItemStack(Item p0, int p1, int p2, NBTTagCompound p3) {
		this(p0, p1, p2);
	}
	// Reads what serializeNBT wrote: id, Count, Damage and the optional tag.
	public ItemStack(NBTTagCompound p0) {
		// Registry name only; Minecraft also accepts a numeric id.
		item = Item.field_150901_e.func_82594_a(new ResourceLocation(p0.func_74779_i("id")));
		count = p0.getByte("Count");
		damage = Math.max(0, p0.func_74762_e("Damage"));
		if (p0.hasKey("tag", 10)) {
			tag = p0.func_74775_l("tag").copy();
		}
	}
	public NBTTagCompound serializeNBT() {
		NBTTagCompound nbt = new NBTTagCompound();
		ResourceLocation name = func_77973_b() == null ? null : func_77973_b().getRegistryName();
		nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
		nbt.setByte("Count", (byte) count);
		nbt.func_74768_a("Damage", damage);
		if (tag != null) {
			nbt.func_74782_a("tag", tag.copy());
		}
		return nbt;
	}
	public boolean func_190926_b() {
		// Minecraft also counts damage over 65535 as empty.
		return this == field_190927_a || item == null || item instanceof ItemAir || count <= 0;
	}
	public Item func_77973_b() {
		return func_190926_b() ? Items.field_190931_a : item;
	}
	public int func_190916_E() {
		return func_190926_b() ? 0 : count;
	}
	public void func_190920_e(int p0) {
		count = p0;
	}
	public void shrink(int amount) {
		count -= amount;
	}
	public int func_77976_d() {
		return func_77973_b().getItemStackLimit();
	}
	public int getRawDamage() {
		return damage;
	}
	public int func_77952_i() {
		return func_77973_b().getDamage(this);
	}
	public int func_77960_j() {
		return func_77952_i();
	}
	public void func_77964_b(int p0) {
		damage = Math.max(0, p0);
	}
	public int func_77958_k() {
		return func_77973_b().getMaxDamage();
	}
	public boolean isItemStackDamageable() {
		return !func_190926_b() && func_77958_k() > 0 && !(tag != null && tag.func_74767_n("Unbreakable"));
	}
	// Adds the damage; true when the stack is now worn out.
	public boolean func_96631_a(int p0, Random p1, EntityPlayerMP p2) {
		if (!isItemStackDamageable()) {
			return false;
		}
		// Unlike Minecraft, Unbreaking is not rolled with the Random.
		func_77964_b(func_77952_i() + p0);
		return func_77952_i() > func_77958_k();
	}
	// A worn-out stack loses one item; creative players don't wear their items.
	public void func_77972_a(int p0, EntityLivingBase p1) {
		if (p1 instanceof EntityPlayer && ((EntityPlayer) p1).func_184812_l_()) {
			return;
		}
		if (func_96631_a(p0, null, p1 instanceof EntityPlayerMP ? (EntityPlayerMP) p1 : null)) {
			// No break animation or sound, unlike Minecraft.
			shrink(1);
			func_77964_b(0);
		}
	}
	public boolean func_77942_o() {
		return !func_190926_b() && tag != null;
	}
	public NBTTagCompound func_77978_p() {
		return tag;
	}
	public void func_77982_d(NBTTagCompound p0) {
		tag = p0;
	}
	public NBTTagCompound getOrCreateSubCompound(String key) {
		if (tag == null) {
			tag = new NBTTagCompound();
		}
		if (!tag.hasKey(key, 10)) {
			tag.func_74782_a(key, new NBTTagCompound());
		}
		return tag.func_74775_l(key);
	}
	public ItemStack func_151001_c(String p0) {
		getOrCreateSubCompound("display").func_74778_a("Name", p0);
		return this;
	}
	public boolean func_82837_s() {
		return tag != null && tag.func_74775_l("display").hasKey("Name", 8);
	}
	public String func_82833_r() {
		return func_82837_s() ? tag.func_74775_l("display").func_74779_i("Name") : func_77973_b().getItemStackDisplayName(this);
	}
	public boolean isItemEnchanted() {
		return tag != null && tag.func_150295_c("ench", 10).tagCount() > 0;
	}
	public boolean func_77956_u() {
		return func_77973_b().isEnchantable(this) && !isItemEnchanted();
	}
	public Multimap<String,AttributeModifier> func_111283_C(EntityEquipmentSlot p0) {
		// Ignores the tag's AttributeModifiers, which in Minecraft replace the item's.
		return func_77973_b().getAttributeModifiers(p0, this);
	}
	public ItemStack func_77946_l() {
		ItemStack copy = new ItemStack(item, count, damage);
		if (tag != null) {
			copy.tag = tag.copy();
		}
		return copy;
	}
	/** Both empty, or the same item, count, damage and tag. */
	public static boolean func_77989_b(ItemStack p0, ItemStack p1) {
		if (p0.func_190926_b() || p1.func_190926_b()) {
			return p0.func_190926_b() && p1.func_190926_b();
		}
		return p0.item == p1.item && p0.count == p1.count && p0.damage == p1.damage && java.util.Objects.equals(p0.tag, p1.tag);
	}
	public String toString() {
		Item i = item == null ? Items.field_190931_a : item;
		return count + "x" + (i == null ? "null" : i.func_77658_a()) + "@" + damage;
	}
}
