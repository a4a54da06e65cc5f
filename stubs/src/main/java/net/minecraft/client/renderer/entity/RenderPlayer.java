// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

/** Renders players: posts RenderPlayerEvent.Pre, then (unless it was canceled) RenderPlayerEvent.Post. */
public class RenderPlayer extends Render<AbstractClientPlayer> {
	private static final ResourceLocation SKIN = new ResourceLocation("textures/entity/steve.png");

	public RenderPlayer(RenderManager p0, boolean smallArms) {
		// smallArms is ignored; Minecraft uses the slim-arm model for it.
		super(p0);
	}
	protected ResourceLocation func_110775_a(AbstractClientPlayer p0) {
		return SKIN;
	}
	public void func_76986_a(AbstractClientPlayer p0, double p1, double p2, double p3, float p4, float p5) {
		if (!MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(p0))) {
			MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(p0));
		}
	}
}
