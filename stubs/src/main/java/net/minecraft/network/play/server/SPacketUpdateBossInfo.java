// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.world.BossInfo;

/** Tells clients to show, update or remove a boss bar. */
public class SPacketUpdateBossInfo implements Packet<Object> {
	public final SPacketUpdateBossInfo.Operation operation;
	public final BossInfo info;

	public SPacketUpdateBossInfo(SPacketUpdateBossInfo.Operation operation, BossInfo info) {
		this.operation = operation;
		this.info = info;
	}

	public static enum Operation {
		/**
		 * The game's enum also has UPDATE_PCT, UPDATE_NAME and UPDATE_STYLE.
		 */
		ADD, REMOVE, UPDATE_PROPERTIES;
	}
}
