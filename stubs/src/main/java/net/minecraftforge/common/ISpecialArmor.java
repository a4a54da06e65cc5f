// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

/** Armour that decides itself how much damage it absorbs (see EntityLivingBase.applySpecialArmor). */
public interface ISpecialArmor {
	ISpecialArmor.ArmorProperties getProperties(EntityLivingBase entity, ItemStack armor, DamageSource source, double damage, int slot);
	int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot);
	void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot);

	/** The share of the damage (AbsorbRatio) the piece absorbs, up to AbsorbMax. */
	public static class ArmorProperties {
		public int Priority;
		public int AbsorbMax;
		public double AbsorbRatio;

		public ArmorProperties(int priority, double ratio, int max) {
			this.Priority = priority;
			this.AbsorbRatio = ratio;
			this.AbsorbMax = max;
		}
	}
}
