/*
 * A one-slot gamble: the stake lives in the InventoryBasic ic, and every inventory method here
 * forwards to it. When func_70093_af() is true, func_184645_a packs the entity into an item and
 * removes it; otherwise it opens the inventory screen and toggles running. Each func_70030_z call
 * then turns three reels for up to 100 calls, snaps them to quarter turns, pays out by comparing
 * reel positions and empties the slot. Where field_72995_K is false, func_70030_z publishes
 * running, the angles and the stake through EntityDataManager keys. On the other side it copies
 * them back into the same fields.
 */
package net.calvetia.recipescramble;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.World;

public class EntitySlotMachine extends EntityLiving implements ISidedInventory, IInteractionObject
{
	/**
	 * Angles in degrees. roll climbs by 18 per spinning call until it exceeds 359 (from 0, twenty
	 * steps reach 360) and is reset to 0 when a spin settles. roll1 to roll3 wrap modulo 360 and
	 * are snapped to multiples of 90.
	 */
	double roll = -1;
	double roll1 = -1;
	double roll2 = -1;
	double roll3 = -1;
	/**
	 * stopped is false once a spin has advanced at least one call, so clearing running mid-spin
	 * settles that spin exactly once; clearing it before any advance settles nothing.
	 */
	boolean running = false;
	boolean stopped = true;
	/**
	 * Counts spinning calls; at 100 the spin settles even while running is still true.
	 */
	int ticksrunning = 0;
	/**
	 * Keys registered for this class; func_70030_z writes them where field_72995_K is false and
	 * reads them on the other side.
	 */
	private static final DataParameter<Boolean> RUNNING =  EntityDataManager.<Boolean>func_187226_a(EntitySlotMachine.class, DataSerializers.field_187198_h);
	private static final DataParameter<Float> ROLL =  EntityDataManager.<Float>func_187226_a(EntitySlotMachine.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> ROLL1 =  EntityDataManager.<Float>func_187226_a(EntitySlotMachine.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> ROLL2 =  EntityDataManager.<Float>func_187226_a(EntitySlotMachine.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> ROLL3 =  EntityDataManager.<Float>func_187226_a(EntitySlotMachine.class, DataSerializers.field_187193_c);
	private static final DataParameter<ItemStack> STAKE =  EntityDataManager.<ItemStack>func_187226_a(EntitySlotMachine.class, DataSerializers.field_187196_f);

	public EntitySlotMachine(World worldIn) 
	{
		super(worldIn);
		
		// The replacement manager is installed after super(worldIn) returns, and its init runs
		// before the constructor ends.
		this.field_70180_af = new ErrorCheckingEntityDataManager(this);
		((ErrorCheckingEntityDataManager)this.field_70180_af).init();
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
		
		// Gives every key declared above a starting value; func_70030_z later writes and reads
		// these same keys.
		this.field_70180_af.func_187214_a(this.RUNNING,false);
		this.field_70180_af.func_187214_a(this.ROLL,0F);
		this.field_70180_af.func_187214_a(this.ROLL1,0F);
		this.field_70180_af.func_187214_a(this.ROLL2,0F);
		this.field_70180_af.func_187214_a(this.ROLL3,0F);
		this.field_70180_af.func_187214_a(this.STAKE,ItemStack.field_190927_a);
	}
	
    @Override
	protected boolean func_184645_a(EntityPlayer player, EnumHand hand)
	{
		// Only the side where field_72995_K is false acts, but true is returned on both sides.
		if (!field_70170_p.field_72995_K)
		{
			// The entity's saved compound is stored under EntityStorage on a new
			// CommonProxy.slotmachine item, which goes to func_70099_a, and the entity is removed
			// before any toggling happens.
			if(player.func_70093_af())
			{
				NBTTagCompound storage = new NBTTagCompound();
				this.func_70014_b(storage);
				
				ItemStack is = new ItemStack(CommonProxy.slotmachine);
				is.func_77982_d(new NBTTagCompound());
				is.func_77978_p().func_74782_a("EntityStorage", storage);
				
				func_70099_a(is, 1.0F);
				
				func_70106_y();
				return true;
			}
			
			// The first call opens the inventory screen and sets running; the next clears it,
			// which func_70030_z treats as a request to settle.
			if(!running)
			{
				RecipeScramble.proxy.showInventoryGui(player, this);
				running = true;
			}
			else
			{
				running = false;
			}
		} 
		
		return true;
	}
    
    @Override
    public void func_70030_z()
    {
    	super.func_70030_z();
    	
    	// Any Throwable is discarded, so a failing call keeps whatever it had changed so far and
    	// skips the age increment.
    	try
    	{
	    	if(!field_70170_p.field_72995_K)
	    	{
	    		// A spin advances only with a non-empty stake and fewer than 100 calls; the
	    		// unequal steps of 36, 52 and 44 make the reels drift apart.
	    		if(running && !ic.func_70301_a(0).func_190926_b() && ticksrunning < 100)
	    		{
	    			if(roll < 359) roll+=18;
	    			roll1 = (roll1 + 36) % 360;
	    			roll2 = (roll2 + 52) % 360;
	    			roll3 = (roll3 + 44) % 360;
	    			ticksrunning++;
	    			stopped = false;
	    		}
	    		else if((!running || ticksrunning >= 100) && (!stopped || ticksrunning >= 100))
	    		{
	    			ticksrunning = 0;
	    			roll = 0;
	    			
	    			// Rounds to the nearest quarter turn and reduces it to a position from 0 to 3:
	    			// roll2 = 308 gives round(3.42) = 3, so roll2 becomes 270, while 330 rounds to
	    			// 4 and wraps to position 0.
	    			int pos1 = (int)Math.round(roll1/90) % 4;
	    			roll1 = pos1*90;
	    			int pos2 = (int)Math.round(roll2/90) % 4;
	    			roll2 = pos2*90;
	    			int pos3 = (int)Math.round(roll3/90) % 4;
	    			roll3 = pos3*90;
	    			
	    			stopped = true;
	    			running = false;
	    			
	    			// This is the stack still in the slot; both payouts work on copies of it.
	    			ItemStack item = ic.func_70301_a(0);
	    			
	    			// all reels different: the stake is returned
	    			if(pos1 != pos2 && pos1 != pos3 && pos2 != pos3)
	    			{
	    				this.func_70099_a(item.func_77946_l(), 1);
	    			}
	    			
	    			// all reels equal: the stake is multiplied depending on the symbol
	    			if(pos1 == pos2 && pos2 == pos3)
	    			{
	    				// For example, a stake of 10 on position 2 gives a total of 640.
	    				int totalLeft = item.func_190916_E();
	    				if(pos1 == 0) totalLeft *= 4;
	    				if(pos1 == 1) totalLeft *= 2;
	    				if(pos1 == 2) totalLeft *= 64;
	    				if(pos1 == 3) totalLeft *= 8;
	    				
	    				ItemStack is = item.func_77946_l();
	    				// Pays out in stacks of at most func_77976_d(): with a limit of 64, a
	    				// total of 640 passes 64 nine times in the loop, and the final call hands
	    				// out the last 64.
	    				while(is.func_77976_d() < totalLeft)
	    				{
	    					totalLeft -= is.func_77976_d();
	    					is.func_190920_e(is.func_77976_d());
	    					// A fresh copy is taken after each pass so the stack just handed over
	    					// is not resized by the next pass.
	    					func_70099_a(is, 1);
	    					is = is.func_77946_l();
	    				}
	    				is.func_190920_e(totalLeft);
	    				func_70099_a(is, 1);
	    			}
	    			
	    			// Runs after either payout and also when exactly two reels match, in which
	    			// case the stake is cleared with nothing handed back.
	    			ic.func_70299_a(0, ItemStack.field_190927_a);
	    		}
	    		
	    		// Written on every call on this side, even while idle, so the other side's fields
	    		// follow the latest values.
	    		this.field_70180_af.func_187227_b(this.RUNNING,running);
	    		this.field_70180_af.func_187227_b(this.ROLL,(float)roll);
	    		this.field_70180_af.func_187227_b(this.ROLL1,(float)roll1);
	    		this.field_70180_af.func_187227_b(this.ROLL2,(float)roll2);
	    		this.field_70180_af.func_187227_b(this.ROLL3,(float)roll3);
	    		this.field_70180_af.func_187227_b(this.STAKE, ic.func_70301_a(0));
	    	}
	    	else
	    	{
	    		// The other side never computes reels; it overwrites its fields and slot with the
	    		// synced values.
	    		running = this.field_70180_af.func_187225_a(this.RUNNING);
	    		roll = this.field_70180_af.func_187225_a(this.ROLL);
	    		roll1 = this.field_70180_af.func_187225_a(this.ROLL1);
	    		roll2 = this.field_70180_af.func_187225_a(this.ROLL2);
	    		roll3 = this.field_70180_af.func_187225_a(this.ROLL3);
	    		ic.func_70299_a(0, this.field_70180_af.func_187225_a(this.STAKE));
	    	}
	    	
	    	age++;
    	}
    	catch(Throwable e)
    	{
    	}
	}
    
    /**
     * func_70024_g forwards to the superclass only while age is 0 to 20, that is for the first 21
     * calls of func_70030_z, and ignores its arguments after that.
     */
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
	
	/**
	 * Only the slot is written by func_70014_b; running, the angles and ticksrunning keep their
	 * field defaults when an entity is rebuilt from a compound.
	 */
	InventoryBasic ic = new InventoryBasic("Slot Machine", true, 1);
	

	@Override
	public void func_70014_b(NBTTagCompound compound)
	{
		try
		{
		 	super.func_70014_b(compound);
	        // The slot is written under stack0, and a Throwable from the superclass or
	        // serialization leaves the compound only partly written.
	        compound.func_74782_a("stack0", ic.func_70301_a(0).serializeNBT());
		}
		catch(Throwable e)
		{
		}
	}
	  
	@Override
	public void func_70037_a(NBTTagCompound compound)
	{
		super.func_70037_a(compound);
		
		// Without stack0 the slot keeps its current contents.
		if(compound.func_74764_b("stack0"))
		{
			ic.func_70299_a(0, new ItemStack(compound.func_74775_l("stack0")));
		}
	}

	/**
	 * Slot 0 is exposed on every side, and both the insert and extract checks accept index 0
	 * whatever the stack or direction.
	 */
	@Override
	public int[] func_180463_a(EnumFacing side)
	{
		return new int[] { 0 };
	}

	@Override
	public boolean func_180462_a(int index, ItemStack itemStackIn, EnumFacing direction) 
	{
		return index == 0;
	}

	@Override
	public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction) 
	{
		return index == 0;
	}

	@Override
	public int func_70302_i_() 
	{
		return ic.func_70302_i_();
	}

	@Override
	public boolean func_191420_l() 
	{
		return ic.func_191420_l();
	}

	@Override
	public ItemStack func_70301_a(int index) 
	{
		return ic.func_70301_a(index);
	}

	@Override
	public ItemStack func_70298_a(int index, int count) 
	{
		return ic.func_70298_a(index, count);
	}

	@Override
	public ItemStack func_70304_b(int index) 
	{
		return ic.func_70304_b(index);
	}

	@Override
	public void func_70299_a(int index, ItemStack stack) 
	{
		ic.func_70299_a(index, stack);
	}

	@Override
	public int func_70297_j_() 
	{
		return ic.func_70297_j_();
	}

	@Override
	public void func_70296_d() 
	{
		ic.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) 
	{
		return ic.func_70300_a(player);
	}

	@Override
	public void func_174889_b(EntityPlayer player) 
	{
		ic.func_174889_b(player);
	}

	@Override
	public void func_174886_c(EntityPlayer player) 
	{
		ic.func_174886_c(player);
	}

	@Override
	public boolean func_94041_b(int index, ItemStack stack) 
	{
		return ic.func_94041_b(index, stack);
	}

	@Override
	public int func_174887_a_(int id) 
	{
		return ic.func_174887_a_(id);
	}

	@Override
	public void func_174885_b(int id, int value) 
	{
		ic.func_174885_b(id, value);
	}

	@Override
	public int func_174890_g() 
	{
		return ic.func_174890_g();
	}

	@Override
	public void func_174888_l() 
	{
		ic.func_174888_l();
	}

	@Override
	public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer playerIn) 
	{
		// Builds the container with this entity as the inventory it shows.
		return new ContainerSlotMachine(playerInventory, this, playerIn);
	}

	@Override
	public String func_174875_k() 
	{
		return "minecraft:hopper";
	}
	
}
