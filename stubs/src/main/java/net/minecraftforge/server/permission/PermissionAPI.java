// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.server.permission;

import net.minecraft.entity.player.EntityPlayer;

public class PermissionAPI {
	public static boolean hasPermission(EntityPlayer p0, String p1) {
		return false;
	}
	public static String registerNode(String p0, DefaultPermissionLevel p1, String p2) {
		return null;
	}
}
