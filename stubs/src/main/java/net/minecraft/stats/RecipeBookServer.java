// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.stats;

import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;

public class RecipeBookServer extends RecipeBook {
	public void func_192825_a(NBTTagCompound p0) { }
	public void func_192826_c(EntityPlayerMP p0) { }
	public void func_193834_b(List<IRecipe> p0, EntityPlayerMP p1) { }
	public void func_193835_a(List<IRecipe> p0, EntityPlayerMP p1) { }
}
