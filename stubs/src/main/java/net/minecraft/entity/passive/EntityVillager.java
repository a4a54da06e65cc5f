// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.passive;

import java.util.Random;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.IMerchant;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.village.MerchantRecipeList;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.VillagerRegistry;

/** A villager with a profession and career. */
public class EntityVillager extends EntityAgeable implements IMerchant {
	private int profession;
	private int career;

	public EntityVillager(World world) {
		super(world);
		field_70130_N = 0.6F;
		height = 1.95F;
	}
	public void setProfession(VillagerRegistry.VillagerProfession profession, int career) {
		this.profession = VillagerRegistry.getId(profession);
		this.career = career;
	}
	public EntityVillager func_90011_a(EntityAgeable mate) {
		return new EntityVillager(field_70170_p);
	}
	/**
	 * Saves only profession and career, while the real villager also saves its trades, inventory,
	 * riches and career level.
	 */
	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74768_a("Profession", profession);
		nbt.func_74768_a("Career", career);
	}
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		if (nbt.func_74764_b("Profession")) {
			profession = nbt.func_74762_e("Profession");
			career = nbt.func_74762_e("Career");
		}
	}

	/** Adds trades to a villager's list. */
	public static interface ITradeList {
		void func_190888_a(IMerchant merchant, MerchantRecipeList recipeList, Random random);
	}
}
