// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.event.entity.player;

import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class ItemFishedEvent extends PlayerEvent {
	private final NonNullList<ItemStack> drops = NonNullList.func_191196_a();

	public ItemFishedEvent(EntityPlayer player, List<ItemStack> drops) {
		super(player);
		this.drops.addAll(drops);
	}
	@Override
	public boolean isCancelable() {
		return true;
	}
	/** The catch; the host gives the player what this list holds after the event. */
	public NonNullList<ItemStack> getDrops() {
		return drops;
	}
}
