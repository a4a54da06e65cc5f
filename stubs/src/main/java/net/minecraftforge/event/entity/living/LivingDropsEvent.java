// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.living;

import java.util.List;
import net.minecraft.entity.item.EntityItem;

public class LivingDropsEvent extends LivingEvent {
	public List<EntityItem> getDrops() {
		return null;
	}
}
