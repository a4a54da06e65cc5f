// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance {
	default double func_111125_b() {
		return 0.0D;
	}
}
