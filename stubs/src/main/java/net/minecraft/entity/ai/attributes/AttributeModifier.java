// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
	public double func_111164_d() {
		return 0.0D;
	}
	public UUID func_111167_a() {
		return null;
	}
}
