// Stand-in for Vault's Economy API: the members the plugins call, by player name.
package net.milkbowl.vault.economy;

public interface Economy {
	/**
	 * In Vault these methods return an EconomyResponse; here they return nothing.
	 */
	boolean hasAccount(String playerName);

	double getBalance(String playerName);

	void withdrawPlayer(String playerName, double amount);

	void depositPlayer(String playerName, double amount);
}
