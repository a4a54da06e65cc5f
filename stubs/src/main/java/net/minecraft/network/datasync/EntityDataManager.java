// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.datasync;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.entity.Entity;
import net.minecraft.network.PacketBuffer;

/** An entity's synced values, keyed by parameter id. */
public class EntityDataManager {
	/** Per entity class: the last id handed out for it. */
	private static final Map<Class<? extends Entity>, Integer> LAST_IDS = new HashMap<>();

	private final Entity entity;
	private final TreeMap<Integer, DataEntry<?>> entries = new TreeMap<>();

	public EntityDataManager(Entity entity) {
		this.entity = entity;
	}
	/**
	 * A new key for the class: one past the last id given to the class, or else to its nearest superclass that has
	 * keys, or 0.
	 */
	public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, DataSerializer<T> serializer) {
		int id = 0;
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			Integer last = LAST_IDS.get(c);
			if (last != null) {
				id = last + 1;
				break;
			}
		}
		if (id > 254)
			throw new IllegalArgumentException("Data value id is too big: " + id);
		LAST_IDS.put(clazz, id);
		return new DataParameter<T>(id, serializer);
	}
	public <T> void func_187214_a(DataParameter<T> key, T value) {
		int id = key.func_187155_a();
		if (entries.containsKey(id))
			throw new IllegalArgumentException("Duplicate id value for " + id + " in " + entity.getClass().getName());
		entries.put(id, new DataEntry<T>(key, value));
	}
	public <T> T func_187225_a(DataParameter<T> key) {
		return entry(key).func_187206_b();
	}
	public <T> void func_187227_b(DataParameter<T> key, T value) {
		// Stores without comparing or marking dirty; vanilla sets only a changed value and flags
		// it for sending.
		entry(key).value = value;
	}
	@SuppressWarnings("unchecked")
	private <T> DataEntry<T> entry(DataParameter<T> key) {
		DataEntry<T> entry = (DataEntry<T>) entries.get(key.func_187155_a());
		if (entry == null)
			throw new IllegalArgumentException("Unregistered data parameter " + key.func_187155_a() + " for " + entity.getClass().getName());
		return entry;
	}
	/** Copies of every entry, in id order. */
	public List<EntityDataManager.DataEntry<?>> func_187231_c() {
		// Gives an empty list when there are no entries; vanilla returns null then.
		List<DataEntry<?>> list = new ArrayList<>();
		for (DataEntry<?> e : entries.values())
			list.add(e.copy());
		return list;
	}
	/** Takes over the values of the given entries (entries whose id is not registered here are skipped). */
	@SuppressWarnings("unchecked")
	public void func_187218_a(List<EntityDataManager.DataEntry<?>> list) {
		for (DataEntry<?> in : list) {
			DataEntry<Object> mine = (DataEntry<Object>) entries.get(in.func_187205_a().func_187155_a());
			if (mine != null)
				mine.value = in.func_187206_b();
		}
	}
	/** Every entry as id byte and value, then 255. */
	public void func_187216_a(PacketBuffer buf) throws IOException {
		for (DataEntry<?> e : entries.values())
			e.write(buf);
		buf.writeByte(255);
	}

	public static class DataEntry<T> {
		private final DataParameter<T> key;
		private T value;

		public DataEntry(DataParameter<T> key, T value) {
			this.key = key;
			this.value = value;
		}
		public DataParameter<T> func_187205_a() {
			return key;
		}
		public T func_187206_b() {
			return value;
		}
		DataEntry<T> copy() {
			return new DataEntry<T>(key, key.getSerializer().copyValue(value));
		}
		void write(PacketBuffer buf) throws IOException {
			buf.writeByte(key.func_187155_a());
			key.getSerializer().write(buf, value);
		}
	}
}
