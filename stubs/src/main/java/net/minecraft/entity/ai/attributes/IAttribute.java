// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai.attributes;

/** A kind of attribute (max health, attack damage ...): its name and the value an entity starts with. */
public interface IAttribute {
	String getName();
	double getDefaultValue();
}
