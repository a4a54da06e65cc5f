// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

/** Loads no models; keeps the model chosen for each item and metadata. */
public class ModelLoader {
	private static final Map<Item, Map<Integer, ModelResourceLocation>> MODELS = new HashMap<>();

	public static void setCustomModelResourceLocation(Item p0, int p1, ModelResourceLocation p2) {
		MODELS.computeIfAbsent(p0, item -> new HashMap<>()).put(p1, p2);
	}
	/** The model set for the item with this metadata, or null. */
	public static ModelResourceLocation getCustomModel(Item item, int meta) {
		return MODELS.getOrDefault(item, new HashMap<>()).get(meta);
	}
}
