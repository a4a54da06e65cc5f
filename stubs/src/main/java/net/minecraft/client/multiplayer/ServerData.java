// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.nbt.NBTTagCompound;

/** A server-list entry: name and address. */
public class ServerData {
	public final String serverName;
	public final String serverIP;

	/**
	 * The LAN flag is dropped here; Minecraft keeps it.
	 */
	public ServerData(String p0, String p1, boolean lan) {
		serverName = p0;
		serverIP = p1;
	}
	public static ServerData func_78837_a(NBTTagCompound p0) {
		return new ServerData(p0.func_74779_i("name"), p0.func_74779_i("ip"), false);
	}
	public NBTTagCompound func_78836_a() {
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74778_a("name", serverName);
		nbt.func_74778_a("ip", serverIP);
		return nbt;
	}
}
