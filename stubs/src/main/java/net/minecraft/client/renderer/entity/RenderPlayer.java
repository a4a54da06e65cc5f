// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;

public class RenderPlayer extends Render<AbstractClientPlayer> {
	public RenderPlayer(RenderManager p0, boolean p1) {
		super(p0);
	}
}
