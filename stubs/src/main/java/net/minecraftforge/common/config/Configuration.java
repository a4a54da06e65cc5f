// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraftforge.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings in categories, kept in a text file of this form:
 * <pre>
 * category {
 *     # comment
 *     B:"some name"=true
 *     S:list &lt;
 *         first
 *      &gt;
 * }
 * </pre>
 * A get(...) returns the property that is there (loaded or set before), or adds one holding the default.
 * Note the argument order: get(category, key, ...) but getBoolean/getFloat/getString/getStringList(key, category, ...).
 */
public class Configuration {
	private final File file;
	private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();

	public Configuration(File p0) {
		file = p0;
		load();
	}
	public Property get(String p0, String p1, boolean p2) {
		return get(p0, p1, p2, null);
	}
	public Property get(String p0, String p1, boolean p2, String p3) {
		return get(p0, p1, Boolean.toString(p2), p3, 'B');
	}
	public Property get(String p0, String p1, double p2, String p3) {
		return get(p0, p1, Double.toString(p2), p3, 'D');
	}
	public Property get(String p0, String p1, String[] p2) {
		return get(p0, p1, p2, null);
	}
	public Property get(String p0, String p1, String[] p2, String p3) {
		Map<String, Property> cat = categories.computeIfAbsent(p0, c -> new LinkedHashMap<>());
		Property prop = cat.get(p1);
		if (prop == null) {
			prop = new Property(p1, 'S', p2);
			cat.put(p1, prop);
		} else {
			if (!prop.isList())
				prop.values = prop.value == null || prop.value.isEmpty() ? new String[0] : new String[] { prop.value };
			prop.defaultValues = p2.clone();
		}
		if (p3 != null)
			prop.comment = p3;
		return prop;
	}
	private Property get(String category, String key, String defaultValue, String comment, char type) {
		Map<String, Property> cat = categories.computeIfAbsent(category, c -> new LinkedHashMap<>());
		Property prop = cat.get(key);
		if (prop == null || prop.isList()) {
			prop = new Property(key, type, defaultValue);
			cat.put(key, prop);
		} else {
			prop.type = type;
			prop.defaultValue = defaultValue;
		}
		if (comment != null)
			prop.comment = comment;
		return prop;
	}
	/**
	 * Forge also appends the default to the property's comment, as " [default: true]"; this stub
	 * keeps the comment exactly as passed.
	 */
	public boolean getBoolean(String p0, String p1, boolean p2, String p3) {
		return get(p1, p0, p2, p3).getBoolean(p2);
	}
	public File getConfigFile() {
		return file;
	}
	/** The value if it is a number, else the default; kept within [p3, p4]. */
	public float getFloat(String p0, String p1, float p2, float p3, float p4, String p5) {
		Property prop = get(p1, p0, Float.toString(p2), p5, 'S');
		float f;
		try {
			f = Float.parseFloat(prop.value);
		} catch (RuntimeException e) {
			f = p2;
		}
		// Forge appends the range and default to the comment and returns the default unclamped
		// when the value is not a number; this stub does neither and clamps the default too.
		return Math.max(p3, Math.min(p4, f));
	}
	public String getString(String p0, String p1, String p2, String p3) {
		return get(p1, p0, p2, p3, 'S').value;
	}
	/** The value if it is one of the valid values p4, else the default. */
	public String getString(String p0, String p1, String p2, String p3, String[] p4) {
		String value = getString(p0, p1, p2, p3);
		// Forge only records the valid values and returns the stored value as it is; this stub
		// returns the default when the value is not one of them.
		return Arrays.asList(p4).contains(value) ? value : p2;
	}
	public String[] getStringList(String p0, String p1, String[] p2, String p3) {
		return get(p1, p0, p2, p3).getStringList();
	}
	public boolean hasKey(String p0, String p1) {
		Map<String, Property> cat = categories.get(p0);
		return cat != null && cat.containsKey(p1);
	}

	/** Reads the file; what was held before is dropped (a missing file leaves the configuration empty). */
	public void load() {
		categories.clear();
		// Forge creates the missing file and its folder here; this stub creates nothing until
		// save.
		if (!file.isFile())
			return;
		try (BufferedReader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
			Map<String, Property> cat = null;
			List<String> comment = new ArrayList<>();
			String line;
			while ((line = in.readLine()) != null) {
				String t = line.trim();
				if (t.isEmpty())
					continue;
				if (t.startsWith("#")) {
					comment.add(t.substring(1).trim());
				} else if (cat == null && t.endsWith("{")) {
					cat = categories.computeIfAbsent(unquote(t.substring(0, t.length() - 1).trim()), c -> new LinkedHashMap<>());
					comment.clear();
				} else if (cat != null && t.equals("}")) {
					cat = null;
				} else if (cat != null && t.length() > 2 && t.charAt(1) == ':') {
					Property prop = readProperty(t, in);
					if (!comment.isEmpty())
						prop.comment = String.join("\n", comment);
					comment.clear();
					cat.put(prop.name, prop);
				} else {
					throw new IOException("Unreadable line in " + file + ": " + line);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	private static Property readProperty(String t, BufferedReader in) throws IOException {
		char type = t.charAt(0);
		String rest = t.substring(2);
		String name;
		if (rest.startsWith("\"")) {
			int end = rest.indexOf('"', 1);
			name = rest.substring(1, end);
			rest = rest.substring(end + 1).trim();
		} else {
			int end = rest.indexOf('=') >= 0 ? rest.indexOf('=') : rest.indexOf('<');
			name = rest.substring(0, end).trim();
			rest = rest.substring(end).trim();
		}
		if (rest.startsWith("=")) {
			return new Property(name, type, rest.substring(1));
		}
		List<String> values = new ArrayList<>();
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals(">"))
			values.add(line.trim());
		return new Property(name, type, values.toArray(new String[0]));
	}
	private static String unquote(String s) {
		return s.startsWith("\"") && s.endsWith("\"") && s.length() > 1 ? s.substring(1, s.length() - 1) : s;
	}
	private static String quote(String s) {
		return s.matches("[A-Za-z0-9_.-]+") ? s : "\"" + s + "\"";
	}

	/** Writes every category and property to the file (creating its folder). */
	public void save() {
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			out.write("# Configuration file\n\n");
			for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
				out.write(quote(cat.getKey()) + " {\n");
				for (Property prop : cat.getValue().values()) {
					if (prop.comment != null && !prop.comment.isEmpty())
						for (String c : prop.comment.split("\n"))
							out.write("    # " + c + "\n");
					if (prop.isList()) {
						out.write("    " + prop.type + ":" + quote(prop.name) + " <\n");
						for (String v : prop.values)
							out.write("        " + v + "\n");
						out.write("     >\n");
					} else {
						out.write("    " + prop.type + ":" + quote(prop.name) + "=" + prop.value + "\n");
					}
					out.write("\n");
				}
				out.write("}\n\n");
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
