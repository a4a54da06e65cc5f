// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {
	public ItemArmor(ItemArmor.ArmorMaterial p0, int p1, EntityEquipmentSlot p2) {
	}
	public int field_77879_b;
	public int field_77880_c;
	public EntityEquipmentSlot field_77881_a;
	public ItemArmor.ArmorMaterial func_82812_d() {
		return null;
	}
	public int func_82814_b(ItemStack p0) {
		return 0;
	}
	public boolean func_82816_b_(ItemStack p0) {
		return false;
	}

	public static enum ArmorMaterial {
		;
		public int func_78044_b(EntityEquipmentSlot p0) {
			return 0;
		}
	}
}
