// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer;

public class EntityRenderer {
	public ItemRenderer field_78516_c = new ItemRenderer();
}
