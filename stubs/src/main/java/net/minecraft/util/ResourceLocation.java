// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
	// Gson writes these names, and the mod reads unlocked.json back by them.
	protected final String resourceDomain;
	protected final String resourcePath;

	public ResourceLocation(String p0) {
		this(namespaceOf(p0), pathOf(p0));
	}
	public ResourceLocation(String p0, String p1) {
		// Both parts are lowercased with the default locale, whereas the game uses Locale.ROOT, so
		// under a Turkish default locale the ids can differ.
		resourceDomain = p0 == null || p0.isEmpty() ? "minecraft" : p0.toLowerCase();
		resourcePath = p1.toLowerCase();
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
		return resourcePath;
	}
	public String func_110624_b() {
		return resourceDomain;
	}
	public String toString() {
		return resourceDomain + ":" + resourcePath;
	}
	public boolean equals(Object o) {
		if (!(o instanceof ResourceLocation)) {
			return false;
		}
		ResourceLocation rl = (ResourceLocation) o;
		return resourceDomain.equals(rl.resourceDomain) && resourcePath.equals(rl.resourcePath);
	}
	public int hashCode() {
		return 31 * resourceDomain.hashCode() + resourcePath.hashCode();
	}
	public int compareTo(ResourceLocation o) {
		int i = resourceDomain.compareTo(o.resourceDomain);
		return i != 0 ? i : resourcePath.compareTo(o.resourcePath);
	}
}
