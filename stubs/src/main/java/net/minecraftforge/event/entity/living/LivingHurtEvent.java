// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.util.DamageSource;

public class LivingHurtEvent extends LivingEvent {
	public DamageSource getSource() {
		return null;
	}
	public void setAmount(float p0) { }
}
