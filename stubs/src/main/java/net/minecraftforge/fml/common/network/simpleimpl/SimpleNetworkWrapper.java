// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.lang.reflect.Constructor;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel: a message is written with toBytes into a real ByteBuf behind its discriminator byte; the
 * receiving side reads the discriminator, makes a new message, fills it with fromBytes and calls the handler
 * registered for that side, on a client with the client's proxies. Only one client can exist here (the one Minecraft.func_71410_x() returns);
 * without it, messages to players are encoded and dropped.
 */
public class SimpleNetworkWrapper {
	private final String name;
	private final Map<Class<?>, Integer> discriminators = new HashMap<>();
	private final Map<Side, Map<Integer, Registration>> handlers = new EnumMap<>(Side.class);

	public SimpleNetworkWrapper(String name) {
		this.name = name;
	}
	public <REQ,REPLY> void registerMessage(Class<? extends IMessageHandler<REQ,REPLY>> p0, Class<REQ> p1, int p2, Side p3) {
		discriminators.put(p1, p2);
		handlers.computeIfAbsent(p3, s -> new HashMap<>()).put(p2, new Registration(newInstance(p0), p1));
	}
	/**
	 * The player is ignored; the local client, if any, gets it.
	 */
	public void sendTo(IMessage p0, EntityPlayerMP p1) {
		ByteBuf bytes = encode(p0);
		if (Minecraft.func_71410_x() != null)
			receive(bytes, Side.CLIENT);
	}
	public void sendToAll(IMessage p0) {
		ByteBuf bytes = encode(p0);
		if (Minecraft.func_71410_x() != null)
			receive(bytes, Side.CLIENT);
	}

	private ByteBuf encode(IMessage message) {
		Integer id = discriminators.get(message.getClass());
		if (id == null)
			throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on channel " + name);
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(id);
		message.toBytes(buf);
		return buf;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void receive(ByteBuf buf, Side side) {
		int id = buf.readUnsignedByte();
		Registration r = handlers.getOrDefault(side, new HashMap<>()).get(id);
		if (r == null)
			throw new IllegalStateException("No " + side + " handler for message " + id + " on channel " + name);
		Side before = FMLCommonHandler.instance().setEffectiveSide(side);
		try {
			IMessage message = (IMessage) newInstance(r.messageType);
			message.fromBytes(buf);
			// Runs on the calling thread and drops any reply; Forge handles on a network thread
			// and sends a non-null reply back.
			if (side == Side.CLIENT)
				Loader.instance().runAsClient(() -> ((IMessageHandler) r.handler).onMessage(message, new MessageContext(side)));
			else
				((IMessageHandler) r.handler).onMessage(message, new MessageContext(side));
		} finally {
			FMLCommonHandler.instance().setEffectiveSide(before);
		}
	}

	private static <T> T newInstance(Class<T> type) {
		try {
			Constructor<T> c = type.getDeclaredConstructor();
			c.setAccessible(true);
			return c.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create " + type.getName(), e);
		}
	}

	private static class Registration {
		final IMessageHandler<?, ?> handler;
		final Class<?> messageType;

		Registration(IMessageHandler<?, ?> handler, Class<?> messageType) {
			this.handler = handler;
			this.messageType = messageType;
		}
	}
}
