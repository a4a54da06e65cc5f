// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import net.minecraft.entity.Entity;

public class Explosion {
	public Explosion(World p0, Entity p1, double p2, double p3, double p4, float p5, boolean p6, boolean p7) {
	}
	public void func_77278_a() { }
	public void func_77279_a(boolean p0) { }
}
