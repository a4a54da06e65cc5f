// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntitySheep extends EntityAgeable {
	public EntitySheep(World world) {
		super(world);
		field_70130_N = 0.9F;
		height = 1.3F;
	}
	protected void applyEntityAttributes() {
		super.applyEntityAttributes();
		func_110148_a(SharedMonsterAttributes.MAX_HEALTH).setBaseValue(8.0D);
	}
	/**
	 * No fleece colour mixed from parents here.
	 */
	public EntitySheep func_90011_a(EntityAgeable mate) {
		return new EntitySheep(field_70170_p);
	}
}
