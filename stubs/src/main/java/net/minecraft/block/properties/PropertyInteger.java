// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.properties;

import com.google.common.collect.ImmutableList;
import java.util.Collection;

public class PropertyInteger implements IProperty<Integer> {
	private final String name;
	private final ImmutableList<Integer> values;

	/**
	 * There is no range check here; the game rejects a negative min, or a max not above min.
	 */
	protected PropertyInteger(String name, int min, int max) {
		this.name = name;
		ImmutableList.Builder<Integer> b = ImmutableList.builder();
		for (int i = min; i <= max; i++) {
			b.add(i);
		}
		values = b.build();
	}
	public static PropertyInteger create(String name, int min, int max) {
		return new PropertyInteger(name, min, max);
	}
	public Collection<Integer> func_177700_c() {
		return values;
	}
	public String func_177701_a() {
		return name;
	}
	public String getName(Integer value) {
		return value.toString();
	}
	public String toString() {
		return name + values;
	}
}
