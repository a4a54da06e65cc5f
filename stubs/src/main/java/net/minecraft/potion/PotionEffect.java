// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.potion;

public class PotionEffect {
	private final Potion potion;
	private final int duration;
	private final int amplifier;

	// p1 duration in ticks, p2 amplifier (0 = level I).
	public PotionEffect(Potion p0, int p1, int p2) {
		potion = p0;
		duration = p1;
		amplifier = p2;
	}
	public Potion getPotion() {
		return potion;
	}
	public int getDuration() {
		return duration;
	}
	public int getAmplifier() {
		return amplifier;
	}
	public String toString() {
		return potion.getRegistryName() + " x " + (amplifier + 1) + ", Duration: " + duration;
	}
}
