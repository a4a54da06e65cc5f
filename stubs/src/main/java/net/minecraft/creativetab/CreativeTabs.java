// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.creativetab;

import java.util.Arrays;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** A creative inventory tab; every tab made joins field_78032_a (CREATIVE_TAB_ARRAY). */
public abstract class CreativeTabs {
	public static CreativeTabs[] field_78032_a = new CreativeTabs[0];
	public static final CreativeTabs field_78030_b = new Icon("buildingBlocks", "brick_block");
	public static final CreativeTabs field_78031_c = new Icon("decorations", "bookshelf");
	public static final CreativeTabs field_78028_d = new Icon("redstone", "redstone");
	public static final CreativeTabs field_78029_e = new Icon("transportation", "golden_rail");
	public static final CreativeTabs field_78026_f = new Icon("misc", "lava_bucket");
	public static final CreativeTabs field_78027_g = new Icon("search", "compass");
	public static final CreativeTabs field_78039_h = new Icon("food", "apple");
	public static final CreativeTabs field_78040_i = new Icon("tools", "iron_axe");
	public static final CreativeTabs field_78037_j = new Icon("combat", "golden_sword");
	public static final CreativeTabs field_78038_k = new Icon("brewing", "potion");
	public static final CreativeTabs field_192395_m = new Icon("hotbar", "bookshelf");
	public static final CreativeTabs field_78036_m = new Icon("inventory", "chest");

	/**
	 * Tabs get indices in declaration order here; Minecraft puts hotbar at 4 and misc at 6.
	 */
	public CreativeTabs(String p0) {
		int index = field_78032_a.length;
		field_78032_a = Arrays.copyOf(field_78032_a, index + 1);
		field_78032_a[index] = this;
	}
	public abstract ItemStack func_78016_d();

	// A vanilla tab: its icon is the registered item of that name (none if that isn't registered).
	private static class Icon extends CreativeTabs {
		private final String icon;

		Icon(String label, String icon) {
			super(label);
			this.icon = icon;
		}
		public ItemStack func_78016_d() {
			return new ItemStack(Item.func_111206_d(icon));
		}
	}
}
