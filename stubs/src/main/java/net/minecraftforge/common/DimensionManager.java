// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common;

import it.unimi.dsi.fastutil.ints.IntRBTreeSet;
import it.unimi.dsi.fastutil.ints.IntSortedSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.world.DimensionType;
import net.minecraft.world.WorldServer;

/** The registered dimensions (0, -1 and 1, as vanilla) and the loaded world of each. */
public class DimensionManager {
	private static final Map<Integer, DimensionType> DIMENSIONS = new TreeMap<>();
	private static final Map<Integer, WorldServer> WORLDS = new TreeMap<>();

	static {
		registerDimension(0, DimensionType.OVERWORLD);
		registerDimension(-1, DimensionType.NETHER);
		registerDimension(1, DimensionType.THE_END);
	}
	public static void registerDimension(int id, DimensionType type) {
		// A taken id is overwritten; the host throws IllegalArgumentException.
		DIMENSIONS.put(id, type);
	}
	/** For each dimension type, the ids registered with it. */
	public static Map<DimensionType,IntSortedSet> getRegisteredDimensions() {
		Map<DimensionType, IntSortedSet> map = new LinkedHashMap<>();
		for (Map.Entry<Integer, DimensionType> e : DIMENSIONS.entrySet())
			map.computeIfAbsent(e.getValue(), t -> new IntRBTreeSet()).add(e.getKey().intValue());
		return map;
	}
	/** The registered dimension ids. */
	public static Integer[] getStaticDimensionIDs() {
		return DIMENSIONS.keySet().toArray(new Integer[0]);
	}
	public static WorldServer getWorld(int id) {
		return WORLDS.get(id);
	}
	/** Makes the world the loaded world of the dimension (null unloads it). */
	public static void setWorld(int id, WorldServer world) {
		if (world == null)
			WORLDS.remove(id);
		else
			WORLDS.put(id, world);
	}
}
