// Stand-in for the Vault plugin: named "Vault", and on enable it registers its SimpleEconomy as
// the server's Economy provider.
package net.milkbowl.vault;

import java.util.Collections;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.SimpleEconomy;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
	public final SimpleEconomy economy = new SimpleEconomy();

	public Vault(Server server) {
		initialize(server, Collections.<String, Object>singletonMap("name", "Vault"), null);
	}

	@Override
	public void onEnable() {
		getServer().getServicesManager().register(Economy.class, economy, this);
	}
}
