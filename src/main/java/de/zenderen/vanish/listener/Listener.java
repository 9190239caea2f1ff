/*
 * Re-applies vanish visibility whenever a player joins, quits or dies.
 */
package de.zenderen.vanish.listener;

import de.zenderen.vanish.commands.VanishCommand;

import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listener implements org.bukkit.event.Listener{

	@EventHandler
	public void onjoin(PlayerJoinEvent e){
		// Swaps any stored entry whose name matches the joining player for the new Player object,
		// so a rejoining player stays hidden.
		VanishCommand.vanish.replaceAll(p -> p.getName().equals(e.getPlayer().getName()) ? e.getPlayer() : p);
		VanishCommand.update();
	}
	
	@EventHandler
	public void onquit(PlayerQuitEvent e){
		VanishCommand.update();
	}
	
	@EventHandler
	public void ondeath(PlayerDeathEvent e){
		VanishCommand.update();
	}
	
}
