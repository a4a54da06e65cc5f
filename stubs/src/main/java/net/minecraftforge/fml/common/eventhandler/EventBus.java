// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraftforge.event.RegistryEvent;

/**
 * Calls every @SubscribeEvent method whose parameter type the posted event is an instance of, in the order
 * they were registered. A handler taking RegistryEvent.Register<T> only gets the register event of type T.
 */
public class EventBus {
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();
	private final List<Object> registered = new ArrayList<>();

	/** An instance registers its non-static @SubscribeEvent methods, a Class its static ones. */
	public void register(Object p0) {
		if (registered.contains(p0))
			return;
		registered.add(p0);
		boolean statics = p0 instanceof Class;
		Class<?> type = statics ? (Class<?>) p0 : p0.getClass();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics)
					continue;
				if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
					throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take exactly one Event");
				m.setAccessible(true);
				listeners.add(new Listener(statics ? null : p0, m));
			}
		}
	}

	/** Forgets every handler (the loader starts each load with empty buses). */
	public void unregisterAll() {
		listeners.clear();
		registered.clear();
	}

	/** Hands the event to every matching handler; returns true when the event ended up canceled. */
	public boolean post(Event event) {
		// Handlers run in registration order, and a canceled event reaches no later handler; Forge
		// orders them by EventPriority and honours receiveCanceled.
		for (Listener l : listeners) {
			if (!l.accepts(event) || event.isCanceled())
				continue;
			try {
				l.method.invoke(l.target, event);
			} catch (InvocationTargetException e) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				if (cause instanceof Error)
					throw (Error) cause;
				throw new RuntimeException(cause);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return event.isCanceled();
	}

	private static class Listener {
		final Object target;
		final Method method;
		final Class<?> eventType;
		final Class<?> genericType;

		Listener(Object target, Method method) {
			this.target = target;
			this.method = method;
			this.eventType = method.getParameterTypes()[0];
			Type t = method.getGenericParameterTypes()[0];
			Class<?> g = null;
			if (t instanceof ParameterizedType) {
				Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
				if (arg instanceof ParameterizedType)
					arg = ((ParameterizedType) arg).getRawType();
				if (arg instanceof Class)
					g = (Class<?>) arg;
			}
			this.genericType = g;
		}

		boolean accepts(Event event) {
			if (!eventType.isInstance(event))
				return false;
			return genericType == null || !(event instanceof RegistryEvent) || ((RegistryEvent<?>) event).getGenericType() == genericType;
		}
	}
}
