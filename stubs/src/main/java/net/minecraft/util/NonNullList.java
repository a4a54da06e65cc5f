// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

import java.util.AbstractList;

public class NonNullList<E> extends AbstractList<E> {
	public E get(int i) {
		return null;
	}
	public int size() {
		return 0;
	}
	public static <E> NonNullList<E> func_191196_a() {
		return null;
	}
	public static <E> NonNullList<E> func_191197_a(int p0, E p1) {
		return null;
	}
}
