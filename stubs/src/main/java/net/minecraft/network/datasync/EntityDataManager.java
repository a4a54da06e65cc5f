// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.datasync;

import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;
import java.io.IOException;

public class EntityDataManager {
	public EntityDataManager(Entity p0) {
	}
	public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> p0, DataSerializer<T> p1) {
		return null;
	}
	public <T> void func_187214_a(DataParameter<T> p0, T p1) { }
	public void func_187216_a(PacketBuffer p0) throws IOException { }
	public void func_187218_a(List<EntityDataManager.DataEntry<?>> p0) { }
	public <T> T func_187225_a(DataParameter<T> p0) {
		return null;
	}
	public <T> void func_187227_b(DataParameter<T> p0, T p1) { }
	public List<EntityDataManager.DataEntry<?>> func_187231_c() {
		return null;
	}

	public static class DataEntry<T> {
		public DataParameter<T> func_187205_a() {
			return null;
		}
		public T func_187206_b() {
			return null;
		}
	}
}
