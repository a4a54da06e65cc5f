// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.potion;

public class PotionEffect {
	public PotionEffect(Potion p0, int p1, int p2) {
	}
}
