// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.world;

import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.world.Explosion;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ExplosionEvent extends Event {
	private final Explosion explosion;

	public ExplosionEvent(Explosion explosion) {
		this.explosion = explosion;
	}
	public Explosion getExplosion() {
		return explosion;
	}

	/** Before the explosion does anything; canceled: no explosion. */
	public static class Start extends ExplosionEvent {
		public Start(Explosion explosion) {
			super(explosion);
		}
		@Override
		public boolean isCancelable() {
			return true;
		}
	}

	/** The explosion has found the entities it reaches and is about to hurt them. */
	public static class Detonate extends ExplosionEvent {
		public Detonate(Explosion explosion, List<Entity> entities) {
			// The entity list is ignored in this stub; Forge keeps it for getAffectedEntities.
			super(explosion);
		}
	}
}
