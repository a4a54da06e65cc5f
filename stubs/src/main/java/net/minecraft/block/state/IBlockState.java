// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
	default <T,V> IBlockState func_177226_a(IProperty<T> p0, V p1) {
		return null;
	}
	default ImmutableMap<IProperty<?>,Comparable<?>> func_177228_b() {
		return null;
	}
	default <T> T func_177229_b(IProperty<T> p0) {
		return null;
	}
	default Block func_177230_c() {
		return null;
	}
}
