// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

/** A change to an attribute's value that an item or effect brings (operation 0 adds the amount). */
public class AttributeModifier {
	private final UUID id;
	private final String name;
	private final double amount;
	private final int operation;

	/**
	 * Minecraft rejects operations outside 0-2; this stub does not.
	 */
	public AttributeModifier(UUID id, String name, double amount, int operation) {
		this.id = id;
		this.name = name;
		this.amount = amount;
		this.operation = operation;
	}
	public UUID func_111167_a() {
		return id;
	}
	public double func_111164_d() {
		return amount;
	}
	public int getOperation() {
		return operation;
	}
	public String toString() {
		return "AttributeModifier{amount=" + amount + ", operation=" + operation + ", name='" + name + "', id=" + id + "}";
	}
}
