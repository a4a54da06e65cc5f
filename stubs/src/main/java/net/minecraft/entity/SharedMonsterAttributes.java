// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;

public class SharedMonsterAttributes {
	public static final IAttribute MAX_HEALTH = new RangedAttribute("generic.maxHealth", 20.0D);
	public static final IAttribute field_111264_e = new RangedAttribute("generic.attackDamage", 2.0D);
}
