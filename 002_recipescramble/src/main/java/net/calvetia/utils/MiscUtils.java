package net.calvetia.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MiscUtils {

	/**
	 * Element by element, so two arrays holding the same coordinates are equal.
	 */
	public static boolean areArraysEqual(Integer[] a, Integer[] b) {
		// Null-safe: two null arrays are equal, but a null array and a non-null array are not.
		return Arrays.equals(a, b);
	}

	/**
	 * Set values are copied too, so the copy can be read after the original's lock is released.
	 */
	public static <K, V> Map<K, V> mapCopy(Map<K, V> map) {
		Map<K, V> copy = new HashMap<K, V>();
		for (Map.Entry<K, V> entry : map.entrySet()) {
			V value = entry.getValue();
			if (value instanceof Set) {
				// Only Set values are copied. Other values, including lists and maps, stay shared
				// with the original.
				value = (V) setCopy((Set) value);
			}
			copy.put(entry.getKey(), value);
		}
		return copy;
	}

	/**
	 * A null set gives null.
	 */
	public static <T> Set<T> setCopy(Set<T> set) {
		if (set == null) {
			return null;
		}
		// Shallow: the copy holds the same element objects.
		return new HashSet<T>(set);
	}
}
