/*
 * Wraps a recipe so that its matching, ingredients and leftovers come from a substitute recipe,
 * while its output stays that of the wrapped recipe. When PacketDefaultRecipes.defaultRecipes is
 * set, the output comes from the substitute too. Static maps keyed by registry name keep the first
 * recipe seen for each name and the latest substitute for each wrapper; instance methods look the
 * substitute up by the wrapper's own name on every call. On the server, the crafted-stack method
 * func_77572_b may also swap the result for a random craftable item hidden inside the unknown
 * item, and may add random enchantments, with odds read from the mod's settings.
 */
package net.calvetia.recipescramble;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.crafting.IShapedRecipe;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.registries.IForgeRegistryEntry;
import net.calvetia.utils.ReflectionUtils;

public class CustomReusableRecipe extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
	/**
	 * A recipe that is already a wrapper is returned unchanged, recRand is ignored and the maps
	 * are left as they are. A shaped substitute gets the shaped subclass.
	 */
	static CustomReusableRecipe create(IRecipe rec, IRecipe recRand) {
		if (rec instanceof CustomReusableRecipe) {
			return (CustomReusableRecipe) rec;
		}
		if (recRand instanceof IShapedRecipe) {
			return new CustomReusableRecipeShaped(rec, recRand);
		}
		return new CustomReusableRecipe(rec, recRand);
	}

	ItemStack savedIS = null;
	/**
	 * ORIGINAL keeps the first recipe put for each name. REMAPPED and REMAPPED2 map a wrapper's
	 * name to the substitute given to the latest constructor call for that name.
	 */
	public static HashMap<ResourceLocation, IRecipe> ORIGINAL = new HashMap();
	public static HashMap<ResourceLocation, IRecipe> REMAPPED = new HashMap();
	public static HashMap<ResourceLocation, IRecipe> REMAPPED2 = new HashMap();
	IRecipe rec;

	/**
	 * Looked up on each call, so a later wrapper created with the same registry name changes what
	 * every wrapper of that name delegates to.
	 */
	public IRecipe getRemapped() {
		return REMAPPED.get(this.getRegistryName());
	}

	public IRecipe getOriginal() {
		return ORIGINAL.get(this.getRegistryName());
	}

	public static IRecipe getOriginal(ResourceLocation name) {
		return ORIGINAL.get(name);
	}

	protected CustomReusableRecipe(IRecipe rec, IRecipe recRand) {
		this.rec = rec;
		// The wrapper takes rec's registry name, and that name is its key in all three maps.
		this.setRegistryName(rec.getRegistryName());
		// The containsKey checks keep the first recipe stored for a name; recRand is also stored
		// under its own name.
		if (!ORIGINAL.containsKey(rec.getRegistryName()))
			ORIGINAL.put(rec.getRegistryName(), rec);
		if (!ORIGINAL.containsKey(recRand.getRegistryName()))
			ORIGINAL.put(recRand.getRegistryName(), recRand);
		REMAPPED.put(this.getRegistryName(), recRand);
		REMAPPED2.put(this.getRegistryName(), recRand);
	}

	@Override
	public String func_193358_e() {
		return this.rec.func_193358_e();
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
		// Matching uses only the substitute, so the grid must hold the substitute's ingredients
		// even though rec supplies the output.
		return this.getRemapped().func_77569_a(inv, worldIn);
	}

	@Override
	public ItemStack func_77572_b(InventoryCrafting inv) {
		// The output starts from rec. With defaultRecipes set, the substitute's output is used
		// instead, and both random odds below are forced to 0.
		ItemStack ret = this.rec.func_77572_b(inv);
		if (PacketDefaultRecipes.defaultRecipes)
			ret = this.getRemapped().func_77572_b(inv);

		if (FMLCommonHandler.instance().getEffectiveSide().isServer()) {
			double odds = RecipeScramble.settings.get("Settings", "Crafting result randomizes", 0.15d,
					"Odds that a crafting result will randomize.").getDouble(0.15d);
			if (PacketDefaultRecipes.defaultRecipes)
				odds = 0d;
			// With the default 0.15, a draw of 0.10 swaps the result and a draw of 0.20 keeps it.
			if (Math.random() < odds) {
				EventHandler.populateCraftableItems();
				// With 200 craftable stacks, a random value of 0.999 picks index 199.
				ret = EventHandler.craftableItemStacks.get((int) (Math.random() * EventHandler.craftableItemStacks.size()))
						.func_77946_l();
				// The chosen stack is not returned directly; it is serialized under the "real" tag
				// of a fresh unknown item stack.
				ItemStack u = new ItemStack(CommonProxy.unknown);
				u.func_77982_d(new NBTTagCompound());
				u.func_77978_p().func_74782_a("real", ret.serializeNBT());
				ret = u;
			}
			// The book list is filled once, from the sub-items of Items.field_151134_bR for one
			// creative tab, and is reused afterwards.
			if (EventHandler.enchantedBooks.isEmpty()) {
				NonNullList<ItemStack> nnl = NonNullList.func_191196_a();
				Items.field_151134_bR.func_150895_a(CreativeTabs.field_78027_g, nnl);
				EventHandler.enchantedBooks.addAll(nnl);
			}
			// Reflection reads InventoryCrafting's private eventHandler and then the container's
			// private player field. Only workbench and player containers are handled; any other
			// container leaves player null and skips the per-player enchantment.
			if (inv != null) {
				// The crafting player is only reachable through the container's private fields
				Container container = (Container) ReflectionUtils.getPrivateFieldValue(InventoryCrafting.class, inv,
						"eventHandler");
				EntityPlayer player = null;
				if (container instanceof ContainerWorkbench) {
					player = (EntityPlayer) ReflectionUtils.getPrivateFieldValue(ContainerWorkbench.class, container,
							"player");
				} else if (container instanceof ContainerPlayer) {
					player = (EntityPlayer) ReflectionUtils.getPrivateFieldValue(ContainerPlayer.class, container, "player");
				}
				if (player != null && !player.field_70170_p.field_72995_K) {
					String key = player.func_110124_au().toString();
					// Players whose key is in randomenchantMap get one random book's enchantments
					// on every craft, whatever the odds.
					if (EventHandler.randomenchantMap.containsKey(key)) {
						ItemStack book = EventHandler.enchantedBooks
								.get((int) Math.floor(EventHandler.enchantedBooks.size() * Math.random()));
						Map<Enchantment, Integer> map = EnchantmentHelper.func_82781_a(book);
						EnchantmentHelper.func_82782_a(map, ret);
					}
				}
			}
			odds = RecipeScramble.settings.get("Settings", "Random Enchantment Odds", 0.05d,
					"Odds that a crafting result will recieve a random enchantment.").getDouble(0.05d);
			if (PacketDefaultRecipes.defaultRecipes)
				odds = 0d;
			// A result whose item is Items.field_151134_bR always qualifies; any other result
			// qualifies only at the configured odds (default 0.05). The enchantable-only setting
			// then limits this to results where func_77956_u is true. ret may be the unknown item
			// here, so enchantments land on that stack.
			if (ret.func_77973_b() == Items.field_151134_bR || Math.random() < odds) {
				boolean enchantableOnly = RecipeScramble.settings
						.get("Settings", "Random Enchantment on enchantable only", false,
								"Apply random enchantments only on valid items")
						.getBoolean(false);
				if (!enchantableOnly || ret.func_77956_u()) {
					Map<Enchantment, Integer> map = EnchantmentHelper.func_82781_a(
							EventHandler.enchantedBooks.get((int) Math.floor(EventHandler.enchantedBooks.size() * Math.random())));
					EnchantmentHelper.func_82782_a(map, ret);
				}
			}
		}
		return ret;
	}

	@Override
	public boolean func_194133_a(int width, int height) {
		return this.getRemapped().func_194133_a(width, height);
	}

	@Override
	public ItemStack func_77571_b() {
		// Makes the same choice between rec and the substitute as func_77572_b, without the random
		// parts.
		if (PacketDefaultRecipes.defaultRecipes)
			return this.getRemapped().func_77571_b();
		return this.rec.func_77571_b();
	}
}
