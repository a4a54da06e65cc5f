// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.nbt;

import java.util.Set;

public class NBTTagCompound extends NBTBase {
	public NBTTagCompound() {
	}
	public NBTTagList func_150295_c(String p0, int p1) {
		return null;
	}
	public Set<String> func_150296_c() {
		return null;
	}
	public void func_74757_a(String p0, boolean p1) { }
	public int func_74762_e(String p0) {
		return 0;
	}
	public long func_74763_f(String p0) {
		return 0L;
	}
	public boolean func_74764_b(String p0) {
		return false;
	}
	public boolean func_74767_n(String p0) {
		return false;
	}
	public void func_74768_a(String p0, int p1) { }
	public double func_74769_h(String p0) {
		return 0.0D;
	}
	public void func_74772_a(String p0, long p1) { }
	public NBTTagCompound func_74775_l(String p0) {
		return null;
	}
	public void func_74778_a(String p0, String p1) { }
	public String func_74779_i(String p0) {
		return null;
	}
	public void func_74780_a(String p0, double p1) { }
	public void func_74782_a(String p0, NBTBase p1) { }
	public void func_82580_o(String p0) { }
}
