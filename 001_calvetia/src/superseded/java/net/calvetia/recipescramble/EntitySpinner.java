/*
 * A wheel entity that collects ten single items from players and then pays out five of one of
 * them. Server-side right-clicks add one item from the held stack to stacks; when sneaking, they
 * pack the entity into a CommonProxy.spinner item instead. The tenth item sets a rotation target.
 * Each tick the server mirrors stacks into ten synced item slots and the client rebuilds the list
 * from them; both sides turn the wheel toward the target, and the server pays out once it is
 * reached. Both methods taking a DamageSource do nothing.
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

public class EntitySpinner extends EntityLiving{

	double wheelrotation = 0, wheelrotationlimit = 0;
	List<ItemStack> stacks = new ArrayList<ItemStack>();
	private static final DataParameter<Float> WHEEL_ROTATION_LIMIT = EntityDataManager.func_187226_a(EntitySpinner.class, DataSerializers.field_187193_c);
	/**
	 * Ten synced ItemStack parameters, one per wheel slot; slot index i maps to entry i.
	 */
	private static final List<DataParameter<ItemStack>> STACKSLOTS = new ArrayList<DataParameter<ItemStack>>();
	
	
	public EntitySpinner(World worldIn) {
		super(worldIn);
	}
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
        for (DataParameter<ItemStack> stackslot : STACKSLOTS){
        	this.field_70180_af.func_187214_a(stackslot,  ItemStack.field_190927_a);
        }
        this.field_70180_af.func_187214_a(WHEEL_ROTATION_LIMIT, 0F);
	}
	int age = 0;
	static {
		// Runs at class load after WHEEL_ROTATION_LIMIT is created, while the list is still empty,
		// so ten entries are added.
		if (STACKSLOTS.isEmpty())
        {
	        for (int i = 0; i < 10; i++){
	        	STACKSLOTS.add(EntityDataManager.func_187226_a(EntitySpinner.class, DataSerializers.field_187196_f));
	        }
        }
	}
	
	public void func_70024_g(double x, double y, double z)
    {
		// only accept added velocity during the first 20 ticks
		if (age<=20)
		super.func_70024_g(x, y, z);
    }
	
	public boolean func_70104_M()
    {
        return false;
    }
	
	protected void func_70665_d(DamageSource damageSrc, float damageAmount)
    {
		
    }
	
	public boolean func_70097_a(DamageSource source, float amount)
    {
		return false;
    }
	
	public void func_70030_z() {
		super.func_70030_z();
		if (!field_70170_p.field_72995_K){

			// Slots past the end of stacks are set to the empty stack, so clearing the list also
			// clears the client's view.
			for (int i = 0; i < 10; i++){
				if (stacks.size() > i) this.setStackInSlot(i, stacks.get(i));
				else this.setStackInSlot(i, ItemStack.field_190927_a);
			}
			
			
			this.field_70180_af.func_187227_b(WHEEL_ROTATION_LIMIT, (float) wheelrotationlimit);
		}else{
			// Rebuilds the list from the slots that are not the ItemStack.field_190927_a instance,
			// keeping slot order.
			stacks.clear();
			for (int i = 0; i < 10; i++){
				ItemStack is = this.getStackInSlot(i);
				if (!is.equals(ItemStack.field_190927_a))
					stacks.add(is);
			}
			wheelrotationlimit = this.field_70180_af.func_187225_a(WHEEL_ROTATION_LIMIT);
		}
		// Advances 10 degrees per tick but never past the target. Both sides run this, so the
		// client animates from the synced limit.
		if (wheelrotationlimit > 0 && wheelrotation<wheelrotationlimit){
			wheelrotation=Math.min(wheelrotationlimit, wheelrotation+10);
		}else{
			// The target is reached or unset, so it is zeroed. Only the server pays out, and only
			// when ten items are held.
			wheelrotationlimit=0;
			
			if (stacks.size() >= 10 && !field_70170_p.field_72995_K ){
				ItemStack is = stacks.get((int) Math.floor(stacks.size()*Math.random()));
				int totalLeft = 5;
				// Hands out 5 items in pieces no larger than the func_77976_d value of the chosen
				// stack. A value of 1 gives five single items, and 64 gives one piece of 5. The
				// chosen stack is resized in place, and then the list is cleared.
				for (; is.func_77976_d() < totalLeft;is = is.func_77946_l()){
					totalLeft-=is.func_77976_d();
					is.func_190920_e(is.func_77976_d());
					this.func_70099_a(is, 1);
				}
				is.func_190920_e(totalLeft);
				this.func_70099_a(is, 1);
				stacks.clear();
			}
		}
		this.age++;
	}
	
	protected boolean func_184645_a(EntityPlayer player, EnumHand hand)
    {
    	if (!field_70170_p.field_72995_K){
			if (player.func_70093_af()){
				NBTTagCompound storage = new NBTTagCompound();
				this.func_70014_b(storage);
				ItemStack is = new ItemStack(CommonProxy.spinner);
				is.func_77982_d(new NBTTagCompound());
				is.func_77978_p().func_74782_a("EntityStorage", storage);
				this.func_70099_a(is, 1);
				this.func_70106_y();
				return true;
			}
			// Accepts an item only while fewer than ten are held. A one-item copy is added and,
			// unless func_184812_l_ is true, the held stack is reduced by one and set back as a
			// copy.
			if (this.stacks.size() < 10){
				
				ItemStack held = player.func_184586_b(hand);
				if (!held.func_190926_b()){
					ItemStack newIS = held.func_77946_l();
					newIS.func_190920_e(1);
					if (!player.func_184812_l_())
					{
						held.func_190920_e(held.func_190916_E()-1);
						player.func_184611_a(hand, held.func_77946_l());
					}
					this.stacks.add(newIS);
				}
			}
			// The target is the current rotation plus 360 plus 0 to 9 steps of 36. From 0 with 3
			// steps the target is 468, reached after 47 moves, the last capped at 8. wheelrotation
			// is never reset, so targets keep growing.
			if (this.stacks.size() == 10 && this.wheelrotationlimit <= 0){
				this.wheelrotationlimit = this.wheelrotation+(36*(Math.floor(Math.random()*10))+360);
			}
			
    	}
    	return true;
    }
	
	/**
	 * An index outside 0..9 makes STACKSLOTS.get throw. The catch prints the trace and returns the
	 * empty stack, and setStackInSlot likewise skips such a call.
	 */
	public ItemStack getStackInSlot(int slot){
		try{
		    DataParameter<ItemStack> slotKey = STACKSLOTS.get(slot);
		    return this.field_70180_af.func_187225_a(slotKey);
		}catch (Throwable ex){
			ex.printStackTrace();
			return ItemStack.field_190927_a;
		}
	}
	
	public void setStackInSlot(int slot, ItemStack stack){
		try{
	    	DataParameter<ItemStack> slotKey = STACKSLOTS.get(slot);
	    	this.field_70180_af.func_187227_b(slotKey, stack);
		}catch (Throwable ex){
			ex.printStackTrace();
		}
	}
	
	public boolean func_190631_cK()
    {
        return false;
    }
	
	public boolean func_70648_aU()
    {
		return true;
    }
	
	protected boolean func_70692_ba()
    {
        return false;
    }
	
	public boolean func_70027_ad()
    {
        return false;
    }
	
	public boolean func_184603_cC()
    {
        return false;
    }
	
	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		// Saves the entries that exist as stack0 upward, plus both angles. Loading clears the list
		// and re-adds whichever keys exist, in index order.
		for (int i = 0; i < 10; i++)if (stacks.size() > i){
			compound.func_74782_a("stack"+i, stacks.get(i).serializeNBT());
		}
		compound.func_74780_a("wheelrotationlimit", wheelrotationlimit);
		compound.func_74780_a("wheelrotation", wheelrotation);
	}
	
	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		stacks.clear();
		for (int i = 0; i < 10; i++)if (compound.func_74764_b("stack"+i)){
			stacks.add(new ItemStack(compound.func_74775_l("stack"+i)));
		}
		if (compound.func_74764_b("wheelrotationlimit"))wheelrotationlimit = compound.func_74769_h("wheelrotationlimit");
		if (compound.func_74764_b("wheelrotation"))wheelrotation = compound.func_74769_h("wheelrotation");
	}
	
}
