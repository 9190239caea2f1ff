/*
 * Drives the plug-in through the stub server's console: each test joins players with listed
 * permissions, runs commands as them, and checks the printed replies and who each player can see.
 * All output lands in one shared buffer that run clears before each batch. Players stay online
 * across tests in this JVM, so every test uses names of its own.
 */
package de.zenderen.vanish;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VanishTest {
	/**
	 * Relative to the working directory; ConfigTest writes its edited config at the same place.
	 */
	static final Path CONFIG = Path.of("plugins/Vanish/Config.yml");
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void start() throws Exception {
		// Deleted first so the start writes a fresh default config.
		Files.deleteIfExists(CONFIG);
		enable();
	}

	static void enable() throws Exception {
		// With empty input, main's console loop ends at once, so enable returns right after the
		// plug-in is enabled; later lines are fed through run.
		System.setIn(new ByteArrayInputStream(new byte[0]));
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		Bukkit.main(new String[0]);
	}

	static String run(String... lines) throws Exception {
		printed.reset();
		for (String line : lines) {
			Bukkit.console(line);
		}
		// Removes each § and the character after it, the colour codes, so assertions compare plain
		// text.
		return printed.toString(StandardCharsets.UTF_8).replaceAll("§.", "");
	}

	@Test
	void vanishTogglesTheSender() throws Exception {
		String out = run("join Anna system.vanish", "join Bob system.vanish.info", "join Carl system.vanish.bypass", "Anna /vanish");
		assertTrue(out.contains("[Anna] [Vanish] Du bist nun Unsichtbar."));
		assertTrue(out.contains("[Bob] [Vanish] Der Spieler Anna ist nun unsichtbar."));
		assertFalse(out.contains("[Carl]"));
		assertFalse(run("see Bob").contains("Anna"));
		assertTrue(run("see Carl").contains("Anna"));
		out = run("Anna /vanish");
		assertTrue(out.contains("[Anna] [Vanish] Du bist nun Sichtbar."));
		assertTrue(out.contains("[Bob] [Vanish] Der Spieler Anna ist nun sichtbar."));
		assertTrue(run("see Bob").contains("Anna"));
	}

	@Test
	void vanishNameTogglesTheTarget() throws Exception {
		String out = run("join Dora system.vanish", "join Emil", "Dora /vanish emil");
		assertTrue(out.contains("[Emil] [Vanish] Du bist nun Unsichtbar."));
		assertFalse(run("see Dora").contains("Emil"));
		assertTrue(run("Dora /vanish Emil").contains("[Emil] [Vanish] Du bist nun Sichtbar."));
		assertTrue(run("see Dora").contains("Emil"));
		// The lowercase 'emil' above found Emil, so names match ignoring case; an unknown name
		// gets the not-online reply.
		assertTrue(run("Dora /vanish Zed").contains("[Dora] [Vanish] Der Spieler Zed ist nicht Online."));
	}

	@Test
	void refusals() throws Exception {
		run("join Fritz", "join Gina");
		assertTrue(run("Fritz /vanish").contains("[Fritz] [Vanish] Du darfst das nicht."));
		assertTrue(run("Fritz /vanish Gina").contains("[Fritz] [Vanish] Du darfst das nicht."));
		assertTrue(run("see Gina").contains("Fritz"));
		assertTrue(run("see Fritz").contains("Gina"));
		assertTrue(run("/vanish").contains("[console] [Vanish] Du musst ein Spieler sein"));
	}

	@Test
	void hiddenAcrossJoinQuitAndDeath() throws Exception {
		run("join Hans system.vanish", "Hans /vanish", "join Ines", "join Jan system.vanish.bypass");
		assertFalse(run("see Ines").contains("Hans"));
		assertTrue(run("see Jan").contains("Hans"));
		// Hans must stay hidden from Ines after another player's quit and after her own death.
		assertFalse(run("quit Jan", "die Ines", "see Ines").contains("Hans"));
		// Rejoining creates a new player object for Hans, and Ines still must not see him.
		assertFalse(run("quit Hans", "join Hans", "see Ines").contains("Hans"));
	}
}
