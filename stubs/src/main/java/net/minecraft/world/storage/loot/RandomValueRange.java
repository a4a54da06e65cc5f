// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

public class RandomValueRange {
	public RandomValueRange(float p0) {
	}
	public RandomValueRange(float p0, float p1) {
	}
}
