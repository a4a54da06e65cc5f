// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.monster;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/** A zombie that was a villager of some profession. */
public class EntityZombieVillager extends EntityZombie {
	private int profession;

	public EntityZombieVillager(World world) {
		super(world);
	}
	public void setProfession(int profession) {
		this.profession = profession;
	}
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74768_a("Profession", profession);
	}
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		if (nbt.func_74764_b("Profession"))
			profession = nbt.func_74762_e("Profession");
	}
}
