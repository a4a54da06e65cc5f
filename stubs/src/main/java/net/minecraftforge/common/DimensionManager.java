// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import it.unimi.dsi.fastutil.ints.IntSortedSet;
import java.util.Map;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldServer;

public class DimensionManager {
	public static Map<DimensionType,IntSortedSet> getRegisteredDimensions() {
		return null;
	}
	public static Integer[] getStaticDimensionIDs() {
		return null;
	}
	public static WorldServer getWorld(int p0) {
		return null;
	}
}
