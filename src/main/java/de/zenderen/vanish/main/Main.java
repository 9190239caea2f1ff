/*
 * On enable, binds the vanish command to its executor, writes the config defaults, then registers
 * the listener that keeps visibility current.
 */
package de.zenderen.vanish.main;

import de.zenderen.vanish.commands.VanishCommand;
import de.zenderen.vanish.config.Config;
import de.zenderen.vanish.listener.Listener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main  extends JavaPlugin{

	@Override
	public void onEnable() {
		getCommand("vanish").setExecutor(new VanishCommand());
		Config.loadDefaults();
		Bukkit.getPluginManager().registerEvents(new Listener(), this);
		
		
		super.onEnable();
	}
	
	
	
}
