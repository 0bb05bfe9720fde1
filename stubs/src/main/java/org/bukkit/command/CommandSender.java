// Stand-in for Bukkit's CommandSender: who types a command and is told things.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
