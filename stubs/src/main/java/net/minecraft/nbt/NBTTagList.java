// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Tags of one type; the type is fixed by the first tag added. */
public class NBTTagList extends NBTBase {
	private final List<NBTBase> tags = new ArrayList<NBTBase>();
	private byte tagType;

	public NBTTagList() {
	}
	public byte getId() {
		return 9;
	}
	public byte getTagType() {
		return tagType;
	}
	public void func_74742_a(NBTBase p0) {
		check(p0);
		tags.add(p0);
	}
	public void func_150304_a(int p0, NBTBase p1) {
		check(p1);
		// An index outside the list throws IndexOutOfBoundsException here; vanilla only logs a
		// warning and leaves the list unchanged.
		tags.set(p0, p1);
	}
	private void check(NBTBase tag) {
		if (tagType == 0) {
			tagType = tag.getId();
		} else if (tagType != tag.getId()) {
			// Vanilla logs a warning and drops a tag of the wrong type instead of throwing.
			throw new IllegalArgumentException("List of type " + tagType + " can't take a tag of type " + tag.getId());
		}
	}
	public int tagCount() {
		return tags.size();
	}
	public NBTTagCompound getCompoundTagAt(int i) {
		NBTBase t = i >= 0 && i < tags.size() ? tags.get(i) : null;
		return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
	}
	public String getStringTagAt(int i) {
		NBTBase t = i >= 0 && i < tags.size() ? tags.get(i) : null;
		return t instanceof NBTTagString ? ((NBTTagString) t).getString() : "";
	}
	public NBTBase copy() {
		NBTTagList l = new NBTTagList();
		l.tagType = tagType;
		for (NBTBase t : tags) {
			l.tags.add(t.copy());
		}
		return l;
	}
	void write(DataOutput out) throws IOException {
		out.writeByte(tagType);
		out.writeInt(tags.size());
		for (NBTBase t : tags) {
			t.write(out);
		}
	}
	static NBTTagList readList(DataInput in) throws IOException {
		NBTTagList l = new NBTTagList();
		l.tagType = in.readByte();
		int n = in.readInt();
		for (int i = 0; i < n; i++) {
			l.tags.add(read(l.tagType, in));
		}
		return l;
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (int i = 0; i < tags.size(); i++) {
			sb.append(i > 0 ? "," : "").append(tags.get(i));
		}
		return sb.append(']').toString();
	}
	public boolean equals(Object o) {
		return o instanceof NBTTagList && ((NBTTagList) o).tagType == tagType && ((NBTTagList) o).tags.equals(tags);
	}
	public int hashCode() {
		return tags.hashCode();
	}
}
