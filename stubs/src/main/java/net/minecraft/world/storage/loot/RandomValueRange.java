// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import java.util.Random;

/** A number drawn evenly from [min, max]. */
public class RandomValueRange {
	private final float min;
	private final float max;

	public RandomValueRange(float p0) {
		this(p0, p0);
	}
	public RandomValueRange(float p0, float p1) {
		min = p0;
		max = p1;
	}
	/** A whole number from min to max (both included). */
	public int generateInt(Random rand) {
		int lo = (int) Math.floor(min), hi = (int) Math.floor(max);
		return hi <= lo ? lo : lo + rand.nextInt(hi - lo + 1);
	}
	public float generateFloat(Random rand) {
		return max <= min ? min : min + rand.nextFloat() * (max - min);
	}
}
