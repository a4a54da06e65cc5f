/*
 * Starts the mod in a temporary folder and checks that it writes its five config files into
 * config/RecipeScramble, with a furnace section and a reusable stick in recipes.cfg. It then runs
 * the dedicated server console in a separate JVM on the same folder, sends it "stop", and checks
 * that recipes.cfg is unchanged and that world/unlocked.json exists.
 */
package net.calvetia.recipescramble;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The start: the loader brings the mod up, scrambles the recipes, and a second start keeps the scramble. */
class StartTest {

	@TempDir
	File dir;

	@Test
	void startScramblesAndASecondStartKeepsTheMapping() throws Exception {
		// Only the construction's side effects matter here, since starting the mod in dir is what
		// writes the config files; the instance is not kept.
		new TestServer(dir);
		File cfg = new File(dir, "config/RecipeScramble");
		for (String name : new String[] { "recipescramble.cfg", "recipes.cfg", "BannedItems.cfg", "BannedEntities.cfg", "CrapItems.cfg" }) {
			assertTrue(new File(cfg, name).isFile(), name);
		}
		String recipes = read(new File(cfg, "recipes.cfg"));
		assertTrue(recipes.contains("Furnace {") && recipes.contains("S:\"1xtile.cobblestone@0\"="), recipes);
		assertTrue(recipes.contains("S:\"minecraft:stick\" <\n        reusable\n"), recipes);

		String out = launch(dir, "stop\n");
		// A second start must reuse the saved scramble rather than draw a new one, so the file has
		// to match exactly; the console output is the failure message.
		assertEquals(recipes, read(new File(cfg, "recipes.cfg")), out);
		assertTrue(new File(dir, "world/unlocked.json").isFile(), out);
	}

	/** Runs the server console in a JVM of its own on the folder, with the given input. */
	static String launch(File dir, String input) throws IOException, InterruptedException {
		// The child uses the same java binary and class path as the test, so it sees the same
		// classes; stderr is merged into stdout so one stream holds all output.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"net.minecraft.server.dedicated.DedicatedServer", TestServer.modLocation().getPath(), dir.getPath()).redirectErrorStream(true).start();
		// Closing the stream after writing ends the console's input, so it reads the given lines
		// and then end of stream.
		try (OutputStream in = p.getOutputStream()) {
			in.write(input.getBytes(StandardCharsets.UTF_8));
		}
		// Output is drained before waitFor, because a child blocked on a full pipe would never
		// exit and the 60 second wait would fail.
		String out = new String(readAll(p), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue(), out);
		return out;
	}

	private static byte[] readAll(Process p) throws IOException {
		java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		// A read into a non-empty buffer blocks until at least one byte arrives, so the loop ends
		// only at end of stream (-1).
		while ((n = p.getInputStream().read(b)) > 0) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
