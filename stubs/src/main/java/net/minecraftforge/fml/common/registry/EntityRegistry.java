// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

/** Mod entity registration: an EntityEntry in ForgeRegistries.ENTITIES. */
public class EntityRegistry {
	/**
	 * Ignores id and tracking, which Forge uses to sync entities.
	 */
	public static void registerModEntity(ResourceLocation name, Class<? extends Entity> clazz, String entityName, int id, Object mod, int trackingRange, int updateFrequency,
			boolean sendsVelocityUpdates) {
		ForgeRegistries.ENTITIES.register(new EntityEntry(clazz, entityName).setRegistryName(name));
	}
}
