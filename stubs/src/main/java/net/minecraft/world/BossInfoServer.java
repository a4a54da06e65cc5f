// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import java.util.Collection;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;

public class BossInfoServer extends BossInfo {
	public BossInfoServer(ITextComponent p0, BossInfo.Color p1, BossInfo.Overlay p2) {
	}
	public Collection<EntityPlayerMP> func_186757_c() {
		return null;
	}
	public void func_186760_a(EntityPlayerMP p0) { }
	public void func_186761_b(EntityPlayerMP p0) { }
}
