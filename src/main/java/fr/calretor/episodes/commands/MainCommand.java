/*
 * Handles the episode command for operators and dispatches to start, shift or stop, which all
 * drive the static timer state in the plugin class. Start schedules a once-per-second task that
 * counts minutes and seconds up or down, depending on Options.Countdown, and bumps the episode
 * number at each boundary with the configured message and sound. Shift jumps straight to the next
 * episode. Stop resets the counters and cancels every task the plugin scheduled. Messages turn &
 * into § colour codes before sending.
 */
package fr.calretor.episodes.commands;

import fr.calretor.episodes.Episodes;
import fr.calretor.episodes.files.Config;
import fr.calretor.episodes.scoreboard.ScoreboardClass;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {

	/**
	 * Holds the id of the latest one-second timer task.
	 */
	public int task;
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Non-operators get no reply, and an unknown subcommand does nothing; returning true in
		// every case keeps Bukkit from printing the command's usage text.
		if(sender.isOp()) {
			if(args.length >= 1) {
				String arg = args[0];
				if(arg.equalsIgnoreCase("start")) {
					start();
				}else if(arg.equalsIgnoreCase("shift")) {
					shift();
				}else if(arg.equalsIgnoreCase("stop")) {
					stop();
				}
			}else {
				sender.sendMessage("§cUsage: §b/episode <start/shift/stop>§c.");
			}
		}
		return true;
	}
	
	/**
	 * Starts episode counting, announces it to online players and schedules a timer that runs
	 * every 20 ticks (one second). Tasks left by an earlier start are cancelled first.
	 */
	public void start() {
		Bukkit.getScheduler().cancelTasks(Episodes.getInstance());
		// Count-up mode: the timer rises until it reaches the episode length
		if(Config.getConfig().getInt("Options.Countdown") == 0) {
			Episodes.min = Config.getConfig().getInt("Options.TimePerEpisode");
			// After stop has set ep to 0, this makes the first episode of a new run number 1.
			Episodes.ep ++;
			Episodes.cur_min = 0;
			for(Player pl : Bukkit.getOnlinePlayers()) {
				pl.sendMessage(Config.getConfig().getString("Start.Message").replaceAll("&", "§"));
				if(Config.getConfig().getInt("Start.HasSound") == 1) {
					// Sound.valueOf throws IllegalArgumentException when the configured name is
					// not a Sound constant; volume 20 and pitch 0 are passed as written.
					pl.playSound(pl.getLocation(), Sound.valueOf(Config.getConfig().getString("Start.Sound")), 20, 0);
				}
				if(Config.getConfig().getInt("Scoreboard.Enable") == 1) {
					// One refresher per player online at this moment, run every tick from now on;
					// players who join later get only the join listener's single update.
					Bukkit.getScheduler().scheduleSyncRepeatingTask(Episodes.getInstance(), new Runnable() {
						
						@Override
						public void run() {
							new ScoreboardClass().updateScores(pl);
						}
					}, 0, 1);
				}
			}
			task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Episodes.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					// Checked before the seconds advance. With TimePerEpisode 20, cur_min reaches
					// 20 after 1200 runs, so run 1201 starts the next episode and resets the
					// minutes.
					if(Episodes.cur_min == Episodes.min ) {
						Episodes.cur_min = 0;
						Episodes.ep ++;
						for(Player pl : Bukkit.getOnlinePlayers()) {
							pl.sendMessage(Config.getConfig().getString("NewEpisode.Message").replaceAll("&", "§").replaceAll("%ep%", String.valueOf(Episodes.ep)));
							if(Config.getConfig().getInt("NewEpisode.HasSound") == 1) {
								pl.playSound(pl.getLocation(), Sound.valueOf(Config.getConfig().getString("NewEpisode.Sound")), 20, 0);
							}
						}
					}
					// Seconds wrap from 59 to 0 and carry into the minute.
					if(Episodes.cur_sec == 59) {
						Episodes.cur_sec = 0;
						Episodes.cur_min ++;
					}else {
						Episodes.cur_sec ++;
					}
				}
			}, 0L, 20);
		}else {
			// Countdown mode: the timer falls from the episode length to zero
			Episodes.min = Config.getConfig().getInt("Options.TimePerEpisode");
			// Countdown starts at the full length; with a length of 0, start itself does not bump
			// the episode number.
			Episodes.cur_min = Episodes.min;
			if(Episodes.min != 0) {
				Episodes.ep ++;
			}
			for(Player pl : Bukkit.getOnlinePlayers()) {
				pl.sendMessage(Config.getConfig().getString("Start.Message").replaceAll("&", "§"));
				if(Config.getConfig().getInt("Start.HasSound") == 1) {
					pl.playSound(pl.getLocation(), Sound.valueOf(Config.getConfig().getString("Start.Sound")), 20, 0);
				}
				if(Config.getConfig().getInt("Scoreboard.Enable") == 1) {
					Bukkit.getScheduler().scheduleSyncRepeatingTask(Episodes.getInstance(), new Runnable() {
						@Override
						public void run() {
							new ScoreboardClass().updateScores(pl);
						}
					}, 0, 1);
				}
			}
			task = Bukkit.getScheduler().scheduleSyncRepeatingTask(Episodes.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					// Fires only at 0:00 and reloads the full length before the seconds step. With
					// length 20 the count then reads 19:59 one run later, so 20:00 never shows
					// after the first episode.
					if(Episodes.cur_min == 0 && Episodes.cur_sec == 0) {
						Episodes.cur_min = Episodes.min;
						Episodes.ep ++;
						for(Player pl : Bukkit.getOnlinePlayers()) {
							pl.sendMessage(Config.getConfig().getString("NewEpisode.Message").replaceAll("&", "§").replaceAll("%ep%", String.valueOf(Episodes.ep)));
							if(Config.getConfig().getInt("NewEpisode.HasSound") == 1) {
								pl.playSound(pl.getLocation(), Sound.valueOf(Config.getConfig().getString("NewEpisode.Sound")), 20, 0);
							}
						}
					}
					if(Episodes.cur_sec == 0) {
						Episodes.cur_sec = 59;
						// Keeps the minute at zero. This matters for length 0: the count loops
						// from 0:59 down to 0:00, and a new episode starts each minute.
						if(Episodes.cur_min != 0)
							Episodes.cur_min --;
					}else {
						Episodes.cur_sec --;
					}
										
				}
			}, 0L, 20);
		}
	}
	
	/**
	 * Moves the count back to the episode start (0:00 counting up, full length counting down) and
	 * bumps the episode without waiting for the timer; the running task keeps ticking from the new
	 * values.
	 */
	public void shift() {
		if(Config.getConfig().getInt("Options.Countdown") == 0) {
			Episodes.cur_min = 0;
			Episodes.cur_sec = 0;
		}else {
			Episodes.cur_min = Episodes.min;
			Episodes.cur_sec = 0;
		}
		Episodes.ep ++;
		for(Player pl : Bukkit.getOnlinePlayers()) {
			pl.sendMessage(Config.getConfig().getString("Shift.Message").replaceAll("&", "§").replaceAll("%ep%", String.valueOf(Episodes.ep)));
			if(Config.getConfig().getInt("Shift.HasSound") == 1) {
				pl.playSound(pl.getLocation(), Sound.valueOf(Config.getConfig().getString("Shift.Sound")), 20, 0);
			}
		}
	}
	
	/**
	 * Scores are refreshed once with the zeroed counters before the tasks are cancelled, so the
	 * boards keep showing the reset values after their refreshers stop.
	 */
	public void stop() {
		Episodes.cur_min = 0;
		Episodes.cur_sec = 0;
		Episodes.ep = 0;
		for(Player pl : Bukkit.getOnlinePlayers()) {
			new ScoreboardClass().updateScores(pl);
		}
		Bukkit.getScheduler().cancelTasks(Episodes.getInstance());
		for(Player pl : Bukkit.getOnlinePlayers()) {
			pl.sendMessage(Config.getConfig().getString("Stop.Message").replaceAll("&", "§"));
			if(Config.getConfig().getInt("Stop.HasSound") == 1) {
				pl.playSound(pl.getLocation(), Sound.valueOf(Config.getConfig().getString("Stop.Sound")), 20, 0);
			}
		}
	}
	
}
