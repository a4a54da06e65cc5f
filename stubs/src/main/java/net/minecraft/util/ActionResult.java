// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

public class ActionResult<T> {
	private final EnumActionResult type;
	private final T result;

	public ActionResult(EnumActionResult p0, T p1) {
		type = p0;
		result = p1;
	}
	public static <T> ActionResult<T> newResult(EnumActionResult p0, T p1) {
		return new ActionResult<T>(p0, p1);
	}
	public EnumActionResult getType() {
		return type;
	}
	public T getResult() {
		return result;
	}
}
