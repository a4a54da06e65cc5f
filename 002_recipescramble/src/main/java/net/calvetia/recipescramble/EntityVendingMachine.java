/*
 * A vending machine that asks for one random item, takes one of it per func_184645_a call and
 * gives a random item in return. The constructor builds two pools of registry names. allitems
 * holds every registered item except CommonProxy.unknown and the names derived from each
 * Block.field_149771_c entry. nonrecipeitems is that pool minus RecipeScramble.recipeItems. The
 * required item is drawn from nonrecipeitems and the reward from allitems. The required stack is
 * published where field_72995_K is false, read on the other side and saved in the compound.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class EntityVendingMachine extends EntityLiving
{
	/**
	 * Filled in per instance by the constructor.
	 */
	List<ResourceLocation> allitems;
	List<ResourceLocation> nonrecipeitems;
	private static final DataParameter<ItemStack> REQUIRED =  EntityDataManager.<ItemStack>func_187226_a(EntityVendingMachine.class, DataSerializers.field_187196_f);
	ItemStack requiredItem;
	long lastMetaBump = System.currentTimeMillis();
	int meta = 0;

	public EntityVendingMachine(World worldIn) 
	{
		super(worldIn);
		
		if(allitems == null)
		{	
			allitems = new ArrayList<ResourceLocation>(Item.field_150901_e.func_148742_b());
			allitems.remove(CommonProxy.unknown.getRegistryName());
			for(Iterator<Block> it = Block.field_149771_c.iterator(); it.hasNext();) 
			{
				allitems.remove(ItemBlock.func_150898_a(it.next()).getRegistryName());
			}
			
			nonrecipeitems = new ArrayList<ResourceLocation>(allitems);
			RecipeScramble.recipeItems.forEach(str->nonrecipeitems.remove(new ResourceLocation(str)));
		}
		
		// Runs for every new instance, including one about to be read from a compound, where
		// func_70037_a then replaces the choice.
		reshuffleRequiredItem();
	}
	
	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
		
		this.field_70180_af.func_187214_a(this.REQUIRED,ItemStack.field_190927_a);
	}
	
	public void reshuffleRequiredItem()
	{
		// size*Math.random() stays below size, giving a uniform index; an empty pool would make
		// get throw.
		requiredItem = new ItemStack(Item.field_150901_e.func_82594_a(nonrecipeitems.get((int)(nonrecipeitems.size()*Math.random()))));
	}
	
	@Override
    public void func_70030_z()
    {
    	super.func_70030_z();
    	
    	if(field_70170_p.field_72995_K)
    	{
    		requiredItem = this.field_70180_af.func_187225_a(this.REQUIRED);
    	}
    	else
    	{
    		this.field_70180_af.func_187227_b(this.REQUIRED, requiredItem);
    	}
    	
    	age++;
	}
    
    int age = 0;
    
    @Override
    public void func_70024_g(double x, double y, double z)
    {
    	if(age <=20) super.func_70024_g(x, y, z);
    }
    
    @Override
    public boolean func_70104_M()
    {
    	return false;
    }
    
    @Override
    public boolean func_190631_cK()
    {
    	return false;
    }
    
    @Override
    public boolean func_70648_aU()
    {
    	return true;
    }
    
    @Override
    protected boolean func_70692_ba()
    {
    	return false;
    }
    
    @Override
    public boolean func_70027_ad()
    {
    	return false;
    }
    
    @Override
    public boolean func_184603_cC()
    {
    	return false;
    }
	
	@Override
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand)
	{
		if (!field_70170_p.field_72995_K)
		{
			if(player.func_70093_af())
			{
				NBTTagCompound storage = new NBTTagCompound();
				this.func_70014_b(storage);
				
				ItemStack is = new ItemStack(CommonProxy.vending);
				is.func_77982_d(new NBTTagCompound());
				is.func_77978_p().func_74782_a("EntityStorage", storage);
				
				func_70099_a(is, 1.0F);
				
				func_70106_y();
				return true;
			}
			
			ItemStack is = player.func_184586_b(hand);
			
			// Matches on the item alone, ignoring count and other stack data; one held item is
			// taken unless func_184812_l_() is true, and a new required item is drawn after every
			// sale.
			if(is.func_77973_b() == requiredItem.func_77973_b())
			{
				// Rewards come from allitems, so unlike the required item they may include recipe
				// items.
				ItemStack reward = new ItemStack(Item.field_150901_e.func_82594_a(allitems.get((int)(allitems.size()*Math.random()))));
				func_70099_a(reward, 1.0F);
				
				if(!player.func_184812_l_())
				{
					int count = is.func_190916_E()-1;
					is.func_190920_e(count);
					player.func_184611_a(hand, is.func_77946_l());
				}
				
				reshuffleRequiredItem();
			}
			else
			{
				// A non-matching hand only gets a message naming the required item.
				player.func_146105_b(new TextComponentString("You need a " + requiredItem.func_82833_r()), true);
			}
		} 
		
		return true;
	}
	
	@Override
	public void func_70014_b(NBTTagCompound compound)
	{
		super.func_70014_b(compound);
        compound.func_74782_a("required", requiredItem.serializeNBT());
	}
	  
	@Override
	public void func_70037_a(NBTTagCompound compound)
	{
		super.func_70037_a(compound);
		
		// Without a required key, a fresh item is drawn instead.
		if(compound.func_74764_b("required"))
			requiredItem = new ItemStack(compound.func_74775_l("required"));
		else
			reshuffleRequiredItem();
	}
}
