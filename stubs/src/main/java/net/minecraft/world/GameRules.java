// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

public class GameRules {
	public void func_180262_a(String p0, String p1, GameRules.ValueType p2) { }
	public boolean func_82766_b(String p0) {
		return false;
	}

	public static enum ValueType {
		BOOLEAN_VALUE;
	}
}
