// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.monster;

/** Marks hostile mobs. */
public interface IMob {
}
