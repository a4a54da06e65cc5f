// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

public interface ISpecialArmor {
	default int getArmorDisplay(EntityPlayer p0, ItemStack p1, int p2) {
		return 0;
	}
	default ISpecialArmor.ArmorProperties getProperties(EntityLivingBase p0, ItemStack p1, DamageSource p2, double p3, int p4) {
		return null;
	}
	default void damageArmor(EntityLivingBase p0, ItemStack p1, DamageSource p2, int p3, int p4) { }

	public static class ArmorProperties {
		public ArmorProperties(int p0, double p1, int p2) {
		}
	}
}
