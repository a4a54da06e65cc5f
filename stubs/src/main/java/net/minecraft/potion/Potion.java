// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
	// Potion.REGISTRY; ForgeRegistries.POTIONS keeps it filled.
	public static final RegistryNamespaced<ResourceLocation,Potion> field_188414_b = new RegistryNamespaced<ResourceLocation,Potion>();

}
