// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

/** Every combination of a block's property values, one state each; the first is the base state. */
public class BlockStateContainer {
	private final Block block;
	private final ImmutableList<IProperty<?>> properties;
	private final ImmutableList<IBlockState> validStates;

	public BlockStateContainer(Block block, IProperty<?>... properties) {
		this.block = block;
		List<IProperty<?>> props = new ArrayList<IProperty<?>>(Arrays.asList(properties));
		// Sorts properties by name like the game's container, but skips the game's checks that
		// property and value names are valid.
		props.sort(Comparator.comparing(IProperty::func_177701_a));
		this.properties = ImmutableList.copyOf(props);
		List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
		combos.add(new LinkedHashMap<IProperty<?>, Comparable<?>>());
		for (IProperty<?> p : props) {
			List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
			for (Map<IProperty<?>, Comparable<?>> m : combos) {
				for (Object v : p.func_177700_c()) {
					Map<IProperty<?>, Comparable<?>> m2 = new LinkedHashMap<IProperty<?>, Comparable<?>>(m);
					m2.put(p, (Comparable<?>) v);
					next.add(m2);
				}
			}
			combos = next;
		}
		ImmutableList.Builder<IBlockState> states = ImmutableList.builder();
		for (Map<IProperty<?>, Comparable<?>> m : combos) {
			states.add(new StateImplementation(ImmutableMap.copyOf(m)));
		}
		validStates = states.build();
	}
	public ImmutableList<IBlockState> func_177619_a() {
		return validStates;
	}
	public IBlockState getBaseState() {
		return validStates.get(0);
	}

	public class StateImplementation implements IBlockState {
		private final ImmutableMap<IProperty<?>, Comparable<?>> values;

		StateImplementation(ImmutableMap<IProperty<?>, Comparable<?>> values) {
			this.values = values;
		}
		/**
		 * Scans every valid state for the one differing only in p0, where the game reads a table
		 * built once per state; the results match.
		 */
		public <T, V> IBlockState func_177226_a(IProperty<T> p0, V p1) {
			if (!values.containsKey(p0)) {
				throw new IllegalArgumentException("Cannot set property " + p0 + " as it does not exist in " + block);
			}
			if (!p0.func_177700_c().contains(p1)) {
				throw new IllegalArgumentException("Cannot set property " + p0 + " to " + p1 + " on " + block);
			}
			for (IBlockState s : validStates) {
				ImmutableMap<IProperty<?>, Comparable<?>> other = s.func_177228_b();
				boolean same = other.get(p0).equals(p1);
				for (IProperty<?> p : properties) {
					same &= p == p0 || other.get(p).equals(values.get(p));
				}
				if (same) {
					return s;
				}
			}
			return this;
		}
		public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() {
			return values;
		}
		@SuppressWarnings("unchecked")
		public <T> T func_177229_b(IProperty<T> p0) {
			if (!values.containsKey(p0)) {
				throw new IllegalArgumentException("Cannot get property " + p0 + " as it does not exist in " + block);
			}
			return (T) values.get(p0);
		}
		public Block func_177230_c() {
			return block;
		}
		public Material getMaterial() {
			return block.getMaterial();
		}
		@SuppressWarnings({ "unchecked", "rawtypes" })
		public String toString() {
			StringBuilder sb = new StringBuilder(String.valueOf(block.getRegistryName()));
			if (!values.isEmpty()) {
				sb.append('[');
				for (Map.Entry<IProperty<?>, Comparable<?>> e : values.entrySet()) {
					if (sb.charAt(sb.length() - 1) != '[') {
						sb.append(',');
					}
					IProperty p = e.getKey();
					sb.append(p.func_177701_a()).append('=').append(p.getName(e.getValue()));
				}
				sb.append(']');
			}
			return sb.toString();
		}
	}
}
