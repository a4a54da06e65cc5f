// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.properties;

import com.google.common.collect.ImmutableList;
import java.util.Arrays;
import java.util.Collection;

public class PropertyEnum<T extends Enum<T>> implements IProperty<T> {
	private final String name;
	private final ImmutableList<T> values;

	protected PropertyEnum(String name, Class<T> type) {
		this.name = name;
		values = ImmutableList.copyOf(Arrays.asList(type.getEnumConstants()));
	}
	public static <T extends Enum<T>> PropertyEnum<T> create(String name, Class<T> type) {
		return new PropertyEnum<T>(name, type);
	}
	public Collection<T> func_177700_c() {
		return values;
	}
	public String func_177701_a() {
		return name;
	}
	/**
	 * Lower-cases the constant name; the game's version uses the value's IStringSerializable name
	 * instead.
	 */
	public String getName(T value) {
		return value.name().toLowerCase();
	}
	public String toString() {
		return name + values;
	}
}
