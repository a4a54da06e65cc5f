// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
	MAINHAND(0, 0, "mainhand"), OFFHAND(1, 5, "offhand"), FEET(0, 1, "feet"),
	LEGS(1, 2, "legs"), CHEST(2, 3, "chest"), HEAD(3, 4, "head");

	private final int index;
	private final int slotIndex;
	private final String name;

	EntityEquipmentSlot(int index, int slotIndex, String name) {
		this.index = index;
		this.slotIndex = slotIndex;
		this.name = name;
	}
	// Index within its type: hands 0-1, armour 0 (feet) to 3 (head).
	public int getIndex() {
		return index;
	}
	public int func_188452_c() {
		return slotIndex;
	}
	public String func_188450_d() {
		return name;
	}
}
