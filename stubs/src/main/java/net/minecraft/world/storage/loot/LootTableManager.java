// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Loads loot tables by name, each once: from assets/<namespace>/loot_tables/<path>.json on the mod's class
 * path, or, for the vanilla tables named below (this host has none of their contents), as an empty table.
 * LootTableLoadEvent is posted for each table loaded; canceled, the table stays empty.
 * The JSON understood: pools with name, rolls, bonus_rolls (a number or {min, max}) and entries of type
 * item (name, weight, quality, functions set_count and set_data), loot_table (name, weight, quality) or empty.
 */
public class LootTableManager {
	private static final List<String> VANILLA = Arrays.asList("minecraft:chests/simple_dungeon",
			"minecraft:chests/abandoned_mineshaft", "minecraft:chests/desert_pyramid", "minecraft:chests/jungle_temple",
			"minecraft:chests/nether_bridge", "minecraft:chests/stronghold_corridor", "minecraft:chests/village_blacksmith",
			"minecraft:chests/end_city_treasure", "minecraft:entities/zombie", "minecraft:gameplay/fishing");
	private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

	/** Loads the vanilla tables, as a world does when it loads. */
	public void loadVanillaTables() {
		for (String name : VANILLA)
			get(new ResourceLocation(name));
	}
	public LootTable get(ResourceLocation name) {
		LootTable table = tables.get(name);
		if (table == null) {
			table = load(name);
			tables.put(name, table);
		}
		return table;
	}

	private LootTable load(ResourceLocation name) {
		String path = "assets/" + name.func_110624_b() + "/loot_tables/" + name.func_110623_a() + ".json";
		LootTable table;
		try (InputStream in = Loader.instance().getModClassLoader().getResourceAsStream(path)) {
			if (in != null)
				table = parse(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(), name);
			else if (VANILLA.contains(name.toString()))
				table = new LootTable();
			else
				return new LootTable();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(name, table)))
			return new LootTable();
		return table;
	}

	private static LootTable parse(JsonObject json, ResourceLocation name) {
		LootTable table = new LootTable();
		JsonArray pools = json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray();
		for (int i = 0; i < pools.size(); i++) {
			JsonObject pool = pools.get(i).getAsJsonObject();
			JsonArray entries = pool.getAsJsonArray("entries");
			LootEntry[] parsed = new LootEntry[entries.size()];
			for (int j = 0; j < parsed.length; j++)
				parsed[j] = parseEntry(entries.get(j).getAsJsonObject(), name);
			String poolName = pool.has("name") ? pool.get("name").getAsString() : i == 0 ? "main" : "pool" + i;
			table.addPool(new LootPool(parsed, new LootCondition[0], range(pool.get("rolls"), 1),
					range(pool.get("bonus_rolls"), 0), poolName));
		}
		return table;
	}
	private static LootEntry parseEntry(JsonObject entry, ResourceLocation table) {
		String type = entry.get("type").getAsString();
		int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
		int quality = entry.has("quality") ? entry.get("quality").getAsInt() : 0;
		String entryName = entry.has("entryName") ? entry.get("entryName").getAsString() : entry.has("name") ? entry.get("name").getAsString() : type;
		if (entry.has("conditions"))
			throw new IllegalArgumentException("Loot table " + table + ": conditions are not supported here");
		switch (type) {
		case "item":
			Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
			if (item == null)
				throw new IllegalArgumentException("Loot table " + table + ": unknown item " + entry.get("name").getAsString());
			RandomValueRange count = new RandomValueRange(1), meta = new RandomValueRange(0);
			JsonArray functions = entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray();
			for (JsonElement f : functions) {
				JsonObject fn = f.getAsJsonObject();
				String kind = fn.get("function").getAsString().replace("minecraft:", "");
				if (kind.equals("set_count"))
					count = range(fn.get("count"), 1);
				else if (kind.equals("set_data"))
					meta = range(fn.get("data"), 0);
				else
					throw new IllegalArgumentException("Loot table " + table + ": function " + kind + " is not supported here");
			}
			return new LootEntryItem(item, count, meta, weight, quality, entryName);
		case "loot_table":
			return new LootEntryTable(new ResourceLocation(entry.get("name").getAsString()), weight, quality, new LootCondition[0], entryName);
		case "empty": // an entry yielding nothing: no item, count 0
			return new LootEntryItem(null, new RandomValueRange(0), new RandomValueRange(0), weight, quality, entryName);
		default:
			throw new IllegalArgumentException("Loot table " + table + ": entry type " + type + " is not supported here");
		}
	}
	private static RandomValueRange range(JsonElement json, float absent) {
		if (json == null)
			return new RandomValueRange(absent);
		if (json.isJsonPrimitive())
			return new RandomValueRange(json.getAsFloat());
		JsonObject o = json.getAsJsonObject();
		return new RandomValueRange(o.get("min").getAsFloat(), o.get("max").getAsFloat());
	}
}
