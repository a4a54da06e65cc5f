// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.model;

/** A humanoid model (armour models are of this type); nothing is drawn here. */
public class ModelBiped {
}
