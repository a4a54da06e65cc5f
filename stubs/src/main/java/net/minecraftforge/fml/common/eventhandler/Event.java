// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
	private boolean canceled;
	private Event.Result result = Event.Result.DEFAULT;

	/** Overridden to return true by the event types that Forge lets a handler cancel. */
	public boolean isCancelable() {
		return false;
	}
	public boolean isCanceled() {
		return canceled;
	}
	public void setCanceled(boolean p0) {
		if (!isCancelable())
			throw new UnsupportedOperationException("Attempted to cancel a non-cancelable event of type " + getClass().getName());
		canceled = p0;
	}
	public Event.Result getResult() {
		return result;
	}
	public void setResult(Event.Result p0) {
		result = p0;
	}

	public static enum Result {
		DENY, DEFAULT, ALLOW;
	}
}
