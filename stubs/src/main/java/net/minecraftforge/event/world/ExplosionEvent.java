// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.world;

import net.minecraft.world.Explosion;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExplosionEvent extends Event {
	public Explosion getExplosion() {
		return null;
	}
}
