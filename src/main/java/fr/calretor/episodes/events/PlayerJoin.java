/*
 * Gives a joining player one scoreboard update when Scoreboard.Enable is 1, since the per-tick
 * refreshers from start cover only players online at that moment.
 */
package fr.calretor.episodes.events;

import fr.calretor.episodes.files.Config;
import fr.calretor.episodes.scoreboard.ScoreboardClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if(Config.getConfig().getInt("Scoreboard.Enable") == 1) {
			new ScoreboardClass().updateScores(e.getPlayer());
		}
	}
	
}
