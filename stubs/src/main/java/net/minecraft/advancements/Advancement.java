// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.advancements;

import java.util.Map;
import net.minecraft.util.ResourceLocation;

/** An advancement: its id, its rewards and its criteria by name (see EntityPlayerMP.grantAdvancement). */
public class Advancement {
	private final ResourceLocation id;
	private final AdvancementRewards rewards;
	private final Map<String, Criterion> criteria;

	public Advancement(ResourceLocation id, AdvancementRewards rewards, Map<String, Criterion> criteria) {
		this.id = id;
		this.rewards = rewards;
		this.criteria = criteria;
	}
	public ResourceLocation func_192067_g() {
		return id;
	}
	public AdvancementRewards func_192072_d() {
		return rewards;
	}
	public Map<String,Criterion> func_192073_f() {
		return criteria;
	}
}
