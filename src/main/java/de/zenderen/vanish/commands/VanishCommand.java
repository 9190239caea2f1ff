/*
 * Toggles whether a player is hidden from others, either the sender or a player named as the sole
 * argument. It tells the affected player and every online holder of the broadcast permission. The
 * shared static list vanish records hidden players: each toggle edits it, then calls update, which
 * recomputes visibility for all online pairs from that list. Texts and permission nodes come from
 * Config.cfg, with & turned into § color codes.
 */
package de.zenderen.vanish.commands;

import de.zenderen.vanish.config.Config;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand  implements CommandExecutor{
	/**
	 * Shared with the listener and update; entries are added only when absent, so each Player
	 * appears at most once.
	 */
	public static ArrayList<Player> vanish = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			// Appending an empty string turns a missing key into the text null instead of a null
			// reference.
			String perm = Config.cfg.getString("Options.allgemein.permissions") + "";
			if(args.length == 0){	
					Player p = (Player) sender;
					if(p.hasPermission(perm)){
					// A player not in the list is hidden and the method returns at once, so the
					// following branch only runs for players who were already hidden.
					if(!vanish.contains(p)){
						p.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.vanish").replace("&", "§"));
						vanish.add(p);
						for(Player t: Bukkit.getOnlinePlayers()){
							if(t.hasPermission(Config.cfg.getString("Options.allgemein.permissionsbroadcast") + "")){
								t.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.broadcastmessage").replace("%Player%", p.getName()).replace("&", "§"));
							}
						}
						update();
						return true;
					}
					if(vanish.contains(p)){
						vanish.remove(p);
						p.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.visible").replace("&", "§"));
						for(Player t: Bukkit.getOnlinePlayers()){
							if(t.hasPermission(Config.cfg.getString("Options.allgemein.permissionsbroadcast") + "")){
								t.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.broadcastvisible").replace("%Player%", p.getName()).replace("&", "§"));
							}
						}
						update();
					}
				}else{
					p.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.permissions").replace("&", "§"));
				}
			}			
			// Same toggle, aimed at the named player, who gets the status message while only the
			// sender's permission is checked. Other argument counts get no reply.
			if(args.length == 1){
				Player player = (Player) sender;
				Player p = Bukkit.getPlayer(args[0]);
				if(player.hasPermission(perm)){
					// Bukkit.getPlayer returns null when no online player matches the name.
					if(p == null){
						player.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.notonline").replace("&", "§").replace("%Player%", args[0]));
						return true;
					}
					if(!vanish.contains(p)){
						p.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.vanish").replace("&", "§"));
						vanish.add(p);
						for(Player t: Bukkit.getOnlinePlayers()){
							if(t.hasPermission(Config.cfg.getString("Options.allgemein.permissionsbroadcast") + "")){
								t.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.broadcastmessage").replace("%Player%", p.getName()).replace("&", "§"));
							}
						}
						update();
						return true;
					}
					if(vanish.contains(p)){
						vanish.remove(p);
						p.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.visible").replace("&", "§"));
						for(Player t: Bukkit.getOnlinePlayers()){
							if(t.hasPermission(Config.cfg.getString("Options.allgemein.permissionsbroadcast") + "")){
								t.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.broadcastvisible").replace("%Player%", p.getName()).replace("&", "§"));
							}
						}
						update();
						return true;
					}
				}else{
					player.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " " + Config.cfg.getString("Options.message.permissions").replace("&", "§"));
				}
			}
		}else{
			// Console and other non-player senders get only this message.
			sender.sendMessage(Config.cfg.getString("Options.message.prefix").replace("&", "§")  + " §cDu musst ein Spieler sein");
		}
		return true;
	}
	
	/**
	 * Two passes: first every online player is shown to every other, then each listed player is
	 * hidden from viewers lacking the bypass permission. This way players removed from the list
	 * become visible again, and new viewers pick up the current state. The work grows with the
	 * square of the online count.
	 */
	public static void update(){	
		for(Player p: Bukkit.getOnlinePlayers()){
			for(Player t: Bukkit.getOnlinePlayers()){
				p.showPlayer(t);
			}
		}
		for(Player p: Bukkit.getOnlinePlayers()){
			for(Player t: Bukkit.getOnlinePlayers()){
				if(vanish.contains(t) && !p.hasPermission(Config.cfg.getString("Options.allgemein.permissionvanishbypass")+"")){
					p.hidePlayer(t);
				}	
			}
		}
	}
}
