// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import net.minecraft.block.Block;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Starts a mod as Forge does: see load(...).
 */
public class Loader {
	private static final Loader INSTANCE = new Loader();
	private final List<ModContainer> mods = new ArrayList<>();
	private ClassLoader modClassLoader = Loader.class.getClassLoader();
	/** On a dedicated server, each @SidedProxy field with the proxy its client has: the client shares this JVM. */
	private final Map<Field, Object> clientProxies = new HashMap<>();

	public static Loader instance() {
		return INSTANCE;
	}
	/** The host ("minecraft", "forge") and the loaded mods. */
	public List<ModContainer> getActiveModList() {
		return Collections.unmodifiableList(mods);
	}
	/** Loads the mod's classes and resources (assets/...). */
	public ClassLoader getModClassLoader() {
		return modClassLoader;
	}

	/**
	 * Starts the game with the mod whose classes are in modLocation (a folder or a jar), in gameDir, as the
	 * given physical side (SERVER: a dedicated server). It registers the vanilla content, reads the class
	 * files there to find the {@code @Mod} class and the other annotated classes, constructs the mod, fills
	 * {@code @Mod.Instance} and {@code @SidedProxy} fields, registers the {@code @Mod.EventBusSubscriber} classes of the side,
	 * creates the server and its worlds (gameDir/world) and then posts, in order: FMLPreInitializationEvent
	 * (config folder gameDir/config), RegistryEvent.Register for blocks then items, each followed by filling
	 * the {@code @GameRegistry.ObjectHolder} fields, (on a client) ModelRegistryEvent, FMLInitializationEvent, FMLPostInitializationEvent,
	 * FMLServerStartingEvent, FMLServerStartedEvent, and (after the loot tables load) WorldEvent.Load for
	 * each world. The event buses start empty on each load.
	 */
	public static MinecraftServer load(File modLocation, File gameDir, Side side) {
		return INSTANCE.start(modLocation, gameDir, side);
	}

