// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.util;

import com.google.common.base.Predicate;
import java.util.List;

public class RecipeMatcher {
	public static <T> int[] findMatches(List<T> p0, List<? extends Predicate<T>> p1) {
		return null;
	}
}
