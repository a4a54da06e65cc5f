// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.advancements.Advancement;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.RecipeBookServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AdvancementEvent;

/**
 * A player on the server: its op level (0-4), everything it was sent (received), its recipe book and the
 * advancements it has. When it dies it gets up again at once where it fell, with full health.
 */
public class EntityPlayerMP extends EntityPlayer {
	public final MinecraftServer server;
	public int opLevel;
	public final List<ITextComponent> received = new ArrayList<>();
	private final RecipeBookServer recipeBook = new RecipeBookServer();
	private final Set<ResourceLocation> advancements = new HashSet<>();

	public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
		super(world, name);
		this.server = server;
	}
	public RecipeBookServer func_192037_E() {
		return recipeBook;
	}
	/**
	 * Only recorded; Minecraft sends it to the client as a chat packet.
	 */
	public void func_145747_a(ITextComponent message) {
		received.add(message);
	}
	public MinecraftServer func_184102_h() {
		return server;
	}
	/**
	 * Completes the advancement (once): its rewards are given (recipes unlocked), then AdvancementEvent is posted.
	 * False when the player had it already.
	 */
	public boolean grantAdvancement(Advancement advancement) {
		if (!advancements.add(advancement.func_192067_g()))
			return false;
		advancement.func_192072_d().apply(this);
		MinecraftForge.EVENT_BUS.post(new AdvancementEvent(this, advancement));
		return true;
	}
	public void onDeath(DamageSource source) {
		super.onDeath(source);
		if (dead)
			respawn();
	}
	private void respawn() {
		dead = false;
		deathTime = 0;
		extinguish();
		field_70159_w = field_70181_x = field_70179_y = 0;
		func_70606_j(func_110138_aP());
	}
}
