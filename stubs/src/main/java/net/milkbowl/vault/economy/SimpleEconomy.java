// Stand-in for an economy plugin behind Vault: balances by player name. No one has an account
// until the host opens one.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class SimpleEconomy implements Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public void openAccount(String playerName, double balance) {
		balances.put(playerName, balance);
	}

	public boolean hasAccount(String playerName) {
		return balances.containsKey(playerName);
	}

	public double getBalance(String playerName) {
		Double balance = balances.get(playerName);
		return balance == null ? 0 : balance;
	}

	public void withdrawPlayer(String playerName, double amount) {
		depositPlayer(playerName, -amount);
	}

	public void depositPlayer(String playerName, double amount) {
		if (hasAccount(playerName)) {
			balances.put(playerName, getBalance(playerName) + amount);
		}
	}
}
