// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.nbt.NBTTagCompound;

public class ServerData {
	public ServerData(String p0, String p1, boolean p2) {
	}
	public static ServerData func_78837_a(NBTTagCompound p0) {
		return null;
	}
	public NBTTagCompound func_78836_a() {
		return null;
	}
}
