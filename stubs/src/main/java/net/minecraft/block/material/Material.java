// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.block.material;

public class Material {
	public static final Material AIR = new Material(false, true);
	public static final Material GROUND = new Material(true, false);
	public static final Material GRASS = new Material(true, false);
	public static final Material WOOD = new Material(true, false);
	public static final Material field_151576_e = new Material(true, false);
	public static final Material IRON = new Material(true, false);
	public static final Material ANVIL = new Material(true, false);
	public static final Material WATER = new Material(false, true);
	public static final Material LAVA = new Material(false, true);
	public static final Material LEAVES = new Material(true, false);
	public static final Material PLANTS = new Material(false, false);
	public static final Material GOURD = new Material(true, false);
	public static final Material CLOTH = new Material(true, false);
	public static final Material FIRE = new Material(false, true);
	public static final Material SAND = new Material(true, false);
	public static final Material GLASS = new Material(true, false);
	public static final Material ICE = new Material(true, false);
	public static final Material SNOW = new Material(false, true);
	public static final Material CRAFTED_SNOW = new Material(true, false);
	public static final Material CLAY = new Material(true, false);
	public static final Material PORTAL = new Material(false, false);
	public static final Material PISTON = new Material(true, false);

	private final boolean solid;
	private final boolean replaceable;

	/**
	 * Takes the two flags directly, whereas the game's Material takes a map colour and gets
	 * replaceability and other traits from setters and subclasses.
	 */
	public Material(boolean solid, boolean replaceable) {
		this.solid = solid;
		this.replaceable = replaceable;
	}
	public boolean isSolid() {
		return solid;
	}
	public boolean isReplaceable() {
		return replaceable;
	}
}
