/*
 * Holds the plugin's YAML settings in static fields, loaded once when the class is first used, and
 * writes default permission nodes and message texts back to that file.
 */
package de.zenderen.vanish.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
	
	public static File file = new File("plugins/Vanish" , "Config.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	
	public static void loadDefaults(){
		// With copyDefaults on, save writes every default key missing from the file and keeps
		// values already set there.
		cfg.options().copyDefaults(true);
		cfg.addDefault("Options.allgemein.permissions", "system.vanish");
		cfg.addDefault("Options.allgemein.permissionsbroadcast", "system.vanish.info");
		cfg.addDefault("Options.allgemein.permissionvanishbypass", "system.vanish.bypass");
		
		cfg.addDefault("Options.message.prefix", "&7[&6Vanish&7]&e");
		cfg.addDefault("Options.message.permissions", "&cDu darfst das nicht.");
		cfg.addDefault("Options.message.notonline", "&cDer Spieler &a%Player% &cist nicht Online.");
		cfg.addDefault("Options.message.vanish", "&aDu bist nun Unsichtbar.");
		cfg.addDefault("Options.message.visible", "&aDu bist nun Sichtbar.");
		cfg.addDefault("Options.message.broadcastmessage", "&aDer Spieler &6%Player% &aist nun unsichtbar.");
		cfg.addDefault("Options.message.broadcastvisible", "&aDer Spieler &6%Player% &aist nun sichtbar.");
		try {
			// A failed write only prints the stack trace; the defaults still answer lookups from
			// memory.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
