// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.advancements;

/** A condition of an advancement (known only by its name in the advancement's criteria). */
public class Criterion {
	public Criterion() {
	}
}
