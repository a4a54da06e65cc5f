// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import net.minecraftforge.fml.relauncher.Side;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
	String modid() default "";
	String name() default "";
	String dependencies() default "";
	String acceptedMinecraftVersions() default "";

	@Retention(RetentionPolicy.RUNTIME)
	public static @interface EventBusSubscriber {
		/**
		 * Defaults to no side in this stub; Forge's default is both client and server.
		 */
		Side[] value() default {};
		String modid() default "";
	}

	@Retention(RetentionPolicy.RUNTIME)
	public static @interface EventHandler {
	}

	@Retention(RetentionPolicy.RUNTIME)
	public static @interface Instance {
	}
}
