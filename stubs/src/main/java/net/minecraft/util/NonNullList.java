// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NonNullList<E> extends AbstractList<E> {
	private final List<E> list;
	private final E fill;

	protected NonNullList(List<E> list, E fill) {
		this.list = list;
		this.fill = fill;
	}
	public static <E> NonNullList<E> func_191196_a() {
		return new NonNullList<E>(new ArrayList<E>(), null);
	}
	@SuppressWarnings("unchecked")
	public static <E> NonNullList<E> func_191197_a(int p0, E p1) {
		if (p1 == null) {
			throw new NullPointerException("fill");
		}
		Object[] a = new Object[p0];
		Arrays.fill(a, p1);
		return new NonNullList<E>(Arrays.asList((E[]) a), p1);
	}
	public E get(int i) {
		return list.get(i);
	}
	public E set(int i, E e) {
		if (e == null) {
			throw new NullPointerException("element");
		}
		return list.set(i, e);
	}
	public void add(int i, E e) {
		if (e == null) {
			throw new NullPointerException("element");
		}
		list.add(i, e);
	}
	public E remove(int i) {
		return list.remove(i);
	}
	public int size() {
		return list.size();
	}
	public void clear() {
		if (fill == null) {
			list.clear();
		} else {
			for (int i = 0; i < list.size(); i++) {
				list.set(i, fill);
			}
		}
	}
}
