// Stand-in for the Bukkit API, written for this project.
package org.bukkit.command;

public class CommandSender {
	private final boolean op;

	public CommandSender(boolean op) {
		this.op = op;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean isOp() {
		return op;
	}
}
