// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

/** A boss bar on the server and the players who see it. */
public class BossInfoServer extends BossInfo {
	/**
	 * Only a set of players; Minecraft also sends them the bar and its changes.
	 */
	private final Set<EntityPlayerMP> players = new LinkedHashSet<>();

	public BossInfoServer(ITextComponent name, BossInfo.Color color, BossInfo.Overlay overlay) {
		super(name, color, overlay);
	}
	public Collection<EntityPlayerMP> func_186757_c() {
		return Collections.unmodifiableSet(players);
	}
	public void func_186760_a(EntityPlayerMP player) {
		players.add(player);
	}
	public void func_186761_b(EntityPlayerMP player) {
		players.remove(player);
	}
}
