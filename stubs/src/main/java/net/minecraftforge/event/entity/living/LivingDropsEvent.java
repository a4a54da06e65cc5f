// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import java.util.List;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.DamageSource;

public class LivingDropsEvent extends LivingEvent {
	private final List<EntityItem> drops;

	/** drops: the list the host spawns after the event (handlers may add to or clear it). */
	public LivingDropsEvent(EntityLivingBase entity, DamageSource source, List<EntityItem> drops) {
		super(entity);
		this.drops = drops;
	}
	@Override
	public boolean isCancelable() {
		return true;
	}
	public List<EntityItem> getDrops() {
		return drops;
	}
}