	private MinecraftServer start(File modLocation, File gameDir, Side side) {
		FMLCommonHandler.instance().setSide(side);
		FMLCommonHandler.instance().setEffectiveSide(null);
		MinecraftForge.EVENT_BUS.unregisterAll();
		MinecraftForge.TERRAIN_GEN_BUS.unregisterAll();
		mods.clear();
		clientProxies.clear();
		mods.add(() -> "minecraft");
		mods.add(() -> "forge");
		Bootstrap.register();
		try {
			modClassLoader = new URLClassLoader(new URL[] { modLocation.getAbsoluteFile().toURI().toURL() }, Loader.class.getClassLoader());
			List<Class<?>> annotated = findAnnotatedClasses(modLocation);
			List<Object> modObjects = new ArrayList<>();
			for (Class<?> c : annotated) {
				Mod mod = c.getAnnotation(Mod.class);
				if (mod == null)
					continue;
				modObjects.add(c.getDeclaredConstructor().newInstance());
				mods.add(mod::modid);
				InputStream lang = modClassLoader.getResourceAsStream("assets/" + mod.modid() + "/lang/en_us.lang");
				if (lang != null)
					TextComponentTranslation.addTranslations(lang);
			}
			if (modObjects.isEmpty())
				throw new IllegalArgumentException("No @Mod class in " + modLocation);
			for (Class<?> c : annotated)
				injectFields(c, modObjects, side);
			for (Class<?> c : annotated) {
				Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
				// The annotation's modid is ignored here; Forge uses it to tie the class to its
				// mod.
				if (sub != null && (sub.value().length == 0 || Arrays.asList(sub.value()).contains(side)))
					MinecraftForge.EVENT_BUS.register(c);
			}

			gameDir.mkdirs();
			MinecraftServer server = side == Side.SERVER ? new DedicatedServer(gameDir) : new MinecraftServer(gameDir);
			File configDir = new File(gameDir, "config");
			configDir.mkdirs();
			for (Object mod : modObjects) {
				// Left empty here, where Forge fills it from the mod's mcmod.info.
				ModMetadata metadata = new ModMetadata();
				String modid = mod.getClass().getAnnotation(Mod.class).modid();
				fire(mod, new FMLPreInitializationEvent(configDir, modid, metadata));
			}
			// Only blocks and items get a Register event here; Forge also posts one for each of
			// its other registries, such as entities and recipes.
			MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
			for (Class<?> c : annotated)
				fillObjectHolders(c);
			MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
			for (Class<?> c : annotated)
				fillObjectHolders(c);
			if (side == Side.CLIENT)
				MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
			for (Object mod : modObjects)
				fire(mod, new FMLInitializationEvent());
			for (Object mod : modObjects)
				fire(mod, new FMLPostInitializationEvent());

			Side before = FMLCommonHandler.instance().setEffectiveSide(Side.SERVER);
			try {
				for (Object mod : modObjects)
					fire(mod, new FMLServerStartingEvent(server));
				for (Object mod : modObjects)
					fire(mod, new FMLServerStartedEvent());
				server.getLootTableManager().loadVanillaTables();
				// Forge posts these while loading the worlds, before FMLServerStartingEvent; here
				// they follow FMLServerStartedEvent.
				for (WorldServer world : server.field_71305_c)
					MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
			} finally {
				FMLCommonHandler.instance().setEffectiveSide(before);
			}
			return server;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot start the mod in " + modLocation, e);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The classes under location whose class file names an FML annotation (@Mod..., @SidedProxy, @ObjectHolder). */
	private List<Class<?>> findAnnotatedClasses(File location) throws IOException, ClassNotFoundException {
		List<String> names = new ArrayList<>();
		if (location.isDirectory()) {
			Path root = location.toPath();
			List<Path> files;
			try (Stream<Path> walk = Files.walk(root)) {
				files = walk.filter(p -> p.toString().endsWith(".class")).sorted().collect(Collectors.toList());
			}
			for (Path p : files)
				if (namesAnnotation(Files.readAllBytes(p)))
					names.add(className(root.relativize(p).toString()));
		} else {
			try (ZipFile jar = new ZipFile(location)) {
				for (Enumeration<? extends ZipEntry> en = jar.entries(); en.hasMoreElements();) {
					ZipEntry e = en.nextElement();
					if (e.getName().endsWith(".class") && namesAnnotation(readAll(jar.getInputStream(e))))
						names.add(className(e.getName()));
				}
			}
		}
		List<Class<?>> classes = new ArrayList<>();
		for (String name : names)
			classes.add(Class.forName(name, false, modClassLoader));
		return classes;
	}
	private static boolean namesAnnotation(byte[] classFile) {
		String text = new String(classFile, StandardCharsets.ISO_8859_1);
		// Searches the class file as text for these type names, where Forge reads the annotation
		// data with ASM.
		return text.contains("Lnet/minecraftforge/fml/common/Mod") || text.contains("Lnet/minecraftforge/fml/common/SidedProxy;")
				|| text.contains("Lnet/minecraftforge/fml/common/registry/GameRegistry$ObjectHolder;");
	}
	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream s = in) {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = s.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
	}
	private static String className(String path) {
		return path.substring(0, path.length() - ".class".length()).replace(File.separatorChar, '.').replace('/', '.');
	}

	/** Fills the static @Mod.Instance fields with the mod object and the @SidedProxy fields with a new proxy of the side. */
	private void injectFields(Class<?> c, List<Object> modObjects, Side side) throws ReflectiveOperationException {
		for (Field f : c.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()))
				continue;
			f.setAccessible(true);
			if (f.isAnnotationPresent(Mod.Instance.class)) {
				for (Object mod : modObjects)
					if (f.getType().isInstance(mod))
						f.set(null, mod);
			}
			SidedProxy proxy = f.getAnnotation(SidedProxy.class);
			if (proxy != null) {
				String name = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
				f.set(null, Class.forName(name, true, modClassLoader).getDeclaredConstructor().newInstance());
				if (side == Side.SERVER)
					clientProxies.put(f, Class.forName(proxy.clientSide(), true, modClassLoader).getDeclaredConstructor().newInstance());
			}
		}
	}

	/** Runs what the client does with the client's proxies in the @SidedProxy fields, then puts the server's back. */
	public void runAsClient(Runnable action) {
		Map<Field, Object> server = swapProxies(clientProxies);
		try {
			action.run();
		} finally {
			swapProxies(server);
		}
	}

	private static Map<Field, Object> swapProxies(Map<Field, Object> proxies) {
		Map<Field, Object> before = new HashMap<>();
		try {
			for (Map.Entry<Field, Object> e : proxies.entrySet()) {
				before.put(e.getKey(), e.getKey().get(null));
				e.getKey().set(null, e.getValue());
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return before;
	}

	/** Sets each static @GameRegistry.ObjectHolder("modid:name") field of a Block or Item type to the registered object of that name. */
	private static void fillObjectHolders(Class<?> c) throws IllegalAccessException {
		for (Field f : c.getDeclaredFields()) {
			GameRegistry.ObjectHolder holder = f.getAnnotation(GameRegistry.ObjectHolder.class);
			if (holder == null || !Modifier.isStatic(f.getModifiers()))
				continue;
			// Only blocks and items here; Forge fills holders for any registry and also reads
			// @ObjectHolder placed on a class.
			IForgeRegistry<?> registry = Block.class.isAssignableFrom(f.getType()) ? ForgeRegistries.BLOCKS
					: Item.class.isAssignableFrom(f.getType()) ? ForgeRegistries.ITEMS : null;
			if (registry == null)
				throw new IllegalStateException("@ObjectHolder field " + f + " is neither a Block nor an Item");
			Object value = registry.getValue(new ResourceLocation(holder.value()));
			if (value != null && f.getType().isInstance(value)) {
				f.setAccessible(true);
				f.set(null, value);
			}
		}
	}

	/** Calls the mod's @Mod.EventHandler methods that take this lifecycle event. */
	private static void fire(Object mod, Object event) throws IllegalAccessException {
		for (Method m : mod.getClass().getDeclaredMethods()) {
			if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
				m.setAccessible(true);
				try {
					m.invoke(mod, event);
				} catch (InvocationTargetException e) {
					Throwable cause = e.getCause();
					if (cause instanceof RuntimeException)
						throw (RuntimeException) cause;
					if (cause instanceof Error)
						throw (Error) cause;
					throw new IllegalStateException(cause);
				}
			}
		}
	}
}
