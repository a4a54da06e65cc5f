// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
	// Field names are the ones Gson writes when it serialises a ResourceLocation.
	protected final String field_110626_a;
	protected final String field_110625_b;

	public ResourceLocation(String p0) {
		this(namespaceOf(p0), pathOf(p0));
	}
	public ResourceLocation(String p0, String p1) {
		field_110626_a = p0 == null || p0.isEmpty() ? "minecraft" : p0.toLowerCase();
		field_110625_b = p1.toLowerCase();
	}
	private static String namespaceOf(String name) {
		int i = name.indexOf(':');
		return i < 0 ? "minecraft" : name.substring(0, i);
	}
	private static String pathOf(String name) {
		int i = name.indexOf(':');
		return i < 0 ? name : name.substring(i + 1);
	}
	public String func_110623_a() {
		return field_110625_b;
	}
	public String func_110624_b() {
		return field_110626_a;
	}
	public String toString() {
		return field_110626_a + ":" + field_110625_b;
	}
	public boolean equals(Object o) {
		if (!(o instanceof ResourceLocation)) {
			return false;
		}
		ResourceLocation rl = (ResourceLocation) o;
		return field_110626_a.equals(rl.field_110626_a) && field_110625_b.equals(rl.field_110625_b);
	}
	public int hashCode() {
		return 31 * field_110626_a.hashCode() + field_110625_b.hashCode();
	}
	public int compareTo(ResourceLocation o) {
		int i = field_110626_a.compareTo(o.field_110626_a);
		return i != 0 ? i : field_110625_b.compareTo(o.field_110625_b);
	}
}
