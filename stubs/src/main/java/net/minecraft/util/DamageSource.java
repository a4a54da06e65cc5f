// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/** A kind of damage ("player", "mob", "onFire" ...) and, for attacks, the entity behind it. */
public class DamageSource {
	/**
	 * These carry no fire, armour-bypass or other flags, unlike Minecraft's own.
	 */
	public static final DamageSource GENERIC = new DamageSource("generic", null);
	public static final DamageSource ON_FIRE = new DamageSource("onFire", null);
	public static final DamageSource LIGHTNING_BOLT = new DamageSource("lightningBolt", null);
	public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld", null);

	public final String field_76373_n;
	private final Entity source;

	public DamageSource(String type, Entity source) {
		this.field_76373_n = type;
		this.source = source;
	}
	public static DamageSource func_76358_a(EntityLivingBase mob) {
		return new DamageSource("mob", mob);
	}
	public static DamageSource causePlayerDamage(EntityPlayer player) {
		return new DamageSource("player", player);
	}
	/** The entity that caused the damage, or null. */
	public Entity func_76346_g() {
		return source;
	}
	public String toString() {
		return "DamageSource[" + field_76373_n + "]";
	}
}
