/*
 * Checks incoming entity data updates before applying them. Each incoming entry is matched by id
 * to a local entry, and the runtime classes of their values are compared; on the first mismatch
 * the manager prints the entity class, both value classes and a warning, then drops the whole
 * batch. The constructor seeds six defaults using parameters read reflectively from Entity. init
 * reflectively invokes the entity's entityInit.
 */
package net.calvetia.recipescramble;

import java.io.IOException;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.calvetia.utils.ReflectionUtils;

public class ErrorCheckingEntityDataManager extends EntityDataManager {

	/**
	 * The owning entity, used by init and by the mismatch report.
	 */
	final Entity entityIn;
	
	public ErrorCheckingEntityDataManager(Entity entityIn) {
		super(entityIn);
		this.entityIn = entityIn;
		/**
         * Flags for the Entity bitmask
         */
        this.func_187214_a((DataParameter)ReflectionUtils.getPrivateFieldValue(Entity.class, null, "FLAGS"), Byte.valueOf((byte)0));
        // Each parameter is looked up with a null instance and paired with a default value of the
        // matching type.
        this.func_187214_a((DataParameter)ReflectionUtils.getPrivateFieldValue(Entity.class, null, "AIR"), Integer.valueOf(300));
        this.func_187214_a((DataParameter)ReflectionUtils.getPrivateFieldValue(Entity.class, null, "CUSTOM_NAME_VISIBLE"), Boolean.valueOf(false));
        this.func_187214_a((DataParameter)ReflectionUtils.getPrivateFieldValue(Entity.class, null, "CUSTOM_NAME"), "");
        this.func_187214_a((DataParameter)ReflectionUtils.getPrivateFieldValue(Entity.class, null, "SILENT"), Boolean.valueOf(false));
        this.func_187214_a((DataParameter)ReflectionUtils.getPrivateFieldValue(Entity.class, null, "NO_GRAVITY"), Boolean.valueOf(false));
	}

	/**
	 * Delegates unchanged to the superclass.
	 */
	public void func_187216_a(PacketBuffer buf) throws IOException
    {
		super.func_187216_a(buf);
    }
	
	void init() {
		// The empty Class array selects the no-argument entityInit, reached reflectively on the
		// stored entity.
		ReflectionUtils.invokePrivateMethod(Entity.class, entityIn, "entityInit", new Class[] {});
	}

	public void func_187218_a(List<DataEntry<?>> entriesIn)
    {
		for (DataEntry<?> dataentry : entriesIn)
        {
			// If several local entries share the id, the last one scanned wins.
			DataEntry<?> localEntry = null;
			// An id with no local entry gives null: nothing to compare, and the update skips it.
			for (DataEntry<?> local : this.func_187231_c()) if (local.func_187205_a().func_187155_a() == dataentry.func_187205_a().func_187155_a()) localEntry = local;

            // Classes are compared exactly, so a subclass value also counts as a mismatch.
            // Returning here skips the super call, so no entry of the batch is applied, including
            // ones already checked.
            if (localEntry != null && dataentry.func_187206_b().getClass() != localEntry.func_187206_b().getClass())
            {
            	System.out.println(entityIn.getClass());
            	System.out.println(dataentry.func_187206_b().getClass());
            	System.out.println(localEntry.func_187206_b().getClass());
            	System.out.println("POSSIBLE ILLEGAL MOD MANIPULATION BY OTHER MODS DETECTED!");
            	return;
            }
        }
		// Reached only when every entry matched by class or had no local counterpart.
		super.func_187218_a(entriesIn);
	}
}
