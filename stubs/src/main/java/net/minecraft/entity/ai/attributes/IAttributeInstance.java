// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai.attributes;

/** One entity's value of an attribute. */
public interface IAttributeInstance {
	double func_111125_b();
	void setBaseValue(double value);
}
