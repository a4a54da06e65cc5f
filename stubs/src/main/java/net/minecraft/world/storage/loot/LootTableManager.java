// Stand-in for Minecraft 1.12.2 and Forge (the host): only what the mod calls.
package net.minecraft.world.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
 * The JSON understood (the forms the mod's table uses): pools with name, rolls (a number) and entries, each an item
 * entry (name, weight, entryName) that yields one of the item.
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
				table = parse(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
			else if (VANILLA.contains(name.toString()))
				table = new LootTable();
			else
				return new LootTable();
		} catch (IOException e) {
			// Read or JSON errors throw; the host logs them and uses an empty table.
			throw new UncheckedIOException(e);
		}
		// A listener's setTable is ignored; the host uses the event's table.
		if (MinecraftForge.EVENT_BUS.post(new LootTableLoadEvent(name, table)))
			return new LootTable();
		return table;
	}

	private static LootTable parse(JsonObject json) {
		LootTable table = new LootTable();
		for (JsonElement p : json.getAsJsonArray("pools")) {
			JsonObject pool = p.getAsJsonObject();
			List<LootEntry> entries = new ArrayList<>();
			for (JsonElement e : pool.getAsJsonArray("entries")) {
				JsonObject entry = e.getAsJsonObject();
				Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
				// A missing weight fails; the host takes 1.
				entries.add(new LootEntryItem(item, entry.get("weight").getAsInt(), entry.get("entryName").getAsString()));
			}
			table.addPool(new LootPool(entries.toArray(new LootEntry[0]), new LootCondition[0], new RandomValueRange(pool.get("rolls").getAsFloat()),
					new RandomValueRange(0), pool.get("name").getAsString()));
		}
		return table;
	}
}
