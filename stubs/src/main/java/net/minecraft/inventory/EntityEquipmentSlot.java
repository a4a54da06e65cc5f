// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
	CHEST, HEAD, MAINHAND, OFFHAND;
	public String func_188450_d() {
		return null;
	}
	public int func_188452_c() {
		return 0;
	}
}
