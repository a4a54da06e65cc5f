// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.registry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class GameRegistry {
	public static <K> IForgeRegistry<K> findRegistry(Class<K> p0) {
		return null;
	}
	public static ItemStack makeItemStack(String p0, int p1, int p2, String p3) {
		return null;
	}
	public static void registerTileEntity(Class<? extends TileEntity> p0, ResourceLocation p1) { }

	@Retention(RetentionPolicy.RUNTIME)
	public static @interface ObjectHolder {
		String value() default "";
	}
}
