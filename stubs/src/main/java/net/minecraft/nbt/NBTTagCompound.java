// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/** Named tags. Getters give 0 / "" / an empty tag when the key is missing or of another type. */
public class NBTTagCompound extends NBTBase {
	private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
	/**
	 * Keys keep insertion order here, so the key set, the binary form and the text list them as
	 * added; vanilla's hash map keeps no set order.
	 */
	private final Map<String, NBTBase> tags = new LinkedHashMap<String, NBTBase>();

	public NBTTagCompound() {
	}
	public byte getId() {
		return 10;
	}
	public Set<String> func_150296_c() {
		return tags.keySet();
	}
	public boolean func_74764_b(String p0) {
		return tags.containsKey(p0);
	}
	public boolean hasKey(String key, int type) {
		NBTBase t = tags.get(key);
		return t != null && (t.getId() == type || type == 99 && t instanceof NBTPrimitive);
	}
	public void func_74782_a(String p0, NBTBase p1) {
		if (p1 == null) {
			throw new IllegalArgumentException("Invalid null NBT value with key " + p0);
		}
		tags.put(p0, p1);
	}
	public void func_82580_o(String p0) {
		tags.remove(p0);
	}
	public void setByte(String key, byte value) {
		tags.put(key, new NBTTagByte(value));
	}
	public void func_74757_a(String p0, boolean p1) {
		setByte(p0, (byte) (p1 ? 1 : 0));
	}
	public void func_74768_a(String p0, int p1) {
		tags.put(p0, new NBTTagInt(p1));
	}
	public void func_74772_a(String p0, long p1) {
		tags.put(p0, new NBTTagLong(p1));
	}
	public void func_74780_a(String p0, double p1) {
		tags.put(p0, new NBTTagDouble(p1));
	}
	public void func_74778_a(String p0, String p1) {
		tags.put(p0, new NBTTagString(p1));
	}
	private NBTPrimitive number(String key) {
		NBTBase t = tags.get(key);
		return t instanceof NBTPrimitive ? (NBTPrimitive) t : null;
	}
	public byte getByte(String key) {
		NBTPrimitive n = number(key);
		return n == null ? 0 : n.getByte();
	}
	public boolean func_74767_n(String p0) {
		return getByte(p0) != 0;
	}
	public int func_74762_e(String p0) {
		NBTPrimitive n = number(p0);
		return n == null ? 0 : n.getInt();
	}
	public long func_74763_f(String p0) {
		NBTPrimitive n = number(p0);
		return n == null ? 0L : n.getLong();
	}
	public double func_74769_h(String p0) {
		NBTPrimitive n = number(p0);
		return n == null ? 0.0D : n.getDouble();
	}
	public String func_74779_i(String p0) {
		NBTBase t = tags.get(p0);
		return t instanceof NBTTagString ? ((NBTTagString) t).getString() : "";
	}
	public NBTTagCompound func_74775_l(String p0) {
		NBTBase t = tags.get(p0);
		return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
	}
	// The list under the key if it holds tags of the given type (or nothing yet), else a new empty list.
	public NBTTagList func_150295_c(String p0, int p1) {
		NBTBase t = tags.get(p0);
		if (t instanceof NBTTagList) {
			NBTTagList l = (NBTTagList) t;
			if (l.tagCount() == 0 || l.getTagType() == p1) {
				return l;
			}
		}
		return new NBTTagList();
	}
	public NBTTagCompound copy() {
		NBTTagCompound c = new NBTTagCompound();
		for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
			c.tags.put(e.getKey(), e.getValue().copy());
		}
		return c;
	}
	void write(DataOutput out) throws IOException {
		for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
			out.writeByte(e.getValue().getId());
			out.writeUTF(e.getKey());
			e.getValue().write(out);
		}
		out.writeByte(0);
	}
	/**
	 * Unlike vanilla, which throws past 512 levels of nesting and counts the bytes read against a
	 * limit, this reads any depth and size.
	 */
	static NBTTagCompound readCompound(DataInput in) throws IOException {
		NBTTagCompound c = new NBTTagCompound();
		for (byte id = in.readByte(); id != 0; id = in.readByte()) {
			String key = in.readUTF();
			c.tags.put(key, read(id, in));
		}
		return c;
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, NBTBase> e : tags.entrySet()) {
			if (sb.length() > 1) {
				sb.append(',');
			}
			String k = e.getKey();
			sb.append(SIMPLE_KEY.matcher(k).matches() ? k : quote(k)).append(':').append(e.getValue());
		}
		return sb.append('}').toString();
	}
	public boolean equals(Object o) {
		return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
	}
	public int hashCode() {
		return tags.hashCode();
	}
}
