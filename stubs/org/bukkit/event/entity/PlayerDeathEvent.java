// Stand-in for Bukkit's PlayerDeathEvent.
package org.bukkit.event.entity;

/**
 * Unlike Bukkit's, holds no player.
 */
public class PlayerDeathEvent {
}
