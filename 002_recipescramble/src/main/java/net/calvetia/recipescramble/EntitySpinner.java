/*
 * A prize wheel that collects ten single items through func_184645_a, then spins and hands out
 * five of the item under the pointer. The stacks list holds the real items where field_72995_K is
 * false. Each func_70030_z call there copies the list into ten synced ItemStack keys, together
 * with the angle and its target. The other side rebuilds stacks from those keys and eases its
 * angle toward the synced one. Both sides step the angle toward the target, but only the side with
 * the real list pays out and clears it.
 */
package net.calvetia.recipescramble;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class EntitySpinner extends EntityLiving
{
	/**
	 * wheelrotation is the current angle in degrees and only grows; wheelrotationlimit is the
	 * target of the current spin, with 0 meaning no spin is pending.
	 */
	double wheelrotation = 0;
	double wheelrotationlimit = 0;
	/**
	 * Entries are one-item stacks in insertion order, and an entry's index is its wheel segment;
	 * func_184645_a adds only while fewer than ten are held.
	 */
	List<ItemStack> stacks = new ArrayList<ItemStack>();
	private static final DataParameter<Float> WHEEL_ROTATION_LIMIT =  EntityDataManager.<Float>func_187226_a(EntitySpinner.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> WHEEL_ROTATION =  EntityDataManager.<Float>func_187226_a(EntitySpinner.class, DataSerializers.field_187193_c);
	/**
	 * Filled with ten keys by the static block below before any instance exists, which
	 * func_70088_a relies on when it iterates this list.
	 */
	private static final List<DataParameter<ItemStack>> STACKSLOTS = new ArrayList<DataParameter<ItemStack>>();

	public EntitySpinner(World worldIn) 
	{
		super(worldIn);
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
		
		for(DataParameter<ItemStack> stackslot : STACKSLOTS)
			this.field_70180_af.func_187214_a(stackslot,ItemStack.field_190927_a);
		
		this.field_70180_af.func_187214_a(this.WHEEL_ROTATION_LIMIT,0F);
		this.field_70180_af.func_187214_a(this.WHEEL_ROTATION,0F);
	}
	
	int age = 0;
	
	static
	{
		if(STACKSLOTS.isEmpty())
		{
			for(int i = 0; i < 10; ++i)
			{
				STACKSLOTS.add(EntityDataManager.func_187226_a(EntitySpinner.class, DataSerializers.field_187196_f));
			}
		}
	}
    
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
    protected void func_70665_d(DamageSource damageSrc, float damageAmount){}
    
    @Override
    public boolean func_70097_a(DamageSource source, float amount){return false;}
	
	@Override
    public void func_70030_z()
    {
    	super.func_70030_z();
    	
    	if(!field_70170_p.field_72995_K)
    	{
    		// Slots beyond the list's size are set to field_190927_a, so items removed from the
    		// list are cleared on the other side too.
    		for(int i = 0; i < 10; ++i)
    		{
    			if(stacks.size() > i) setStackInSlot(i, stacks.get(i));
    			else setStackInSlot(i, ItemStack.field_190927_a);
    		}
    		
    		this.field_70180_af.func_187227_b(this.WHEEL_ROTATION_LIMIT,(float)wheelrotationlimit);
    		this.field_70180_af.func_187227_b(this.WHEEL_ROTATION,(float)wheelrotation);
    	}
    	else
    	{
    		// The rebuilt list keeps only slots that do not compare equal to field_190927_a, so
    		// its length follows the filled slots.
    		stacks.clear();
    		
    		for(int i = 0; i < 10; ++i)
    		{
    			ItemStack is = getStackInSlot(i);
    			
    			if(!is.equals(ItemStack.field_190927_a))
    			{
    				stacks.add(is);
    			}
    		}
    		
    		wheelrotationlimit = this.field_70180_af.func_187225_a(this.WHEEL_ROTATION_LIMIT);
    		// Moves halfway toward the synced angle before the shared step below: a local angle of
    		// 100 and a synced one of 140 give 120, and then 130 after the step if the limit
    		// allows it.
    		wheelrotation += ((double)this.field_70180_af.func_187225_a(this.WHEEL_ROTATION)-wheelrotation)*0.5D;
    	}
    	
    	if(wheelrotationlimit > 0 && wheelrotation < wheelrotationlimit)
    	{
    		// Each call adds up to 10 degrees, clamped so the angle never passes the target.
    		wheelrotation = Math.min(wheelrotationlimit,wheelrotation+10);
    	}
    	else if(wheelrotationlimit != 0)
    	{
    		// Payout needs a full wheel and the side holding the real list; the target is reset to
    		// 0 on both sides either way.
    		if(stacks.size() >= 10 && !field_70170_p.field_72995_K)
    		{
    			// the wheel has ten 36 degree segments; pick the one the wheel stopped on
    			double rotation = 360-wheelrotationlimit;
    			while(rotation < 0) rotation +=360;
    			// For a target of 468, 360 - 468 = -108 is raised to 252, and 252 / 36 gives
    			// segment 7; for a target of 1080, -720 is raised to 0, giving segment 0.
    			int segment = (int)(rotation/36) % 10;
    			
    			ItemStack is = stacks.get(segment);
    			
    			// Five of the chosen item are handed out in chunks of at most func_77976_d(): a
    			// limit of 1 means five single calls, and a limit of 16 means one call of five.
    			int totalLeft = 5;
    			
    			while(is.func_77976_d() < totalLeft)
				{
					totalLeft -= is.func_77976_d();
					is.func_190920_e(is.func_77976_d());
					func_70099_a(is, 1);
					is = is.func_77946_l();
				}
				is.func_190920_e(totalLeft);
				func_70099_a(is, 1);
				
    			// An empty list lets the next ten calls refill the wheel, and the next update
    			// publishes empty slots.
    			stacks.clear();
    		}
    		
    		wheelrotationlimit = 0;
    	}
    	
    	age++;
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
				
				ItemStack is = new ItemStack(CommonProxy.spinner);
				is.func_77982_d(new NBTTagCompound());
				is.func_77978_p().func_74782_a("EntityStorage", storage);
				
				func_70099_a(is, 1.0F);
				
				func_70106_y();
				return true;
			}
			
			// Unless func_184812_l_() is true, the held count drops by one and a copy of the
			// reduced stack is put back in the hand.
			if(stacks.size() < 10)
			{
				ItemStack held = player.func_184586_b(hand);
				if(!held.func_190926_b())
				{
					ItemStack newIS = held.func_77946_l();
					newIS.func_190920_e(1);
					
					if(!player.func_184812_l_())
					{
						held.func_190920_e(held.func_190916_E()-1);
						player.func_184611_a(hand, held.func_77946_l());
					}
					
					stacks.add(newIS);
				}
			}
			
			// The target is one full turn plus 0 to 9 segments of 36 degrees past the current
			// angle: from 0, a draw of 3 gives 360 + 108 = 468.
			if(stacks.size() == 10 && wheelrotationlimit <= 0)
			{
				wheelrotationlimit = wheelrotation + ((36.0D*Math.floor(Math.random()*10)) + 360);
			}
		} 
		
		return true;
	}
	
	public ItemStack getStackInSlot(int slot)
	{
		try
		{
	        // An index outside 0 to 9, or any other Throwable, is printed and yields
	        // field_190927_a.
	        DataParameter<ItemStack> slotKey = STACKSLOTS.get(slot);
		    return this.field_70180_af.func_187225_a(slotKey);
		}
		catch(Throwable ex)
		{
			ex.printStackTrace();
		}
		return ItemStack.field_190927_a;
	}

	public void setStackInSlot(int slot, ItemStack stack)
	{
	    try
	    {
	    	// An index outside 0 to 9, or any other Throwable, is printed and the call does
	    	// nothing.
	    	DataParameter<ItemStack> slotKey = STACKSLOTS.get(slot);
		    this.field_70180_af.func_187227_b(slotKey, stack);
	    }
	    catch(Throwable ex)
	    {
	    	ex.printStackTrace();
	    }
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
	public void func_70014_b(NBTTagCompound compound)
	{
		super.func_70014_b(compound);
		
		for(int i = 0; i < 10; ++i)
		{
			// Only existing entries are written, numbered from stack0, and both angles are saved,
			// so a spin saved part-way continues after it is read back.
			if(stacks.size() > i) compound.func_74782_a("stack"+i,stacks.get(i).serializeNBT());
		}
    	
	    compound.func_74780_a("wheelrotationlimit", wheelrotationlimit);
	    compound.func_74780_a("wheelrotation", wheelrotation);
	}
	  
	@Override
	public void func_70037_a(NBTTagCompound compound)
	{
		super.func_70037_a(compound);
		
		// The list is cleared first so that read entries replace the old ones; a missing key is
		// skipped, and later entries shift down a segment.
		stacks.clear();
		for(int i = 0; i < 10; ++i)
		{
			if(compound.func_74764_b("stack"+i)) stacks.add(new ItemStack(compound.func_74775_l("stack"+i)));
		}
		
		if(compound.func_74764_b("wheelrotationlimit")) wheelrotationlimit = compound.func_74769_h("wheelrotationlimit");
		if(compound.func_74764_b("wheelrotation")) wheelrotation = compound.func_74769_h("wheelrotation");
	}
}
