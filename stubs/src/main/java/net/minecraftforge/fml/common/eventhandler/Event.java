// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
	public boolean isCancelable() {
		return false;
	}
	public void setCanceled(boolean p0) { }
	public void setResult(Event.Result p0) { }

	public static enum Result {
		DENY;
	}
}
