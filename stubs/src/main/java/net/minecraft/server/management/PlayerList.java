// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.server.management;

import java.util.List;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class PlayerList {
	public void func_148539_a(ITextComponent p0) { }
	public void func_148540_a(Packet<?> p0) { }
	public void func_148544_a(ITextComponent p0, boolean p1) { }
	public List<EntityPlayerMP> func_181057_v() {
		return null;
	}
}
