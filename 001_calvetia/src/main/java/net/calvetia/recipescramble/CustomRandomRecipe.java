/*
 * Recipe that takes its output, group and crafting result from a wrapped IRecipe but matches
 * against its own ingredient list. One constructor builds a random 3x3 pattern; the other accepts
 * a given pattern and size. Matching tries the pattern at every offset in the grid, then a
 * mirrored pass, then, for reusable recipes only, a shapeless comparison. The registry name is
 * fixed when the object is built.
 */
package net.calvetia.recipescramble;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.util.RecipeItemHelper;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.common.util.RecipeMatcher;

public class CustomRandomRecipe implements IShapedRecipe 
{
	/**
	 * rl is the name reported by getRegistryName; rec supplies the output, group and crafted
	 * stack.
	 */
	ResourceLocation rl;
	IRecipe rec;
	/**
	 * Ingredients in row-major order, indexed as column + row * recipe width; empty entries mean
	 * the cell must be empty.
	 */
	NonNullList<Ingredient> ingredients;
	
	/**
	 * When true, matching falls back to a shapeless check, and the grid-fit test compares area
	 * rather than sides.
	 */
	boolean reusable = false;
	
	int width = 3;
	int height = 3;
	
	/**
	 * Chooses between RecipeItemHelper and RecipeMatcher in the shapeless check; it stays false
	 * unless a constructor computes it.
	 */
	private boolean isSimple;
	
	private boolean shaped = false;


	public CustomRandomRecipe(ResourceLocation rl, IRecipe rec) {
		this.rl = rl;
		this.rec = rec;
		
		ingredients = NonNullList.func_191196_a();
		
		// Capping empties at 7 keeps at least two of the nine cells filled. Each cell is empty
		// with a 40% chance while the cap allows.
		int empty = 0;
		
		for(int j = 0; j < 9; j++) 
		{
			if(empty < 7 && Math.random() < .4) 
			{
				ingredients.add(Ingredient.field_193370_a);
				
				empty++;
				
			} else {
				// The index floor(random * length) always falls between 0 and length - 1.
				String[] keys = RecipeScramble.recipeItems.toArray(new String[RecipeScramble.recipeItems.size()]); 
				ingredients.add(Ingredient.func_193367_a(Item.field_150901_e.func_82594_a( new ResourceLocation(keys[(int) Math.floor(Math.random() * keys.length)]))));
			}
		}
		
		boolean simple = true;
		
		// isSimple ends true only if every ingredient reports simple.
		for( Ingredient i : ingredients) simple &= i.isSimple();
	        
	    isSimple = simple;
	    
	    shaped = true;
	}


	public CustomRandomRecipe(ResourceLocation rl, IRecipe rec, NonNullList<Ingredient> ingredients, boolean reusable, int width, int height) {
		this.rl = rl;
		this.rec = rec;
		this.ingredients = ingredients;
		this.reusable = reusable;
		
		// Sizes below 1 are raised to 1.
		this.width = Math.max(1, width);
		this.height = Math.max(1, height);
		
		for(Ingredient i : this.ingredients) if(i == Ingredient.field_193370_a) {
			
			shaped = true;
			
			break;
		}
		
		// Only the shapeless path reads isSimple, so it is computed only for reusable recipes.
		if(reusable) {
			
			boolean simple = true;
			
			for(Ingredient i : ingredients) simple &= i.isSimple();
		        
		    isSimple = simple;
		  
		}
		
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn) 
	{
		// Slides the pattern over each offset where it fits. A 3x3 grid with a 2x2 pattern gives
		// offsets 0..1 on each axis, four placements.
		for (int i = 0; i <= inv.func_174922_i() - getRecipeWidth(); ++i)
        {
            for (int j = 0; j <= inv.func_174923_h() - getRecipeHeight(); ++j)
            {
                if (checkMatch(inv, i, j, false))
                    return true;
            }
        }

        // The mirrored pass runs only after every unmirrored placement has failed.
        for (int i = 0; i <= inv.func_174922_i() - getRecipeWidth(); ++i)
        {
            for (int j = 0; j <= inv.func_174923_h() - getRecipeHeight(); ++j)
            {
                if (checkMatch(inv, i, j, true))
                    return true;
            }
        }
        
        if(reusable) {
        	
			int ingredientCount = 0;
	        
			RecipeItemHelper recipeItemHelper = new RecipeItemHelper();
	        List<ItemStack> inputs = Lists.newArrayList();
	        
	        // Counts the non-empty stacks; simple recipes feed them to the helper one item each,
	        // the others collect them for RecipeMatcher.
	        for (int i = 0; i < inv.func_174923_h(); i++)
	        {
	            for (int j = 0; j < inv.func_174922_i(); j++)
	            {
	                ItemStack itemstack = inv.func_70463_b(j, i);
	
	                if (!itemstack.func_190926_b())
	                {
	                    ingredientCount++;
	                    if (isSimple)
	                        recipeItemHelper.accountStack(itemstack, 1);
	                    else
	                        inputs.add(itemstack);
	                }
	            }
	        }
	        
	        // The number of filled cells must equal the ingredient list size exactly.
	        if (ingredientCount != ingredients.size()) return false;
	    	
	        if (isSimple) return recipeItemHelper.func_194116_a(this, null);
	
	        // findMatches gives null when the stacks cannot be paired one-to-one with the
	        // ingredients.
	        return RecipeMatcher.findMatches(inputs, ingredients) != null;
	        
        } else {
        	return false;
        }

	}

