// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class GameRegistry {
	// The registry whose entry type is the given class or a supertype of it.
	@SuppressWarnings("unchecked")
	public static <K> IForgeRegistry<K> findRegistry(Class<K> p0) {
		Object standard = ForgeRegistries.BLOCKS; // makes sure the standard registries exist
		for (ForgeRegistry<?> r : ForgeRegistry.all()) {
			if (r.getRegistrySuperType() == p0) {
				return (IForgeRegistry<K>) r;
			}
		}
		// Forge matches the exact entry type only; this stub also accepts a subtype.
		for (ForgeRegistry<?> r : ForgeRegistry.all()) {
			if (r.getRegistrySuperType().isAssignableFrom(p0)) {
				return (IForgeRegistry<K>) r;
			}
		}
		return null;
	}
	// NBT given as text is not supported here (the mod always passes null).
	public static ItemStack makeItemStack(String p0, int p1, int p2, String p3) {
		if (p3 != null && !p3.isEmpty()) {
			throw new IllegalArgumentException("NBT text is not supported: " + p3);
		}
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(p0));
		return item == null ? ItemStack.field_190927_a : new ItemStack(item, p2, p1);
	}
	public static void registerTileEntity(Class<? extends TileEntity> p0, ResourceLocation p1) {
		TileEntity.register(p1, p0);
	}

	@Retention(RetentionPolicy.RUNTIME)
	public static @interface ObjectHolder {
		String value() default "";
	}
}
