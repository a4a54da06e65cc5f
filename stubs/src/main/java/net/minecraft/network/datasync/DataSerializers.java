// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.network.datasync;

import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;

public class DataSerializers {
	public static final DataSerializer<Byte> BYTE = simple((buf, v) -> buf.writeByte(v));
	/**
	 * A fixed four-byte int; vanilla writes a VarInt.
	 */
	public static final DataSerializer<Integer> VARINT = simple((buf, v) -> buf.writeInt(v));
	public static final DataSerializer<String> STRING = simple((buf, v) -> buf.writeString(v));
	public static final DataSerializer<Float> field_187193_c = simple((buf, v) -> buf.writeFloat(v));
	public static final DataSerializer<Boolean> field_187198_h = simple((buf, v) -> buf.writeBoolean(v));
	public static final DataSerializer<ItemStack> field_187196_f = new DataSerializer<ItemStack>() {
		public void write(PacketBuffer buf, ItemStack value) throws java.io.IOException {
			// Vanilla writes item id, count, damage and tag instead of this compound.
			buf.writeCompoundTag(value.func_190926_b() ? null : value.serializeNBT());
		}
		public ItemStack copyValue(ItemStack value) {
			return value.func_77946_l();
		}
	};

	interface Writer<T> {
		void write(PacketBuffer buf, T value);
	}
	/** A serializer for an immutable value type. */
	private static <T> DataSerializer<T> simple(Writer<T> writer) {
		return new DataSerializer<T>() {
			public void write(PacketBuffer buf, T value) {
				writer.write(buf, value);
			}
			public T copyValue(T value) {
				return value;
			}
		};
	}
}
