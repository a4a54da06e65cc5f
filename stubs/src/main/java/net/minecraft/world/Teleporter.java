// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Teleporter {
	public void func_180266_a(Entity p0, float p1) { }
	public boolean func_180620_b(Entity p0, float p1) {
		return false;
	}
}
