// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * A mob: behaviours and despawning. Every 32 ticks it asks LivingSpawnEvent.AllowDespawn whether
 * to despawn; by default it despawns when it may (canDespawn, not persistent) and the nearest player is more than
 * 128 blocks away.
 */
public class EntityLiving extends EntityLivingBase {
	public EntityAITasks field_70715_bh = new EntityAITasks();
	private boolean canPickUpLoot;
	private boolean persistenceRequired;

	public EntityLiving(World world) {
		super(world);
	}
	public void func_70624_b(EntityLivingBase target) {
	}
	public void func_98053_h(boolean canPickUpLoot) {
		this.canPickUpLoot = canPickUpLoot;
	}
	public boolean canPickUpLoot() {
		return canPickUpLoot;
	}
	/** What a right-click by the player does; true when it did something. */
	protected boolean func_184645_a(EntityPlayer player, EnumHand hand) {
		return false;
	}
	public boolean processInitialInteract(EntityPlayer player, EnumHand hand) {
		return !isDead && func_184645_a(player, hand);
	}
	protected boolean func_70692_ba() {
		return true;
	}

	public void func_70071_h_() {
		super.func_70071_h_();
		// Minecraft checks every tick and may also despawn idle mobs beyond 32 blocks, while this
		// stub checks every 32 ticks and uses only the 128-block rule.
		if (!field_70170_p.field_72995_K && !isDead && field_70173_aa % 32 == 31)
			despawnCheck();
	}
	private void despawnCheck() {
		if (persistenceRequired)
			return;
		Event.Result result = postAllowDespawn();
		if (result == Event.Result.ALLOW) {
			func_70106_y();
		} else if (result == Event.Result.DEFAULT && func_70692_ba()) {
			EntityPlayer nearest = null;
			for (Entity e : field_70170_p.getLoadedEntities())
				if (e instanceof EntityPlayer && (nearest == null || getDistance(e) < getDistance(nearest)))
					nearest = (EntityPlayer) e;
			if (nearest != null && getDistance(nearest) > 128.0D)
				func_70106_y();
		}
	}
	private Event.Result postAllowDespawn() {
		LivingSpawnEvent.AllowDespawn event = new LivingSpawnEvent.AllowDespawn(this);
		MinecraftForge.EVENT_BUS.post(event);
		return event.getResult();
	}

	public void func_70014_b(NBTTagCompound nbt) {
		super.func_70014_b(nbt);
		nbt.func_74757_a("CanPickUpLoot", canPickUpLoot);
		nbt.func_74757_a("PersistenceRequired", persistenceRequired);
	}
	public void func_70037_a(NBTTagCompound nbt) {
		super.func_70037_a(nbt);
		if (nbt.func_74764_b("CanPickUpLoot"))
			canPickUpLoot = nbt.func_74767_n("CanPickUpLoot");
		if (nbt.func_74764_b("PersistenceRequired"))
			persistenceRequired = nbt.func_74767_n("PersistenceRequired");
	}
}
