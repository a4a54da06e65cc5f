// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.potion;

import java.util.Collection;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/** A stack's effects: the tag list "CustomPotionEffects" of {Id: potion name, Amplifier, Duration}. */
public class PotionUtils {
	public static ItemStack func_185184_a(ItemStack p0, Collection<PotionEffect> p1) {
		if (p1.isEmpty()) {
			return p0;
		}
		if (p0.func_77978_p() == null) {
			p0.func_77982_d(new NBTTagCompound());
		}
		NBTTagList list = p0.func_77978_p().func_150295_c("CustomPotionEffects", 10);
		for (PotionEffect e : p1) {
			NBTTagCompound c = new NBTTagCompound();
			// The game writes Id as a numeric byte id, not a name.
			c.func_74778_a("Id", e.getPotion().getRegistryName().toString());
			c.func_74768_a("Amplifier", e.getAmplifier());
			c.func_74768_a("Duration", e.getDuration());
			list.func_74742_a(c);
		}
		p0.func_77978_p().func_74782_a("CustomPotionEffects", list);
		return p0;
	}
}
