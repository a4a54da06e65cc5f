// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntitySnowman;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.monster.EntityZombieVillager;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.passive.EntityCow;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.passive.EntityVillager;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Entity types by name, read from ForgeRegistries.ENTITIES. */
public class EntityList {
	/** Registers the vanilla entity types (once per registry). */
	public static void init() {
		// Registers only these twelve vanilla types, unlike the game, which registers every
		// vanilla entity type; when the item type is already in the registry the method returns at
		// once, so a second call in the same registry adds nothing.
		if (ForgeRegistries.ENTITIES.getValue(new ResourceLocation("minecraft", "item")) != null)
			return;
		register("item", EntityItem.class, "Item");
		register("arrow", EntityTippedArrow.class, "Arrow");
		register("potion", EntityPotion.class, "ThrownPotion");
		register("fireworks_rocket", EntityFireworkRocket.class, "FireworksRocketEntity");
		register("zombie", EntityZombie.class, "Zombie");
		register("zombie_villager", EntityZombieVillager.class, "ZombieVillager");
		register("snowman", EntitySnowman.class, "SnowMan");
		register("wither", EntityWither.class, "WitherBoss");
		register("chicken", EntityChicken.class, "Chicken");
		register("cow", EntityCow.class, "Cow");
		register("sheep", EntitySheep.class, "Sheep");
		register("villager", EntityVillager.class, "Villager");
	}
	private static void register(String path, Class<? extends Entity> clazz, String name) {
		ForgeRegistries.ENTITIES.register(new EntityEntry(clazz, name).setRegistryName(new ResourceLocation("minecraft", path)));
	}
	public static Set<ResourceLocation> func_180124_b() {
		Set<ResourceLocation> names = new LinkedHashSet<>();
		for (EntityEntry entry : ForgeRegistries.ENTITIES)
			names.add(entry.getRegistryName());
		return names;
	}
	public static Class<? extends Entity> getClass(ResourceLocation name) {
		EntityEntry entry = ForgeRegistries.ENTITIES.getValue(name);
		return entry == null ? null : entry.getEntityClass();
	}
	public static EntityEntry getEntry(Class<? extends Entity> clazz) {
		for (EntityEntry entry : ForgeRegistries.ENTITIES)
			if (entry.getEntityClass() == clazz)
				return entry;
		return null;
	}
	public static ResourceLocation getKey(Class<? extends Entity> clazz) {
		EntityEntry entry = getEntry(clazz);
		return entry == null ? null : entry.getRegistryName();
	}
	public static ResourceLocation getKey(Entity entity) {
		return getKey(entity.getClass());
	}
	/** The name the entity's type was registered with, or null. */
	public static String getEntityString(Entity entity) {
		EntityEntry entry = getEntry(entity.getClass());
		return entry == null ? null : entry.getName();
	}
}
