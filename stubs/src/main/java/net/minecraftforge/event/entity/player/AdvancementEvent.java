// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.advancements.Advancement;

public class AdvancementEvent extends PlayerEvent {
	public Advancement getAdvancement() {
		return null;
	}
}
