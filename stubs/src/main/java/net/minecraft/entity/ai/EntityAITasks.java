// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

/** An entity's behaviours with their priorities. */
public class EntityAITasks {
	/**
	 * A List here, a Set in Minecraft.
	 */
	public final List<EntityAITasks.EntityAITaskEntry> taskEntries = new ArrayList<>();

	public void func_75776_a(int priority, EntityAIBase task) {
		taskEntries.add(new EntityAITaskEntry(priority, task));
	}

	public static class EntityAITaskEntry {
		public final int priority;
		public final EntityAIBase action;

		public EntityAITaskEntry(int priority, EntityAIBase action) {
			this.priority = priority;
			this.action = action;
		}
	}
}
