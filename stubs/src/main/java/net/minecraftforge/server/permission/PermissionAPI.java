// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.server.permission;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/** Answers from the level a node was registered with: OP nodes are granted to operators (op level above 0). */
public class PermissionAPI {
	private static final Map<String, DefaultPermissionLevel> NODES = new HashMap<>();

	public static boolean hasPermission(EntityPlayer p0, String p1) {
		DefaultPermissionLevel level = NODES.get(p1);
		if (level == null)
			return false;
		switch (level) {
		case OP:
			return p0 instanceof EntityPlayerMP && ((EntityPlayerMP) p0).opLevel > 0;
		default:
			return false;
		}
	}
	public static String registerNode(String p0, DefaultPermissionLevel p1, String p2) {
		NODES.put(p0, p1);
		return p0;
	}
}
