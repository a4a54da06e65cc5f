/*
 * Defines a wood-material sword with random effects. Melee hits and right-clicks on an entity
 * share func_77644_a, which on the server rolls a chain of chances to pick one effect and then
 * damages the stack by 1. Using the item in air spawns an EntityWabbajack along the player's look
 * vector and stores a cooldown of 20 in the stack's NBT. func_77663_a counts that cooldown down by
 * one per call. hitEntity builds a radius-2 explosion at a ray-trace hit point from the world,
 * source entity and hit that its caller supplies.
 */
package net.calvetia.recipescramble;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemWabbajack extends ItemSword{
	public ItemWabbajack(){
		super(Item.ToolMaterial.WOOD);
        super.setRegistryName("recipescramble", "wabbajack");
        super.func_77655_b("wabbajack");
        super.func_77637_a(CommonProxy.ctRecipeScramble);
	}
	
	@SideOnly(Side.CLIENT)
	public void initModel(){
		ModelLoader.setCustomModelResourceLocation(this, 0, new ModelResourceLocation(getRegistryName(), "inventory"));
	}
	
	public void hitEntity(World world, EntityLivingBase player, RayTraceResult result, ItemStack orig){
		// Fire and block destruction are rolled separately, so both happen on about 0.06% of calls
		// (0.025 × 0.025).
		Explosion exp = new Explosion(
					world,
					player,
					result.field_72307_f.field_72450_a,
					result.field_72307_f.field_72448_b,
					result.field_72307_f.field_72449_c,
					2,
					Math.random() < 0.025, // 2.5% chance of fire
					Math.random() < 0.025 // 2.5% chance of block destruction
				);
		// The explosion itself runs only when field_72995_K is false, while the particle call
		// below runs on both sides.
		if(!world.field_72995_K)
			exp.func_77278_a();
		exp.func_77279_a(true); // invoke particles
		// A null orig skips the durability loss.
		if(orig != null && !world.field_72995_K)
			orig.func_77972_a(1, player);
	}
	
	public void func_77663_a(ItemStack stack, World worldIn, Entity entityIn, int itemSlot, boolean isSelected){
		super.func_77663_a(stack, worldIn, entityIn, itemSlot, isSelected);
		if(!worldIn.field_72995_K){
			if(!stack.func_77942_o())
				stack.func_77982_d(new NBTTagCompound());
			// A missing key counts as 0 and the value never goes below 0. After a throw sets 20,
			// the item is ready again after 20 calls.
			int cooldown = 0;
			if(stack.func_77978_p().func_74764_b("cooldown"))
				cooldown = stack.func_77978_p().func_74762_e("cooldown");
			if(cooldown > 0)
				cooldown--;
			stack.func_77978_p().func_74768_a("cooldown", cooldown);
		}
	}
	
	public boolean func_77644_a(ItemStack stack, EntityLivingBase entity, EntityLivingBase player){
		// A null stack falls back to the main-hand stack. Any Throwable from that lookup is
		// ignored, and the null check below then ends the call with false.
		if(stack == null)
			try{
				stack = player.func_184586_b(EnumHand.MAIN_HAND);
			}
			catch(Throwable e){}
		if(stack == null)
			return false;
		if(!player.field_70170_p.field_72995_K){
			// Each branch draws a fresh Math.random(), so the real odds cascade. That gives 25%
			// half-health damage, 7.5% negative damage (0.75 × 0.10), about 3.4% chicken, 9.6%
			// lightning, 13.6% fire, 4.1% cheese and 1.8% jockeys. The remaining 35% or so fall
			// through to the plain 2 damage.
			if(Math.random() < 0.25){ // damage the mob by half its max health
				entity.func_70097_a(DamageSource.func_76358_a(player), entity.func_110138_aP() / 2f);
			}
			else if(Math.random() < 0.10){ // negative damage: heal the mob by half its max health
				entity.func_70097_a(DamageSource.func_76358_a(player), entity.func_110138_aP() / -2f);
			}
			else if(Math.random() < 0.05){ // transform the mob into a chicken
				EntityChicken chicken = new EntityChicken(entity.field_70170_p);
				// The chicken takes the mob's position before the mob is removed and the chicken
				// is spawned.
				chicken.func_70107_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
				entity.func_70106_y();
				entity.field_70170_p.func_72838_d(chicken);
				chicken.func_70604_c(player);
			}
			else if(Math.random() < 0.15){ // strike the mob with lightning
				EntityLightningBolt new_lightning = new EntityLightningBolt(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, false);
				entity.field_70170_p.func_72942_c(new_lightning);
			}
			else if(Math.random() < 0.25){ // set mob on fire and take damage
				entity.func_70015_d(4);
				entity.func_70097_a(DamageSource.func_76358_a(player), 2f);
			}
			else if(Math.random() < 0.1){ // turn mob into cheese
				// The bound is re-rolled on every check, so between 10 and 20 items drop. Any i
				// below 10 always passes, and each later i passes only when the fresh roll exceeds
				// (i − 10)/10; for example, i = 15 needs a roll above 0.5.
				for(int i = 0; i < (10 + Math.random() * 10); i++){
					EntityItem ei = new EntityItem(
						player.field_70170_p, 
						entity.field_70165_t + (Math.random() - 0.5),
						entity.field_70163_u + Math.random(),
						entity.field_70161_v + (Math.random() - 0.5),
						new ItemStack(CommonProxy.cheese)
					);
					// Each drop gets a random horizontal push between −0.25 and 0.25 on both axes
					// and an upward push of up to 0.5.
					ei.field_70159_w = (Math.random() - 0.5) / 2.0;
					ei.field_70179_y = (Math.random() - 0.5) / 2.0;
					ei.field_70181_x = Math.random() / 2.0;
					ei.func_174869_p(); // default pickup delay
					player.field_70170_p.func_72838_d(ei);
				}
				entity.func_70106_y();
			}
			else if(Math.random() < 0.05){ // replace the mob with zombie chicken jockeys
				// This lightning passes true, where the earlier lightning branch passes false.
				EntityLightningBolt new_lightning = new EntityLightningBolt(entity.field_70170_p, entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, true);
				entity.field_70170_p.func_72942_c(new_lightning);
				// spawn 5 jockeys
				for(int i = 0; i < 5; i++){
					EntityZombie ez = new EntityZombie(entity.field_70170_p);
					// Each zombie sits 0.98 above the mob, level with its chicken, which gets a
					// random x and z offset of up to 0.5 either way.
					ez.func_70107_b(entity.field_70165_t, entity.field_70163_u + 0.98, entity.field_70161_v);
					ez.func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(Items.field_151040_l));
					ez.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(Items.field_151161_ac));
					entity.field_70170_p.func_72838_d(ez);
					ez.func_82227_f(true);
					// chicken jockey
					EntityChicken ec = new EntityChicken(entity.field_70170_p);
					ec.func_70107_b(entity.field_70165_t + Math.random() - 0.5, entity.field_70163_u + 0.98, entity.field_70161_v + Math.random() - 0.5);
					entity.field_70170_p.func_72838_d(ec);
					ez.func_184205_a(ec, true);
					ez.func_70604_c(player);
					ez.func_70624_b(player);
				}
				// The original mob is removed only after all five pairs are spawned.
				entity.func_70106_y();
			}
			else{ // otherwise deal 2 damage
				entity.func_70097_a(DamageSource.func_76358_a(player), 2f);
			}
			// One point of durability is taken per hit on the server, whichever effect was picked,
			// including the branches that remove the mob.
			stack.func_77972_a(1, player);
		}
		// True is also returned on the client once a stack was found.
		return true;
	}
	
	public boolean func_111207_a(ItemStack stack, EntityPlayer playerIn, EntityLivingBase target, EnumHand hand){
		// Swings the hand and sends right-clicks on an entity through the same random-effect roll
		// as a melee hit.
		playerIn.func_184609_a(hand);
		return this.func_77644_a(stack, target, playerIn);
	}
	
	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand handIn){
		if(!world.field_72995_K){
			ItemStack stack = player.func_184586_b(handIn);
			if(!stack.func_77942_o())
				stack.func_77982_d(new NBTTagCompound());
			int cooldown = 0;
			if(stack.func_77978_p().func_74764_b("cooldown"))
				cooldown = stack.func_77978_p().func_74762_e("cooldown");
			// Only a zero cooldown allows a throw. Client calls and blocked throws just return the
			// parent's result.
			if(cooldown == 0){
				EntityWabbajack ew = new EntityWabbajack(world);
				ew.setThrower(player);
				// The projectile starts one block along the normalised look vector from the
				// player's eye height.
				Vec3d look = player.func_70040_Z().func_72432_b();
				ew.func_70107_b(
					player.field_70165_t + look.field_72450_a, 
					player.field_70163_u + player.func_70047_e() + look.field_72448_b, 
					player.field_70161_v + look.field_72449_c
				);
				ew.func_184538_a(player, player.field_70125_A, player.field_70177_z, 1.0F, 2.0F, 0.01f);
				world.func_72838_d(ew);
				// Setting 20 here starts the countdown that func_77663_a runs down.
				stack.func_77978_p().func_74768_a("cooldown", 20);
			}
		}
		return super.func_77659_a(world, player, handIn);
	}
}
