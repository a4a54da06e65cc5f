// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.entity.monster.IMob;

/** Spawn categories; an entity is of a type when its class is one of the type's class. */
public enum EnumCreatureType {
	/**
	 * Only MONSTER here, unlike Minecraft's four types.
	 */
	MONSTER(IMob.class);

	private final Class<?> creatureClass;

	EnumCreatureType(Class<?> creatureClass) {
		this.creatureClass = creatureClass;
	}
	public Class<?> getCreatureClass() {
		return creatureClass;
	}
}
