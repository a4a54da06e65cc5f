// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.advancements;

import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class Advancement {
	public ResourceLocation func_192067_g() {
		return null;
	}
	public AdvancementRewards func_192072_d() {
		return null;
	}
	public Map<String,Criterion> func_192073_f() {
		return null;
	}
}
