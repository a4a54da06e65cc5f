// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
	public static final SoundEvent field_187716_o = new SoundEvent(new ResourceLocation("item.armor.equip_diamond"));
}
