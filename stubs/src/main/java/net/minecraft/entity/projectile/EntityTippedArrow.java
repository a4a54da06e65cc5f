// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.projectile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;

/** An arrow carrying potion effects. */
public class EntityTippedArrow extends EntityArrow {
	private final List<PotionEffect> effects = new ArrayList<>();

	public EntityTippedArrow(World world) {
		super(world);
	}
	public void func_184558_a(PotionEffect effect) {
		// Effects are only stored; the game applies them to a living entity hit.
		effects.add(effect);
	}
	public List<PotionEffect> getEffects() {
		return Collections.unmodifiableList(effects);
	}
}
