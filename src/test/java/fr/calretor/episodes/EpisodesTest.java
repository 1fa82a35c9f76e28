/*
 * Drives the Episodes plug-in end to end through the stub Console. Before each test, output is
 * captured in a buffer, the saved config is removed, the plug-in's static clock fields are zeroed
 * and plugin.yml is loaded, which runs onEnable. type() feeds lines to Console.line as if they
 * were typed at the server console and returns only what they printed. board() builds the three
 * sidebar lines Console prints for a player, so assertions compare whole transcripts. After each
 * test, Console.stop disables the plug-in and drops the players, tasks and listeners, so they do
 * not leak into the next test.
 */
package fr.calretor.episodes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.calretor.episodes.files.Config;
import fr.calretor.episodes.scoreboard.ScoreboardClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in as the stand-in console loads it: plugin.yml, onEnable, typed lines, ticks. */
class EpisodesTest {
	static final File PLUGINS = new File("target/server/plugins");
	static final File CONFIG = new File(PLUGINS, "Episodes/config.yml");
	final PrintStream stdout = System.out;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@BeforeEach
	void enable() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// Removing the file makes every test load with no saved config, which
		// enableWritesEveryDefault needs in order to see the defaults written.
		CONFIG.delete();
		// The plug-in classes come from the test's own class loader, so these statics survive from
		// one test to the next and must be zeroed before enabling.
		Episodes.ep = Episodes.cur_min = Episodes.cur_sec = 0;
		load();
	}

	@AfterEach
	void disable() {
		// Stopping before stdout is restored keeps any disable message in the buffer; stop also
		// clears the players and swaps in a fresh scheduler and plugin manager.
		Console.stop();
		System.setOut(stdout);
	}

	void load() throws Exception {
		Console.load(getClass().getResource("/plugin.yml"), getClass().getClassLoader(), PLUGINS);
	}

	/**
	 * Returns only the output of these lines; an exception from any line fails the test, unlike
	 * Console.main, which prints it and goes on.
	 */
	String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			Console.line(line);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	String board(String player, String episode, String time) {
		// Title line, then the episode line, then the time line, each with the prefix that
		// Console's board command prints.
		return "[" + player + "] sidebar: §b» §eEpisode §b«\n[" + player + "] sidebar: §bEpisode §e" + episode + "\n["
				+ player + "] sidebar: §bTemps: §e" + time + "\n";
	}

	@Test
	void enableWritesEveryDefault() throws Exception {
		assertTrue(out.toString("UTF-8").contains("§aEpisodes Enabled"));
		String file = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
		// 20 values under 9 section headers
		assertEquals(29, file.split("\n").length, file);
		assertTrue(file.contains("TimePerEpisode: 20\n  Countdown: 0\n"), file);
		assertTrue(file.contains("Suffix: '&e%time%'"), file);
	}

	@Test
	void restartKeepsEditedValuesAndRestoresRemovedKeys() throws Exception {
		Console.stop();
		Files.write(CONFIG.toPath(), "Options:\n  TimePerEpisode: 1\n".getBytes(StandardCharsets.UTF_8));
		load();
		assertEquals(1, Config.getConfig().getInt("Options.TimePerEpisode"));
		String file = new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
		// Countdown and the stop sound were absent from the file written above, so finding them
		// shows that missing keys came back while the edited 1 stayed.
		assertTrue(file.contains("TimePerEpisode: 1\n  Countdown: 0\n") && file.contains("Sound: ENDERDRAGON_DEATH"), file);
	}

	@Test
	void onlyOpsAndTheConsoleAreAnswered() throws Exception {
		String usage = "§cUsage: §b/episode <start/shift/stop>§c.\n";
		assertEquals(usage, type("episode"));
		assertEquals("[alice] " + usage, type("join alice op", "as alice episode"));
		// Non-op bob gets no answer and his start has no effect; the console's unknown subcommand
		// also prints nothing.
		assertEquals("", type("join bob", "as bob episode start", "episode foo"));
		assertEquals(0, Episodes.ep);
	}

	@Test
	void startCountsUpAndRollsOverAtTheEpisodeLength() throws Exception {
		Config.getConfig().set("Options.TimePerEpisode", 1);
		assertEquals("[alice] §b➤ Game Start !\n[alice] sound NOTE_PLING 20.0 0.0\n", type("join alice", "episode start"));
		// Worked timing with TimePerEpisode 1: 21 ticks after start show 00:01, a further 1179
		// (1200 in all) print nothing, and the next two ticks announce episode 2 with the clock
		// back at 00:01.
		assertEquals(board("alice", "1", "00:01"), type("tick 21", "board alice"));
		assertEquals("", type("tick 1179"));
		assertEquals("[alice] §b➤ Episode §62 §b!\n[alice] sound NOTE_PLING 20.0 0.0\n" + board("alice", "2", "00:01"),
				type("tick 1", "tick 1", "board alice"));
	}

	@Test
	void countdownStartsFullAndReloadsAtZero() throws Exception {
		Config.getConfig().set("Options.Countdown", 1);
		Config.getConfig().set("Options.TimePerEpisode", 1);
		type("join alice", "episode start");
		// With Countdown 1 the clock starts at 01:00 and falls: 1180 ticks in it shows 00:01, 20
		// more reach the rollover, and 2 after that show 00:59.
		assertEquals(board("alice", "1", "01:00"), type("tick 1", "board alice"));
		assertEquals(board("alice", "1", "00:01"), type("tick 1179", "board alice"));
		assertEquals("[alice] §b➤ Episode §62 §b!\n[alice] sound NOTE_PLING 20.0 0.0\n" + board("alice", "2", "00:59"),
				type("tick 20", "tick 2", "board alice"));
		type("tick 40", "episode shift");
		assertEquals(1, Episodes.cur_min);
		assertEquals(0, Episodes.cur_sec);
	}

	@Test
	void shiftRestartsTheClockAndRaisesTheEpisode() throws Exception {
		type("join alice", "episode start", "tick 41");
		assertEquals("[alice] §b➤ Episode Shifted, Episode §62 §b!\n[alice] sound NOTE_SNARE_DRUM 20.0 0.0\n",
				type("episode shift"));
		assertEquals(board("alice", "2", "00:01"), type("tick 40", "board alice"));
	}

	@Test
	void stopZeroesTheBoardAndFreezesTheClock() throws Exception {
		type("join alice", "episode start", "episode start", "tick 41");
		assertEquals(3, Episodes.cur_sec); // a second start replaces the first timer
		assertEquals("[alice] §b➤ Game Stoped !\n[alice] sound ENDERDRAGON_DEATH 20.0 0.0\n" + board("alice", "0", "00:00"),
				type("episode stop", "board alice"));
		type("tick 100");
		assertEquals(0, Episodes.cur_sec);
		// the sidebar refresh stopped too: a later shift is not shown
		assertTrue(type("episode shift", "tick 1", "board alice").endsWith(board("alice", "0", "00:00")));
	}

	@Test
	void joiningPlayersGetTheSidebarOnlyWhenEnabled() throws Exception {
		assertEquals(board("alice", "0", "00:00"), type("join alice", "board alice"));
		Config.getConfig().set("Scoreboard.Enable", 0);
		type("join bob", "episode start", "tick 2");
		// "none" is what Console prints for a scoreboard with no sidebar objective.
		assertEquals("[bob] sidebar: none\n", type("board bob"));
	}

	@Test
	void removeScoreboardTakesTheSidebarAway() throws Exception {
		type("join alice");
		new ScoreboardClass().removeScoreboard(Bukkit.getOnlinePlayers().iterator().next());
		assertEquals("[alice] sidebar: none\n", type("board alice"));
	}

	@Test
	void disableIsAnnounced() throws Exception {
		type("join alice");
		out.reset();
		// This stop clears the plug-in list, so the stop in disable() finds nothing to disable a
		// second time.
		Console.stop();
		assertEquals("§cEpisodes Disabled\n", out.toString("UTF-8"));
	}

	@Test
	void timeIsPaddedToTwoDigits() throws Exception {
		// Each minute and second value is tried both below ten and at ten or more, in all four
		// combinations.
		int[][] times = { { 5, 7 }, { 12, 34 }, { 12, 5 }, { 5, 34 } };
		String[] shown = { "05:07", "12:34", "12:05", "05:34" };
		for (int i = 0; i < times.length; i++) {
			Episodes.cur_min = times[i][0];
			Episodes.cur_sec = times[i][1];
			assertEquals(board("p" + i, "0", shown[i]), type("join p" + i, "board p" + i));
		}
	}

	@Test
	void noSoundWhenHasSoundIsZero() throws Exception {
		for (String event : new String[] { "Start", "Shift", "Stop", "NewEpisode" }) {
			Config.getConfig().set(event + ".HasSound", 0);
		}
		Config.getConfig().set("Options.TimePerEpisode", 0);
		String said = type("join alice", "episode start", "tick 1", "episode shift", "episode stop");
		assertTrue(said.contains("Episode §62 §b!") && said.contains("Shifted, Episode §63") && said.contains("Stoped"), said);
		// " sound " is the marker that Player.playSound prints.
		assertFalse(said.contains(" sound "), said);
	}
}
