// Stand-in for the Bukkit API, written for this project.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		final JavaPlugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(JavaPlugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final Map<Integer, Task> tasks = new TreeMap<>();
	private int lastId;
	private long tick;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(plugin, task, tick + Math.max(delay, 1), period));
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.values().removeIf(task -> task.plugin == plugin);
	}

	public void tick() {
		tick++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.next <= tick) {
				task.next = tick + task.period;
				// A task that throws escapes tick() here and skips the rest of that tick; Bukkit
				// logs it and carries on.
				task.runnable.run();
			}
		}
	}
}
