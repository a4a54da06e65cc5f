// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai.attributes;

/**
 * No minimum or maximum here; Minecraft's clamps values.
 */
public class RangedAttribute implements IAttribute {
	private final String name;
	private final double defaultValue;

	public RangedAttribute(String name, double defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}
	public String getName() {
		return name;
	}
	public double getDefaultValue() {
		return defaultValue;
	}
}
