// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import java.util.Map;
import java.util.TreeMap;

/** Named rules with string values; boolean rules read "true"/"false". */
public class GameRules {
	private final Map<String, String> values = new TreeMap<>();

	public GameRules() {
		// Only keepInventory is here; Minecraft registers every default rule.
		func_180262_a("keepInventory", "false", ValueType.BOOLEAN_VALUE);
	}
	/** Adds the rule, or sets it when it exists already. */
	public void func_180262_a(String name, String value, GameRules.ValueType type) {
		values.put(name, value);
	}
	public boolean hasRule(String name) {
		return values.containsKey(name);
	}
	public boolean func_82766_b(String name) {
		return "true".equals(values.get(name));
	}

	public static enum ValueType {
		BOOLEAN_VALUE;
	}
}
