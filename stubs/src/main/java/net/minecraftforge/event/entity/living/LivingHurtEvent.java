// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class LivingHurtEvent extends LivingEvent {
	private final DamageSource source;
	private float amount;

	public LivingHurtEvent(EntityLivingBase entity, DamageSource source, float amount) {
		super(entity);
		this.source = source;
		this.amount = amount;
	}
	@Override
	public boolean isCancelable() {
		return true;
	}
	public DamageSource getSource() {
		return source;
	}
	/** The damage the host applies after the event. */
	public float getAmount() {
		return amount;
	}
	public void setAmount(float p0) {
		amount = p0;
	}
}
