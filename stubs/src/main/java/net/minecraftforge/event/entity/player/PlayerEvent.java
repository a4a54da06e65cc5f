// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
	private final EntityPlayer entityPlayer;

	public PlayerEvent(EntityPlayer player) {
		super(player);
		this.entityPlayer = player;
	}
	public EntityPlayer getEntityPlayer() {
		return entityPlayer;
	}
}
