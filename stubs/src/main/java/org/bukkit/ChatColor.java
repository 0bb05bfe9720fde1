// Stand-in for Bukkit's ChatColor: the colours the plugins use, as § codes.
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit also has the other colours and the format codes; only these four exist here.
	 */
	GREEN('a'), BLUE('9'), RED('c'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
