package net.calvetia.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reaches private host members by their readable name. Outside a development environment the host
 * only has the SRG name, so each lookup tries the given name first and then the SRG name from the
 * table init() fills. Only the given class is searched, never its superclasses.
 */
public class ReflectionUtils {

	/**
	 * A plain HashMap that only init() writes. Before init() runs, lookups try only the given
	 * name.
	 */
	private static final Map<String, String> SRG = new HashMap<String, String>();
	/**
	 * Only found fields are cached, so a missing field is searched again on every call.
	 */
	private static final Map<String, Field> FIELDS = new ConcurrentHashMap<String, Field>();

	public static void init() {
		// Keys use the exact owner class name. Passing a subclass as owner builds a different key
		// and gets no SRG fallback.
		srg("net.minecraft.world.Explosion", "size", "field_77280_f");
		srg("net.minecraft.entity.projectile.EntityThrowable", "thrower", "field_70192_c");
		srg("net.minecraft.entity.EntityAgeable", "BABY", "field_184751_bv");
		srg("net.minecraft.advancements.AdvancementRewards", "recipes", "field_192117_d");
		srg("net.minecraft.client.renderer.ItemRenderer", "equippedProgressMainHand", "field_187469_f");
		srg("net.minecraft.client.renderer.ItemRenderer", "prevEquippedProgressMainHand", "field_187470_g");
		srg("net.minecraft.client.renderer.ItemRenderer", "itemStackMainHand", "field_187467_d");
		srg("net.minecraft.client.gui.inventory.GuiCrafting", "recipeBookGui", "field_192050_x");
		srg("net.minecraft.client.gui.inventory.GuiFurnace", "tileFurnace", "field_147086_v");
		srg("net.minecraft.client.gui.GuiScreen", "buttonList", "field_146292_n");
		srg("net.minecraft.client.gui.recipebook.GuiRecipeBook", "recipeBookPage", "field_193022_s");
		srg("net.minecraft.client.gui.recipebook.GuiRecipeBook", "currentTab", "field_191913_x");
		srg("net.minecraft.client.gui.recipebook.GuiRecipeBook", "recipeTabs", "field_193018_j");
		srg("net.minecraft.client.gui.recipebook.GuiRecipeBook", "stackedContents", "field_193965_u");
		srg("net.minecraft.client.gui.recipebook.GuiRecipeBook", "craftingSlots", "field_193961_o");
		srg("net.minecraft.client.gui.recipebook.GuiRecipeBook", "recipeBook", "field_193964_s");
		srg("net.minecraft.client.gui.recipebook.GuiRecipeBook", "searchBar", "field_193962_q");
		srg("net.minecraft.client.gui.recipebook.GuiButtonRecipeTab", "category", "field_193921_u");
		srg("net.minecraft.inventory.InventoryCrafting", "eventHandler", "field_70465_c");
		srg("net.minecraft.inventory.ContainerWorkbench", "player", "field_192390_i");
		srg("net.minecraft.inventory.ContainerPlayer", "player", "field_82862_h");
		srg("net.minecraft.entity.Entity", "FLAGS", "field_184240_ax");
		srg("net.minecraft.entity.Entity", "AIR", "field_184241_ay");
		srg("net.minecraft.entity.Entity", "CUSTOM_NAME", "field_184242_az");
		srg("net.minecraft.entity.Entity", "CUSTOM_NAME_VISIBLE", "field_184233_aA");
		srg("net.minecraft.entity.Entity", "SILENT", "field_184234_aB");
		srg("net.minecraft.entity.Entity", "NO_GRAVITY", "field_189655_aD");
		srg("net.minecraft.entity.Entity", "dataManager", "field_70180_af");
		// A method entry: invokePrivateMethod reads the same table.
		srg("net.minecraft.entity.Entity", "entityInit", "func_70088_a");
		srg("net.minecraft.item.ItemArmor", "renderIndex", "field_77880_c");
		srg("net.minecraft.item.ItemArmor", "damageReduceAmount", "field_77879_b");
	}

	private static void srg(String owner, String name, String srgName) {
		// A second call for the same owner and name replaces the first SRG name.
		SRG.put(owner + "." + name, srgName);
	}

	/**
	 * Returns the field made accessible, or null if the class declares it under neither name.
	 */
	public static Field getPrivateField(Class<?> owner, String name) {
		// The cache key uses the readable name even when the SRG name matched, so later calls skip
		// both searches.
		String key = owner.getName() + "." + name;
		Field f = FIELDS.get(key);
		if (f == null) {
			f = findField(owner, name);
			if (f == null && SRG.containsKey(key)) {
				f = findField(owner, SRG.get(key));
			}
			if (f != null) {
				f.setAccessible(true);
				FIELDS.put(key, f);
			}
		}
		return f;
	}

	private static Field findField(Class<?> owner, String name) {
		try {
			return owner.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	/**
	 * A null instance reads a static field. A missing field gives null.
	 */
	public static Object getPrivateFieldValue(Class<?> owner, Object instance, String name) {
		Field f = getPrivateField(owner, name);
		if (f == null) {
			return null;
		}
		try {
			// With a null instance and a non-static field, the NullPointerException is caught
			// below and null is returned.
			return f.get(instance);
		} catch (Exception e) {
			Logger.getLogger(ReflectionUtils.class.getName()).log(Level.SEVERE, null, e);
			return null;
		}
	}

	/**
	 * Also writes final instance fields, which an accessible Field allows. Failures are logged
	 * and otherwise ignored.
	 */
	public static void setPrivateFieldValue(Class<?> owner, Object instance, String name, Object value) {
		Field f = getPrivateField(owner, name);
		if (f == null) {
			Logger.getLogger(ReflectionUtils.class.getName()).log(Level.WARNING, "No field " + name + " in " + owner.getName());
			return;
		}
		try {
			// A static final field still refuses the write. The IllegalAccessException goes to the
			// catch and is logged.
			f.set(instance, value);
		} catch (Exception e) {
			Logger.getLogger(ReflectionUtils.class.getName()).log(Level.SEVERE, null, e);
		}
	}

	/**
	 * Invokes the method declared on the given class; an override in the instance's class runs
	 * instead, as with any virtual call. Failures are logged and give null.
	 */
	public static Object invokePrivateMethod(Class<?> owner, Object instance, String name, Class<?>[] paramTypes, Object... args) {
		// Methods are not cached, so each call repeats the lookup. paramTypes must match the
		// declared parameter types exactly.
		String key = owner.getName() + "." + name;
		try {
			Method m;
			try {
				m = owner.getDeclaredMethod(name, paramTypes);
			} catch (NoSuchMethodException e) {
				if (!SRG.containsKey(key)) {
					// Rethrown so the outer catch logs the miss on the readable name.
					throw e;
				}
				m = owner.getDeclaredMethod(SRG.get(key), paramTypes);
			}
			m.setAccessible(true);
			// A null result can mean a void method, a null return value or a logged failure.
			return m.invoke(instance, args);
		} catch (Exception e) {
			Logger.getLogger(ReflectionUtils.class.getName()).log(Level.SEVERE, null, e);
			return null;
		}
	}
}
