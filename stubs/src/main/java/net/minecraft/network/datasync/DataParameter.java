// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.datasync;

/** The key of one synced value of an entity: an id and the value's serializer. */
public class DataParameter<T> {
	private final int id;
	private final DataSerializer<T> serializer;

	public DataParameter(int id, DataSerializer<T> serializer) {
		this.id = id;
		this.serializer = serializer;
	}
	public int func_187155_a() {
		return id;
	}
	public DataSerializer<T> getSerializer() {
		return serializer;
	}
	public boolean equals(Object o) {
		return o instanceof DataParameter && ((DataParameter<?>) o).id == id;
	}
	public int hashCode() {
		return id;
	}
	public String toString() {
		return "DataParameter[" + id + "]";
	}
}
