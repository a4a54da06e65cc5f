// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util;

import com.google.common.util.concurrent.ListenableFuture;

public interface IThreadListener {
	default ListenableFuture<Object> func_152344_a(Runnable p0) {
		return null;
	}
}
