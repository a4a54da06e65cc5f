// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.world.BossInfo;

public class SPacketUpdateBossInfo implements Packet<Object> {
	public SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation p0, BossInfo p1) {
	}

	public static enum Operation {
		REMOVE, UPDATE_PROPERTIES;
	}
}
