// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public class EntityZombie extends EntityCreature implements IMob {
	public EntityZombie(World p0) {
		super(p0);
	}
	public void func_82227_f(boolean p0) { }
}
