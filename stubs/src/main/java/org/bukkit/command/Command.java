// Stand-in for Bukkit's plugin command: a command declared in plugin.yml, with its usage and executor.
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false the sender is sent the usage from plugin.yml. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, no plugin.yml permission is checked first.
		boolean handled = executor != null && executor.onCommand(sender, this, label, args);
		if (!handled && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return handled;
	}
}
