// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.init;

import net.minecraft.util.SoundEvent;

public class SoundEvents {
	public static SoundEvent field_187716_o;
}
