// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.relauncher.Side;

/** The players on the server. Packets sent to all are kept in sentPackets (there is no connection to send them on). */
public class PlayerList {
	private final MinecraftServer server;
	private final List<EntityPlayerMP> players = new ArrayList<>();
	public final List<Packet<?>> sentPackets = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}
	/** A player joins: it is added to the list and to its world, then PlayerLoggedInEvent is posted. */
	public void login(EntityPlayerMP player) {
		Side before = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
		try {
			players.add(player);
			player.field_70170_p.func_72838_d(player);
			MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(before);
		}
	}
	/** Sends a chat message to every player and the console. */
	public void func_148539_a(ITextComponent p0) {
		func_148544_a(p0, true);
	}
	public void func_148540_a(Packet<?> p0) {
		sentPackets.add(p0);
	}
	public void func_148544_a(ITextComponent p0, boolean p1) {
		// p1 is ignored; the game uses it to send the message as system rather than chat.
		server.func_145747_a(p0);
		for (EntityPlayerMP player : players)
			player.func_145747_a(p0);
	}
	public List<EntityPlayerMP> func_181057_v() {
		return players;
	}
}
