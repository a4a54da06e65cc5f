// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableMap;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
	<T,V> IBlockState func_177226_a(IProperty<T> p0, V p1);
	ImmutableMap<IProperty<?>,Comparable<?>> func_177228_b();
	<T> T func_177229_b(IProperty<T> p0);
	Block func_177230_c();
	Material getMaterial();
}
