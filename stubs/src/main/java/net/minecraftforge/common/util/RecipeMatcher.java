// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.util;

import com.google.common.base.Predicate;
import java.util.Arrays;
import java.util.List;

public class RecipeMatcher {
	/**
	 * Pairs every input with a different test it passes: result[i] is the test used for input i,
	 * or null when no such pairing exists (also when the list sizes differ).
	 */
	public static <T> int[] findMatches(List<T> p0, List<? extends Predicate<T>> p1) {
		if (p0.size() != p1.size()) {
			return null;
		}
		int[] inputOfTest = new int[p1.size()];
		Arrays.fill(inputOfTest, -1);
		for (int i = 0; i < p0.size(); i++) {
			if (!assign(i, p0, p1, inputOfTest, new boolean[p1.size()])) {
				return null;
			}
		}
		int[] result = new int[p0.size()];
		for (int t = 0; t < inputOfTest.length; t++) {
			result[inputOfTest[t]] = t;
		}
		return result;
	}
	// Augmenting path: give input i a test, moving earlier inputs to other tests if needed.
	private static <T> boolean assign(int i, List<T> inputs, List<? extends Predicate<T>> tests, int[] inputOfTest, boolean[] seen) {
		for (int t = 0; t < tests.size(); t++) {
			if (!seen[t] && tests.get(t).apply(inputs.get(i))) {
				seen[t] = true;
				if (inputOfTest[t] < 0 || assign(inputOfTest[t], inputs, tests, inputOfTest, seen)) {
					inputOfTest[t] = i;
					return true;
				}
			}
		}
		return false;
	}
}
