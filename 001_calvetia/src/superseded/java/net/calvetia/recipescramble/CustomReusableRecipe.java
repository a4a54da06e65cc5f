/*
 * Wraps a recipe so that matching, ingredients, remaining items and size checks come from a second
 * recipe (recRand), while the name, output and crafting result come from the first. create picks
 * the wrapper type. The constructor records both recipes in static maps keyed by registry name,
 * and every delegating method later looks up its partner by this entry's name in REMAPPED. On the
 * server the crafting result is sometimes swapped for a random item from
 * EventHandler.craftableItemStacks.
 */
package net.calvetia.recipescramble;

import java.util.HashMap;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class CustomReusableRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe{

	/**
	 * An existing wrapper is returned as it is, so wrapping twice never nests. The shaped subclass
	 * is chosen by the kind of recRand, because shape queries are answered from it.
	 */
	static CustomReusableRecipe create(IRecipe rec, IRecipe recRand){
		if (rec instanceof CustomReusableRecipe){
			return (CustomReusableRecipe)rec;
		}
		if (recRand instanceof IShapedRecipe){
			return new CustomReusableRecipeShaped(rec, recRand);
		}else{
			return new CustomReusableRecipe(rec, recRand);
		}
	}
	
	ItemStack savedIS = null;
	
	/**
	 * ORIGINAL keeps the first recipe seen for each name. REMAPPED and REMAPPED2 are overwritten
	 * with recRand each time a wrapper is built under that name.
	 */
	public static HashMap<ResourceLocation, IRecipe> ORIGINAL = new HashMap();
	public static HashMap<ResourceLocation, IRecipe> REMAPPED = new HashMap();
	public static HashMap<ResourceLocation, IRecipe> REMAPPED2 = new HashMap();
	IRecipe rec;
	
	public IRecipe getRemapped(){
		return REMAPPED.get(this.getRegistryName());
	}
	
	public IRecipe getOriginal(){
		return ORIGINAL.get(getRegistryName());
	}
	
	public static IRecipe getOriginal(ResourceLocation name){
		return ORIGINAL.get(name);
	}
	
	protected CustomReusableRecipe(IRecipe rec, IRecipe recRand) {
		this.rec = rec;
		this.setRegistryName(rec.getRegistryName());
		if (!ORIGINAL.containsKey(rec.getRegistryName())){
			ORIGINAL.put(rec.getRegistryName(), rec);
		}
		if (!ORIGINAL.containsKey(recRand.getRegistryName())){
			ORIGINAL.put(recRand.getRegistryName(), recRand);
		}
		REMAPPED.put(this.getRegistryName(), recRand);
		REMAPPED2.put(this.getRegistryName(), recRand);
	}

	@Override
	public String func_193358_e() {
		return rec.func_193358_e();
	}

	@Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
		return this.getRemapped().func_179532_b(inv);
	}

	@Override
	public NonNullList<Ingredient> func_192400_c() {
		return this.getRemapped().func_192400_c();
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
		return this.getRemapped().func_77569_a(inv, worldIn);
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) {
		// With probability 0.15 per call, and only on the server side, the list is refreshed and a
		// copy of a uniformly chosen entry replaces the wrapped recipe's result.
		ItemStack ret = rec.func_77572_b(inv);
		if (Math.random()<0.15 && FMLCommonHandler.instance().getEffectiveSide().isServer()){
			EventHandler.populateCraftableItems();
			ret = EventHandler.craftableItemStacks.get((int)(Math.random()*EventHandler.craftableItemStacks.size())).func_77946_l();
		}
		return ret;
	}

	@Override
	public boolean func_194133_a(int width, int height) {
		return this.getRemapped().func_194133_a(width, height);
	}

	@Override
	public ItemStack func_77571_b() {
		return rec.func_77571_b();
	}
	
}
