// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world;

import java.io.File;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

/** A server's world of one dimension, keeping its files in saveDir; registered with DimensionManager. */
public class WorldServer extends World implements IThreadListener {
	private final MinecraftServer server;
	private final Teleporter teleporter = new Teleporter(this);

	public WorldServer(MinecraftServer server, int dimension, File saveDir) {
		super(dimension);
		this.server = server;
		this.saveHandler = () -> saveDir;
		DimensionManager.setWorld(dimension, this);
	}
	public MinecraftServer getMinecraftServer() {
		return server;
	}
	public Teleporter func_85176_s() {
		return teleporter;
	}
	/**
	 * One tick: every weather effect and every entity in the world updates
	 * (ticksExisted + 1, func_70071_h_; riders then sit on their mounts); an entity that moved into another chunk
	 * gets EnteringChunk; dead entities are removed.
	 */
	public void tick() {
		for (Entity e : getWeatherEffects()) {
			e.field_70173_aa++;
			e.func_70071_h_();
		}
		weatherEffects.removeIf(e -> e.isDead);
		for (Entity e : getLoadedEntities()) {
			if (e.isDead || !entities.contains(e))
				continue;
			e.field_70173_aa++;
			e.func_70071_h_();
			// Riders update in list order here; the host updates a rider only from its mount's
			// update, after the mount.
			if (e.ridingEntity != null)
				e.updateRidden();
			int cx = (int) Math.floor(e.field_70165_t) >> 4, cz = (int) Math.floor(e.field_70161_v) >> 4;
			if (!e.isDead && (cx != e.chunkCoordX || cz != e.chunkCoordZ)) {
				e.chunkCoordX = cx;
				e.chunkCoordZ = cz;
				func_72863_F().func_186025_d(cx, cz);
				MinecraftForge.EVENT_BUS.post(new EntityEvent.EnteringChunk(e));
			}
		}
		for (Entity e : getLoadedEntities())
			if (e.isDead) {
				e.dismountRidingEntity();
				for (Entity rider : e.getPassengers())
					rider.dismountRidingEntity();
				entities.remove(e);
			}
	}
}
