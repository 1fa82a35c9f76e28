/*
 * Builds a per-player sidebar with an episode line and a timer line, where each line is a fixed
 * scoreboard entry whose visible value comes from a team suffix. updateScores first rebuilds the
 * whole board through initScoreboard, then fills both suffixes from config templates and the
 * static counters in Episodes. removeScoreboard cancels the scheduler task whose id is held in
 * task and unregisters the sidebar objective.
 */
package fr.calretor.episodes.scoreboard;

import fr.calretor.episodes.Episodes;
import fr.calretor.episodes.files.Config;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class ScoreboardClass
{
	public ScoreboardManager manager;
	
	public Scoreboard board;
	
	public Objective scoreboard;
	
	public Score score_scoreboard;
	
	private int task;

	private Team episode;
	private Team timer;
	
	private String time;
	
	public void initScoreboard(Player pl) {

		manager = Bukkit.getScoreboardManager();
		board = manager.getNewScoreboard();
		
		scoreboard = board.registerNewObjective("Scoreboard", "dummy");
		scoreboard.setDisplaySlot(DisplaySlot.SIDEBAR);
		scoreboard.setDisplayName(Config.getConfig().getString("Scoreboard.Lines.Title").replaceAll("&", "§"));

		episode = board.registerNewTeam("episode");
		episode.addEntry(Config.getConfig().getString("Scoreboard.Lines.Episode.Prefix").replaceAll("&", "§")+" ");
		// Higher scores sort higher, so episode (2) shows above timer (1).
		scoreboard.getScore(Config.getConfig().getString("Scoreboard.Lines.Episode.Prefix").replaceAll("&", "§")+" ").setScore(2);
		
		
		timer = board.registerNewTeam("timer");
		timer.addEntry(Config.getConfig().getString("Scoreboard.Lines.Timer.Prefix").replaceAll("&", "§")+" ");
		scoreboard.getScore(Config.getConfig().getString("Scoreboard.Lines.Timer.Prefix").replaceAll("&", "§")+" ").setScore(1);
		pl.setScoreboard(board);

	}
	public void removeScoreboard(Player pl)
	{
		Bukkit.getScheduler().cancelTask(task);
		pl.getScoreboard().getObjective(DisplaySlot.SIDEBAR).unregister();
	}
	@SuppressWarnings("deprecation")
	public Scoreboard updateScores(Player pl)
	{
		// Each call replaces manager, board and both teams with fresh ones already set on the
		// player.
		initScoreboard(pl);
		episode.setSuffix(Config.getConfig().getString("Scoreboard.Lines.Episode.Suffix").replaceAll("&", "§").replaceAll("%ep%", String.valueOf(Episodes.ep)));
		
		// Pad minutes and seconds below 10 with a leading zero
		if(Episodes.cur_sec < 10 && Episodes.cur_min < 10)
			time = "0"+Episodes.cur_min +":"+"0"+Episodes.cur_sec;
		else if(Episodes.cur_sec < 10 && Episodes.cur_min >= 10)
			time = Episodes.cur_min +":"+"0"+Episodes.cur_sec;
		else if(Episodes.cur_sec >= 10 && Episodes.cur_min < 10)
			time = "0"+Episodes.cur_min +":"+Episodes.cur_sec;
		else
			time = Episodes.cur_min +":"+Episodes.cur_sec;
		
		// Minutes 5 and seconds 7 give "05:07", and 12 and 30 give "12:30", replacing %time%.
		timer.setSuffix(Config.getConfig().getString("Scoreboard.Lines.Timer.Suffix").replaceAll("&", "§").replaceAll("%time%", time));
		
		return board;
	}
}
