// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableList;

public class BlockStateContainer {
	public ImmutableList<IBlockState> func_177619_a() {
		return null;
	}
}
