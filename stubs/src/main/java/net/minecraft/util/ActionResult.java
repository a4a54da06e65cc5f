// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

public class ActionResult<T> {
	public ActionResult(EnumActionResult p0, T p1) {
	}
	public static <T> ActionResult<T> newResult(EnumActionResult p0, T p1) {
		return null;
	}
}
