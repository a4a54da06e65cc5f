// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.datasync;

import java.io.IOException;
import net.minecraft.network.PacketBuffer;

/** How a kind of synced value is written and copied. */
public interface DataSerializer<T> {
	void write(PacketBuffer buf, T value) throws IOException;
	T copyValue(T value);
}
