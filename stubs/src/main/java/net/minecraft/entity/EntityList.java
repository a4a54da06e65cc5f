// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import java.util.Set;
import net.minecraft.util.ResourceLocation;

public class EntityList {
	public static Set<ResourceLocation> func_180124_b() {
		return null;
	}
	public static Class<? extends Entity> getClass(ResourceLocation p0) {
		return null;
	}
}
