// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import net.minecraft.util.ResourceLocation;

public class DungeonHooks {
	public static float addDungeonMob(ResourceLocation p0, int p1) {
		return 0.0F;
	}
}