	@Override
	public boolean func_194133_a(int width, int height) 
	{
		// Example: a 2x2 grid holds a reusable recipe of up to 4 ingredients.
		if (reusable) return width * height >= ingredients.size();
		
		return width >= getRecipeWidth() && height >= getRecipeHeight();
	}

	@Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) 
	{
        // One entry per slot, empty by default, filled with each input's container item.
        NonNullList<ItemStack> nonnulllist = NonNullList.<ItemStack>func_191197_a(inv.func_70302_i_(), ItemStack.field_190927_a);

        for (int i = 0; i < nonnulllist.size(); ++i)
        {
            ItemStack itemstack = inv.func_70301_a(i);
            nonnulllist.set(i, ForgeHooks.getContainerItem(itemstack));
        }

        return nonnulllist;
	}

	/**
	 * Tests every cell of the grid. Cells outside the placed pattern are checked against the empty
	 * ingredient, so stray items make the match fail.
	 */
	private boolean checkMatch(InventoryCrafting inv, int offsetX, int offsetY, boolean mirrored) 
	{
		for (int i = 0; i < inv.func_174922_i(); ++i) 
		{
            for (int j = 0; j < inv.func_174923_h(); ++j) {
            	
                int k = i - offsetX;
                int l = j - offsetY;
                
                Ingredient ingredient = Ingredient.field_193370_a;

                if(k >= 0 && l >= 0 && k < getRecipeWidth() && l < getRecipeHeight()) {
                	
                	if(mirrored)
                    {
                		// The mirror flips the column: with width 3, k = 0 and l = 1 read index 2
                		// + 3 = 5. A failed lookup falls back to the unmirrored index, then to
                		// empty.
                		try { ingredient = ingredients.get(getRecipeWidth() - k - 1 + l * getRecipeWidth()); }
                		catch(Throwable ex) { 
                			try { ingredient = ingredients.get(k + l * getRecipeWidth()); }
                			catch(Throwable ex2) { ingredient = Ingredient.field_193370_a; }
                		}
                    }
                    else
                    {
                    	try { ingredient = ingredients.get(k + l * getRecipeWidth()); }
                    	catch(Throwable ex2) { ingredient = Ingredient.field_193370_a; }
                    }
                }

                if (!ingredient.apply(inv.func_70463_b(i, j)))
                {
                    return false;
                }
            }
        }

        return true;
	}

	@Override
	public String func_193358_e() 
	{
		// Group, crafted stack and displayed output all come from the wrapped recipe.
		return rec.func_193358_e();
	}

	@Override
	public NonNullList<Ingredient> func_192400_c() 
	{
		return ingredients;
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) 
	{
		return rec.func_77572_b(inv);
	}

	@Override
	public ItemStack func_77571_b()
	{
		return rec.func_77571_b();
	}

	@Override
	public IRecipe setRegistryName(ResourceLocation name)
	{
		// The given name is ignored; rl stays as set at construction.
		return this;
	}

	@Override
	public ResourceLocation getRegistryName()
	{
		return rl;
	}

	
	public Class<IRecipe> getRegistryType()
	{
		return IRecipe.class;
	}

	@Override
	public int getRecipeWidth() 
	{
		return height;
	}

	@Override
	public int getRecipeHeight()
	{
		return width;
	}
	
	
}
