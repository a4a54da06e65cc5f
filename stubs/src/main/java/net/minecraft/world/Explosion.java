// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.ExplosionEvent;

/**
 * An explosion of a size at a point. func_77278_a finds the blocks within the size's radius and the entities within
 * twice the size, posts ExplosionEvent.Detonate, then hurts and pushes those entities (a size changed by the event
 * changes neither); func_77279_a then removes those blocks (if it damages terrain) and lights fires on some of them
 * (if it causes fire).
 */
public class Explosion {
	private final World world;
	private final Entity exploder;
	private final double x;
	private final double y;
	private final double z;
	private float field_77280_f;
	private final boolean causesFire;
	private final boolean damagesTerrain;
	private final Random random = new Random();
	private final List<BlockPos> affectedBlocks = new ArrayList<>();

	public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean causesFire, boolean damagesTerrain) {
		this.world = world;
		this.exploder = exploder;
		this.x = x;
		this.y = y;
		this.z = z;
		this.field_77280_f = size;
		this.causesFire = causesFire;
		this.damagesTerrain = damagesTerrain;
	}
	public float getSize() {
		return field_77280_f;
	}
	public void func_77278_a() {
		// Every block in the radius is taken whatever its resistance; Minecraft casts rays that
		// resistant blocks stop.
		int r = (int) Math.ceil(field_77280_f);
		for (int dx = -r; dx <= r; dx++)
			for (int dy = -r; dy <= r; dy++)
				for (int dz = -r; dz <= r; dz++) {
					BlockPos pos = new BlockPos(x + dx, y + dy, z + dz);
					if (dx * dx + dy * dy + dz * dz <= field_77280_f * field_77280_f)
						affectedBlocks.add(pos);
				}
		double reach = field_77280_f * 2.0D;
		List<Entity> hit = world.func_175674_a(exploder, new AxisAlignedBB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach), null);
		MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, hit));
		for (Entity e : hit) {
			double ex = e.field_70165_t - x, ey = e.field_70163_u + e.func_70047_e() - y, ez = e.field_70161_v - z;
			double dist = Math.sqrt(ex * ex + ey * ey + ez * ez);
			if (reach <= 0 || dist > reach)
				continue;
			double impact = 1.0D - dist / reach;
			// Blocks in between do not lower this, unlike Minecraft's exposure factor.
			e.func_70097_a(new DamageSource("explosion", exploder), (float) ((int) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D)));
			if (dist > 0) {
				e.field_70159_w += ex / dist * impact;
				e.field_70181_x += ey / dist * impact;
				e.field_70179_y += ez / dist * impact;
			}
		}
	}
	/** Applies the explosion to the blocks (particles are not shown here). */
	public void func_77279_a(boolean spawnParticles) {
		if (damagesTerrain)
			for (BlockPos pos : affectedBlocks)
				world.func_175698_g(pos);
		if (causesFire)
			for (BlockPos pos : affectedBlocks)
				if (world.func_175623_d(pos) && !world.func_175623_d(pos.func_177977_b()) && random.nextInt(3) == 0)
					world.func_175656_a(pos, Blocks.field_150480_ab.func_176223_P());
	}
}
