// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.util.text;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

/**
 * A translation key with arguments. The text comes from the translations added from the lang files the
 * loader found (assets/<modid>/lang/en_us.lang); a key without a translation shows as the key itself
 * (with the arguments filled in).
 */
public class TextComponentTranslation extends TextComponentBase {
	private static final Map<String, String> TRANSLATIONS = new HashMap<>();
	private final String key;
	private final Object[] args;

	public TextComponentTranslation(String p0, Object... p1) {
		key = p0;
		args = p1;
	}
	public String func_150260_c() {
		String format = TRANSLATIONS.getOrDefault(key, key);
		Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			shown[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).func_150260_c() : args[i];
		try {
			return String.format(format, shown);
		} catch (IllegalFormatException e) {
			return format;
		}
	}

	/** Adds the "key=text" lines of a .lang file. */
	public static void addTranslations(InputStream lang) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(lang, StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				int eq = line.indexOf('=');
				// Numeric %d/%f placeholders stay as they are; Minecraft's language map turns them
				// into %s.
				if (!line.startsWith("#") && eq > 0)
					TRANSLATIONS.put(line.substring(0, eq), line.substring(eq + 1));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
