// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
	public ResourceLocation(String p0) {
	}
	public ResourceLocation(String p0, String p1) {
	}
	public String func_110623_a() {
		return null;
	}
	public String func_110624_b() {
		return null;
	}
	public String toString() {
		return null;
	}	public int compareTo(ResourceLocation o) {
		return 0;
	}
}
