// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import java.lang.reflect.InvocationTargetException;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** An entity type: its class, its name, and making one through the class's (World) constructor. */
public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
	private final Class<? extends Entity> entityClass;
	private final String name;

	public EntityEntry(Class<? extends Entity> entityClass, String name) {
		this.entityClass = entityClass;
		this.name = name;
	}
	public Class<? extends Entity> getEntityClass() {
		return entityClass;
	}
	public String getName() {
		return name;
	}
	public Entity newInstance(World world) {
		try {
			return entityClass.getConstructor(World.class).newInstance(world);
		} catch (InvocationTargetException e) {
			throw new RuntimeException("Could not make a " + name, e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Could not make a " + name, e);
		}
	}
}
