// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai;

/** A behaviour an entity can be given (nothing runs them here). */
public class EntityAIBase {
}
