/*
 * Checks that enabling the plug-in over an existing config keeps the user's edited vanish message,
 * adds missing defaults such as the bypass permission, and that /vanish then sends the edited
 * text.
 */
package de.zenderen.vanish;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

// Runs in a JVM of its own (surefire's reuseForks), since Config reads its file once.
class ConfigTest {

	@Test
	void startKeepsEditsAndWritesDefaults() throws Exception {
		Files.createDirectories(VanishTest.CONFIG.getParent());
		Files.writeString(VanishTest.CONFIG, "Options:\n  message:\n    vanish: '&aWeg!'\n");
		VanishTest.enable();
		String file = Files.readString(VanishTest.CONFIG);
		assertTrue(file.contains("vanish: '&aWeg!'"));
		assertTrue(file.contains("permissionvanishbypass: system.vanish.bypass"));
		// The default vanish message must not replace the edit.
		assertFalse(file.contains("Unsichtbar"));
		assertTrue(VanishTest.run("join Kai system.vanish", "Kai /vanish").contains("[Kai] [Vanish] Weg!"));
	}
}
