/*
 * Server-side event subscriber for the "recipescramble" mod that holds Forge-injected references
 * to the mod's items, eggs and blocks. register adds three entities that also spawn in dungeons, a
 * GUI handler and a tile entity. Recipes are unlocked and locked per player through the server
 * recipe book, with a bulk call followed by per-recipe calls. unlockRandom gives a player one
 * recipe they lack, using the recipe sets kept in EventHandler.
 */
package net.calvetia.recipescramble;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.server.management.PlayerList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.DungeonHooks;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import scala.actors.threadpool.Arrays;

@Mod.EventBusSubscriber(value = Side.SERVER, modid = "recipescramble")
public class CommonProxy 
{
	/**
	 * Forge fills these holders after registration, so they are null before then.
	 */
	@GameRegistry.ObjectHolder("recipescramble:scroll")
	public static ItemScroll itemScroll;
	
	@GameRegistry.ObjectHolder("recipescramble:spinner")
	public static SpawnEgg spinner;
	
	@GameRegistry.ObjectHolder("recipescramble:masked")
	public static ItemMasked masked;
	
	@GameRegistry.ObjectHolder("recipescramble:bustersword")
	public static ItemBuster bustersword;
	
	@GameRegistry.ObjectHolder("recipescramble:greatsword")
	public static ItemGreatsword greatsword;
	
	@GameRegistry.ObjectHolder("recipescramble:trident")
	public static ItemTrident trident;
	
	@GameRegistry.ObjectHolder("recipescramble:vending")
	public static SpawnEgg vending;
	
	@GameRegistry.ObjectHolder("recipescramble:slotmachine")
	public static SpawnEgg slotmachine;
	
	@GameRegistry.ObjectHolder("recipescramble:fakeconcretepowder")
	public static FakeConcretePowder fakeconcretepowder;
	
	@GameRegistry.ObjectHolder("recipescramble:energyweapon")
	public static ItemEnergyWeapon energyweapon;
	
	@GameRegistry.ObjectHolder("recipescramble:kiritosword")
	public static ItemKiritoSword kiritosword;
	
	@GameRegistry.ObjectHolder("recipescramble:alterfire")
	public static BlockAlterFire alterfire;
	
	public void register() {
		// Network ids 0, 1 and 2 must stay distinct within the mod; each entity gets tracking
		// range 80, update frequency 1 and velocity updates.
		EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntitySpinner"), EntitySpinner.class , "EntitySpinner" , 0, RecipeScramble.instance, 80, 1, true);	
		// Each entity is added to the dungeon spawner pool with weight 40.
		DungeonHooks.addDungeonMob( new ResourceLocation( "recipescramble:EntitySpinner" ), 40 );
		
		EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntityVendingMachine"), EntityVendingMachine.class , "EntityVendingMachine" , 1, RecipeScramble.instance, 80, 1, true);	
		DungeonHooks.addDungeonMob( new ResourceLocation( "recipescramble:EntityVendingMachine" ), 40 );
		
		EntityRegistry.registerModEntity(new ResourceLocation("recipescramble:EntitySlotMachine"), EntitySlotMachine.class , "EntitySlotMachine" , 2, RecipeScramble.instance, 80, 1, true);	
		DungeonHooks.addDungeonMob( new ResourceLocation( "recipescramble:EntitySlotMachine" ), 40 );
		
		// Ties openGui calls for this mod, such as showInventoryGui, to GuiHandler.
		NetworkRegistry.INSTANCE.registerGuiHandler("recipescramble", new GuiHandler());
		
		GameRegistry.registerTileEntity(TileEntityAlterFire.class, new ResourceLocation("recipescramble","teAlterFire"));
		
		// Prints a separator line and the key found for the tile entity class, to the console.
		System.out.println("=============================================");
		System.out.println(TileEntity.func_190559_a(TileEntityAlterFire.class));
	}
	
	/**
	 * Runs only on the effective server side. It makes a bulk recipe-book call for the whole list,
	 * then per-recipe unlocks, then a final recipe-book call for the player.
	 */
	void unlockRecipes(EntityPlayer player, List<IRecipe> list)
	{
		if(FMLCommonHandler.instance().getEffectiveSide().isServer())
		{
			if(player instanceof EntityPlayerMP)
				((EntityPlayerMP)player).func_192037_E().func_193835_a(list, (EntityPlayerMP)player); //Bulk
			
			// Goes through RecipeScramble.proxy rather than this, so a proxy subclass's
			// unlockRecipe is the one that runs.
			list.forEach(rec -> RecipeScramble.proxy.unlockRecipe(player, rec));
			
			if(player instanceof EntityPlayerMP)
				((EntityPlayerMP)player).func_192037_E().func_192826_c((EntityPlayerMP)player);
		}
	}
	
	void unlockRecipe(EntityPlayer player, IRecipe recipe)
	{
		// Adds the recipe only if the book does not already hold it.
		if( !((EntityPlayerMP)player).func_192037_E().func_193830_f(recipe) )
		{	
			((EntityPlayerMP)player).func_192037_E().func_194073_a(recipe); 
		}
	}
	
	void lockRecipes(EntityPlayer player, List<IRecipe> list)
	{
		if(FMLCommonHandler.instance().getEffectiveSide().isServer())
        {
			if(player instanceof EntityPlayerMP)
				((EntityPlayerMP)player).func_192037_E().func_193834_b(list, (EntityPlayerMP)player); //Bulk
			
			// Calls lockRecipe on this object directly, unlike the unlock path.
			list.forEach(rec -> lockRecipe(player, rec));
        }
	}
	
	/**
	 * Returns null on this side.
	 */
	public EntityPlayer getPlayer()
	{
		return null;
	}
	
	void lockRecipe(EntityPlayer player, IRecipe recipe)
	{
		// Removes the recipe only if the book already holds it.
		if(((EntityPlayerMP)player).func_192037_E().func_193830_f(recipe))
		{
			((EntityPlayerMP)player).func_192037_E().func_193831_b(recipe);
		}
	}

	ItemStack unlockRandom(EntityPlayer playerIn)
	{
		// Candidates are all recipes less this player's unlocked set, keyed by UUID string.
		// Example: 10 recipes with 7 unlocked leave 3, so the index is 0 to 2.
		List<ResourceLocation> diff = new ArrayList<>(Sets.difference(EventHandler.ALLRECIPES,EventHandler.unlocked.get(playerIn.func_110124_au().toString())));
		
		if(diff.size() > 0) {
		
			ResourceLocation reward = diff.get((int) Math.floor(diff.size() * Math.random()));
			
			// Recorded before the recipe-book unlock so the same recipe is not drawn again.
			EventHandler.unlocked.get(playerIn.func_110124_au().toString()).add(reward);
			
			IRecipe recipe = ForgeRegistries.RECIPES.getValue(reward);
	        
			unlockRecipes(playerIn, Arrays.asList(new IRecipe[]{recipe}) );
			
			return recipe.func_77571_b();
		}
		
		// Null means the player already has every recipe.
		return null;
	
	}
	
	public void showInventoryGui(EntityPlayer player, EntitySlotMachine slotMachine) 
	{
		// Opens GUI id 0, passing the slot machine's entity id as the x argument, with y and z
		// zero.
		player.openGui(RecipeScramble.instance, 0, player.field_70170_p, slotMachine.func_145782_y(), 0, 0);
	}
	
	public PlayerList getPlayerList()
	{
		return FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al();
	}
}
