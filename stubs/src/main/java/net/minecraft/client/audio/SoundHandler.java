// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

/** Plays nothing; keeps the names of the sounds it was asked to play. */
public class SoundHandler {
	public final List<String> played = new ArrayList<>();

	public void play(String sound) {
		played.add(sound);
	}
}
