// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public interface IThreadListener {
	// Runs the task at once; a host with its own task queue overrides this.
	default ListenableFuture<Object> func_152344_a(Runnable p0) {
		p0.run();
		return Futures.<Object>immediateFuture(null);
	}
}
