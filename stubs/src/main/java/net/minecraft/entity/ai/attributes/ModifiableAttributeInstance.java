// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai.attributes;

/**
 * Holds no modifiers, unlike Minecraft.
 */
public class ModifiableAttributeInstance implements IAttributeInstance {
	private final IAttribute attribute;
	private double baseValue;

	public ModifiableAttributeInstance(IAttribute attribute) {
		this.attribute = attribute;
		this.baseValue = attribute.getDefaultValue();
	}
	public double func_111125_b() {
		return baseValue;
	}
	public void setBaseValue(double value) {
		baseValue = value;
	}
}
