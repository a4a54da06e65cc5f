/*
 * A one-slot entity that runs a three-reel game, with the staked items held in ic. A server-side
 * right-click toggles a spin and opens the inventory GUI when starting; when sneaking, it packs
 * the entity into a CommonProxy.slotmachine item instead. Each tick the server advances the reels,
 * settles them onto quarter turns, pays out and writes reels and stake into synced data
 * parameters, which the client copies back. The sided-inventory methods forward to ic.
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

public class EntitySlotMachine extends EntityLiving implements ISidedInventory, IInteractionObject{

	/**
	 * Angles in degrees. roll1 to roll3 are the reels and stay within 0..359. roll climbs in
	 * 18-degree steps until it is no longer below 359.
	 */
	double roll = -1, roll1 = -1, roll2 = -1, roll3 = -1;
	boolean running = false;
	boolean stopped = true;
	int ticksrunning = 0;
	private static final DataParameter<Boolean> RUNNING = EntityDataManager.func_187226_a(EntitySlotMachine.class, DataSerializers.field_187198_h);
	private static final DataParameter<Float> ROLL = EntityDataManager.func_187226_a(EntitySlotMachine.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> ROLL1 = EntityDataManager.func_187226_a(EntitySlotMachine.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> ROLL2 = EntityDataManager.func_187226_a(EntitySlotMachine.class, DataSerializers.field_187193_c);
	private static final DataParameter<Float> ROLL3 = EntityDataManager.func_187226_a(EntitySlotMachine.class, DataSerializers.field_187193_c);
	private static final DataParameter<ItemStack> STAKE = EntityDataManager.func_187226_a(EntitySlotMachine.class, DataSerializers.field_187196_f);
	InventoryBasic ic = new InventoryBasic("Slot Machine", true, 1);
	
	public EntitySlotMachine(World worldIn) {
		super(worldIn);
	}
	
	@Override
	protected void func_70088_a() {
		super.func_70088_a();
		this.field_70180_af.func_187214_a(RUNNING, false);
        this.field_70180_af.func_187214_a(ROLL, 0F);
        this.field_70180_af.func_187214_a(ROLL1, 0F);
        this.field_70180_af.func_187214_a(ROLL2, 0F);
        this.field_70180_af.func_187214_a(ROLL3, 0F);
        this.field_70180_af.func_187214_a(STAKE, ItemStack.field_190927_a);
	}
	
    /**
     * Sneaking stores this entity's NBT under EntityStorage in a new item, hands that item out
     * through func_70099_a and calls func_70106_y. Otherwise a click starts a spin when idle, and
     * a second click ends it; the tick method settles the reels once running is false.
     */
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand)
    {
    	if (!field_70170_p.field_72995_K){
			if (player.func_70093_af()){
				NBTTagCompound storage = new NBTTagCompound();
				this.func_70014_b(storage);
				ItemStack is = new ItemStack(CommonProxy.slotmachine);
				is.func_77982_d(new NBTTagCompound());
				is.func_77978_p().func_74782_a("EntityStorage", storage);
				this.func_70099_a(is, 1);
				this.func_70106_y();
				return true;
			}
			if (!this.running){
				RecipeScramble.proxy.showInventoryGui(player, this);
				this.running = true;
			}else{
				this.running = false;
			}
    	}
    	return true;
    }
	
	@Override
	public void func_70030_z() {
		super.func_70030_z();
		int waittime = 100;
		if (!field_70170_p.field_72995_K){
			// A spin step needs running, a non-empty stake and fewer than 100 spin ticks. Each
			// reel moves at its own rate, so a full 100 ticks turn the reels by 3600, 5200 and
			// 4400 degrees.
			if (this.running && !ic.func_70301_a(0).func_190926_b() && this.ticksrunning < waittime){
				
				if (roll < 359)
				{
					roll += 18;
				}
				roll1 += 36;
				roll1 %= 360;
				roll2 += 52;
				roll2 %= 360;
				roll3+=44;
				roll3%=360;
				this.ticksrunning++;
				this.stopped = false;
			}else{
				// Settles once per spin: either the player stopped it after at least one step,
				// leaving stopped false, or the 100-tick limit was hit. When idle, stopped is true
				// and ticksrunning is 0, so this does not repeat.
				if (((!this.running || this.ticksrunning >= waittime) && (!this.stopped || this.ticksrunning >= waittime))){
					this.ticksrunning = 0;
					roll = 0;
					// Each reel snaps to the nearest multiple of 90 and becomes a position 0..3.
					// For example, 315 / 90 = 3.5 rounds to 4, and 4 % 4 gives position 0.
					int pos1 = (int)Math.round(roll1/90)%4;
					roll1 = pos1*90;
					int pos2 = (int)Math.round(roll2/90)%4;
					roll2 = pos2*90;
					int pos3 = (int)Math.round(roll3/90)%4;
					roll3 = pos3*90;
					this.stopped = true;
					this.running = false;
					ItemStack item = ic.func_70301_a(0);
					// When all three positions differ, a copy of the stake is handed back. When
					// exactly two match, neither branch runs. The slot is cleared below in every
					// case.
					if (pos1 != pos2 && pos1 != pos3 && pos2 != pos3){ //RECOVER
						this.func_70099_a(item.func_77946_l(), 1);
					}
					// A triple match multiplies the stake count by 4, 2, 64 or 8 for positions 0
					// to 3.
					if (pos1 == pos2 && pos2 == pos3){
						int totalLeft = item.func_190916_E();
						if (pos1 == 0) totalLeft*=4;
						if (pos1 == 1) totalLeft*=2;
						if (pos1 == 2) totalLeft*=64;
						if (pos1 == 3) totalLeft*=8;
						ItemStack is;
						// Splits totalLeft into pieces: while the func_77976_d value of the
						// current copy is below what is left, a piece of that size goes out, and
						// the remainder goes out after the loop. With a value of 64 and totalLeft
						// 192, this gives 64, 64 and then 64.
						for (is = item.func_77946_l(); is.func_77976_d() < totalLeft; is = is.func_77946_l()){
							totalLeft-=is.func_77976_d();
							is.func_190920_e(is.func_77976_d());
							this.func_70099_a(is, 1);
						}
						is.func_190920_e(totalLeft);
						this.func_70099_a(is, 1);
					}
					ic.func_70299_a(0, ItemStack.field_190927_a);
				}
			}
			
			// Published every server tick, so clients always render the current angles and stake.
			this.field_70180_af.func_187227_b(RUNNING, this.running);
			this.field_70180_af.func_187227_b(ROLL, (float) roll);
			this.field_70180_af.func_187227_b(ROLL1, (float) roll1);
			this.field_70180_af.func_187227_b(ROLL2, (float) roll2);
			this.field_70180_af.func_187227_b(ROLL3, (float) roll3);
			this.field_70180_af.func_187227_b(STAKE, ic.func_70301_a(0));
		}else{
			this.running = this.field_70180_af.func_187225_a(RUNNING);
			roll = this.field_70180_af.func_187225_a(ROLL);
			roll1 = this.field_70180_af.func_187225_a(ROLL1);
			roll2 = this.field_70180_af.func_187225_a(ROLL2);
			roll3 = this.field_70180_af.func_187225_a(ROLL3);
			ic.func_70299_a(0, this.field_70180_af.func_187225_a(STAKE));
		}
		this.age++;
	}
	
	/**
	 * Not saved to NBT, so it starts again from 0 whenever the entity is created or loaded, which
	 * reopens the 20-tick window below.
	 */
	int age = 0;
	
	public void func_70024_g(double x, double y, double z)
    {
		// only accept added velocity during the first 20 ticks
		if (age<=20) super.func_70024_g(x, y, z);
    }
	
	public boolean func_70104_M()
    {
        return false;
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
	
	/**
	 * Only the stake is saved, under stack0. Angles and running are not saved, so a reloaded
	 * machine starts idle.
	 */
	@Override
	public void func_70014_b(NBTTagCompound compound) {
		super.func_70014_b(compound);
		compound.func_74782_a("stack0", ic.func_70301_a(0).serializeNBT());
	}
	
	@Override
	public void func_70037_a(NBTTagCompound compound) {
		super.func_70037_a(compound);
		// A missing stack0 key leaves the slot unchanged.
		if (compound.func_74764_b("stack0"))ic.func_70299_a(0, new ItemStack(compound.func_74775_l("stack0")));
	}

	/**
	 * Every face exposes the single slot 0, and insertion and extraction are allowed only for that
	 * index.
	 */
	@Override
	public int[] func_180463_a(EnumFacing side) {
		return new int[]{0};
	}

	@Override
	public boolean func_180462_a(int index, ItemStack itemStackIn, EnumFacing direction) {
		return index == 0;
	}

	@Override
	public boolean func_180461_b(int index, ItemStack stack, EnumFacing direction) {
		return index == 0;
	}

	@Override
	public int func_70302_i_() {
		return this.ic.func_70302_i_();
	}

	@Override
	public boolean func_191420_l() {
		return this.ic.func_191420_l();
	}

	@Override
	public ItemStack func_70301_a(int index) {
		return this.ic.func_70301_a(index);
	}

	@Override
	public ItemStack func_70298_a(int index, int count) {
		return this.ic.func_70298_a(index, count);
	}

	@Override
	public ItemStack func_70304_b(int index) {
		return this.ic.func_70304_b(index);
	}

	@Override
	public void func_70299_a(int index, ItemStack stack) {
		this.ic.func_70299_a(index, stack);
	}

	@Override
	public int func_70297_j_() {
		return this.ic.func_70297_j_();
	}

	@Override
	public void func_70296_d() {
		this.ic.func_70296_d();
	}

	@Override
	public boolean func_70300_a(EntityPlayer player) {
		return this.ic.func_70300_a(player);
	}

	@Override
	public void func_174889_b(EntityPlayer player) {
		ic.func_174889_b(player);
	}

	@Override
	public void func_174886_c(EntityPlayer player) {
		ic.func_174886_c(player);
	}

	@Override
	public boolean func_94041_b(int index, ItemStack stack) {
		return this.ic.func_94041_b(index, stack);
	}

	@Override
	public int func_174887_a_(int id) {
		return this.ic.func_174887_a_(id);
	}

	@Override
	public void func_174885_b(int id, int value) {
		this.ic.func_174885_b(id, value);
	}

	@Override
	public int func_174890_g() {
		return this.ic.func_174890_g();
	}

	@Override
	public void func_174888_l() {
		this.ic.func_174888_l();
	}

	/**
	 * The GUI uses ContainerSlotMachine over this entity, and the reported interface ID is
	 * minecraft:hopper.
	 */
	@Override
	public Container func_174876_a(InventoryPlayer playerInventory, EntityPlayer playerIn) {
		return new ContainerSlotMachine(playerInventory, this, playerIn);
	}

	@Override
	public String func_174875_k() {
		return "minecraft:hopper";
	}
	
}
