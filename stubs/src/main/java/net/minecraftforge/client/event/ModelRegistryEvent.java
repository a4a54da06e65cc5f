// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted on the client once the items are registered: the time to set item models. */
public class ModelRegistryEvent extends Event {
}
