/*
 * Bukkit plugin entry point that, on enable, seeds the config with default settings for five named
 * bombs, registers three event listeners and the advb command executor, passes itself to each
 * action class's static init, and looks up a Vault economy provider. Every bomb section uses the
 * same key layout (Type, Re-usable, TimeBombTime, Trigger, Radius, PlaceCooldown, Economy,
 * Command, Message, Actions, Mobspawn). The section name, not the Type value, is what players pass
 * to the place command, so several sections can share one Type. The economy provider is kept in a
 * public static field that stays null when no provider is found.
 */
package org.black_ixx.advancedBombs;

import net.milkbowl.vault.economy.Economy;

import org.black_ixx.advancedBombs.actions.ActionAll;
import org.black_ixx.advancedBombs.actions.Cmd;
import org.black_ixx.advancedBombs.actions.Damage;
import org.black_ixx.advancedBombs.actions.Explosion;
import org.black_ixx.advancedBombs.actions.Fire;
import org.black_ixx.advancedBombs.actions.Mobspawn;
import org.black_ixx.advancedBombs.actions.Msg;
import org.black_ixx.advancedBombs.actions.Potion;
import org.black_ixx.advancedBombs.actions.SkyLaunch;
import org.black_ixx.advancedBombs.actions.Strike;
import org.black_ixx.advancedBombs.listeners.ClickListener;
import org.black_ixx.advancedBombs.listeners.LandDamageListener;
import org.black_ixx.advancedBombs.listeners.PlayerMoveListener;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class AdvancedBombs extends JavaPlugin {

	/**
	 * Used only in the enable and disable log lines.
	 */
	private String version = "v1.1";
	/**
	 * Set by setupEconomy when Vault reports a registered Economy provider. It stays null when
	 * Vault is missing or no provider is registered, so any reader has to check for null before
	 * charging a bomb's Economy.Price.
	 */
	public static Economy economy = null;
	

	@Override
	public void onDisable() {
		System.out.println("[AdvancedBombs] " + version + " is disabled");
	}

	@Override
	public void onEnable() {
		FileConfiguration config = getConfig();
		// On a first start the key is absent, so getBoolean returns false and every default below
		// is added, including DontAddDefaults = true. From then on the saved file makes this read
		// true and the whole block is skipped. As a result, a bomb section an admin deletes is not
		// restored, and new default keys are not merged into an existing file.
		if(!getConfig().getBoolean("DontAddDefaults")){
			config.addDefault("DontAddDefaults", true);
			//GENERAL SETTINGS
			// * PlaceTool sets the item the player needs to place bombs (Default ID: 46 = tnt)
			config.addDefault("Settings.PlaceTool",  46 );
			// * RemoveTool sets the item the player needs to remove bombs (Default ID: 352 = bone)
			config.addDefault("Settings.RemoveTool",  352 );
			//
			//BOMBTYPES

			//TimeBomb
			config.addDefault("TimeBomb.Type",  "TimeBomb" );
			config.addDefault("TimeBomb.Re-usable",  true );
			config.addDefault("TimeBomb.TimeBombTime",  15 );
			config.addDefault("TimeBomb.Trigger",  356 );
			config.addDefault("TimeBomb.Radius",  15 );
			config.addDefault("TimeBomb.PlaceCooldown",  30 );
			config.addDefault("TimeBomb.Economy.Enabled",  false );
			config.addDefault("TimeBomb.Economy.Price",  1500 );
			config.addDefault("TimeBomb.Command.OnPlace",  "none" );
			config.addDefault("TimeBomb.Command.OnActivation",  "none" );
			// The text is fixed and is not derived from TimeBombTime, so changing that value
			// leaves this message still saying 15.
			config.addDefault("TimeBomb.Message.OnPlace",  "Will explode in 15 secounds" );
			config.addDefault("TimeBomb.Message.OnActivation",  "muhahaha" );

			config.addDefault("TimeBomb.Actions.Strike",  false );
			config.addDefault("TimeBomb.Actions.SkyLaunch.Enabled",  false);
			config.addDefault("TimeBomb.Actions.SkyLaunch.Height",  120 );
			config.addDefault("TimeBomb.Actions.Damage.Enabled",  true );
			config.addDefault("TimeBomb.Actions.Damage.Amount",  5 );
			config.addDefault("TimeBomb.Actions.Explosion.Enabled",  true );
			config.addDefault("TimeBomb.Actions.Explosion.Radius",  10 );
			config.addDefault("TimeBomb.Actions.Explosion.LandDamage",  false );
			config.addDefault("TimeBomb.Actions.Potion.Enabled",  false );
			config.addDefault("TimeBomb.Actions.Potion.Type",  "SPEED" );
			config.addDefault("TimeBomb.Actions.Potion.Time",  10 );
			config.addDefault("TimeBomb.Actions.Fire.Enabled",  false );
			config.addDefault("TimeBomb.Actions.Fire.Time",  15 );
			// Mobspawn sits beside Actions rather than under it, so its path is
			// TimeBomb.Mobspawn.* and not TimeBomb.Actions.Mobspawn.*; every section below follows
			// the same layout.
			config.addDefault("TimeBomb.Mobspawn.Enabled",  false );
			config.addDefault("TimeBomb.Mobspawn.MobTypeID",  54 );
			config.addDefault("TimeBomb.Mobspawn.Amount",  3 );



			//Mine
			config.addDefault("Mine.Type",  "Mine" );
			config.addDefault("Mine.Re-usable",  false );
			config.addDefault("Mine.TimeBombTime",  15 );
			config.addDefault("Mine.Trigger",  356 );
			config.addDefault("Mine.Radius",  5 );
			config.addDefault("Mine.PlaceCooldown",  30 );
			config.addDefault("Mine.Economy.Enabled",  true );
			config.addDefault("Mine.Economy.Price",  750 );
			config.addDefault("Mine.Command.OnPlace",  "none" );
			config.addDefault("Mine.Command.OnActivation",  "none" );
			config.addDefault("Mine.Message.OnPlace",  "Successfully placed a Mine" );
			config.addDefault("Mine.Message.OnActivation",  "muhahaha" );

			config.addDefault("Mine.Actions.Strike",  false );
			config.addDefault("Mine.Actions.SkyLaunch.Enabled",  false);
			config.addDefault("Mine.Actions.SkyLaunch.Height",  120 );
			config.addDefault("Mine.Actions.Damage.Enabled",  false );
			config.addDefault("Mine.Actions.Damage.Amount",  5 );
			config.addDefault("Mine.Actions.Explosion.Enabled",  true );
			config.addDefault("Mine.Actions.Explosion.Radius",  5 );
			config.addDefault("Mine.Actions.Explosion.LandDamage",  true );
			config.addDefault("Mine.Actions.Potion.Enabled",  true );
			config.addDefault("Mine.Actions.Potion.Type",  "BLINDNESS" );
			config.addDefault("Mine.Actions.Potion.Time",  10 );
			config.addDefault("Mine.Actions.Fire.Enabled",  false );
			config.addDefault("Mine.Actions.Fire.Time",  15 );
			config.addDefault("Mine.Mobspawn.Enabled",  false );
			config.addDefault("Mine.Mobspawn.MobTypeID",  54 );
			config.addDefault("Mine.Mobspawn.Amount",  3 );
			
			
			
			//TriggerBomb
			config.addDefault("TriggerBomb.Type",  "TriggerBomb" );
			config.addDefault("TriggerBomb.Re-usable",  false );
			config.addDefault("TriggerBomb.TimeBombTime",  15 );
			config.addDefault("TriggerBomb.Trigger",  356 );
			config.addDefault("TriggerBomb.Radius",  10 );
			config.addDefault("TriggerBomb.PlaceCooldown",  30 );
			config.addDefault("TriggerBomb.Economy.Enabled",  false );
			config.addDefault("TriggerBomb.Economy.Price",  900 );
			config.addDefault("TriggerBomb.Command.OnPlace",  "none" );
			config.addDefault("TriggerBomb.Command.OnActivation",  "none" );
			config.addDefault("TriggerBomb.Message.OnPlace",  "Successfully placed a TriggerBomb" );
			config.addDefault("TriggerBomb.Message.OnActivation",  "*boom*" );

			config.addDefault("TriggerBomb.Actions.Strike",  false );
			config.addDefault("TriggerBomb.Actions.SkyLaunch.Enabled",  false);
			config.addDefault("TriggerBomb.Actions.SkyLaunch.Height",  120 );
			config.addDefault("TriggerBomb.Actions.Damage.Enabled",  false );
			config.addDefault("TriggerBomb.Actions.Damage.Amount",  5 );
			config.addDefault("TriggerBomb.Actions.Explosion.Enabled",  true );
			config.addDefault("TriggerBomb.Actions.Explosion.Radius",  10 );
			config.addDefault("TriggerBomb.Actions.Explosion.LandDamage",  false );
			config.addDefault("TriggerBomb.Actions.Potion.Enabled",  false );
			config.addDefault("TriggerBomb.Actions.Potion.Type",  "SPEED" );
			config.addDefault("TriggerBomb.Actions.Potion.Time",  10 );
			config.addDefault("TriggerBomb.Actions.Fire.Enabled",  true );
			config.addDefault("TriggerBomb.Actions.Fire.Time",  5 );
			config.addDefault("TriggerBomb.Mobspawn.Enabled",  false );
			config.addDefault("TriggerBomb.Mobspawn.MobTypeID",  54 );
			config.addDefault("TriggerBomb.Mobspawn.Amount",  3 );

			//HiddenPoison: a mine that poisons whoever walks on it
			config.addDefault("HiddenPoison.Type",  "Mine" );
			config.addDefault("HiddenPoison.Re-usable",  false );
			config.addDefault("HiddenPoison.TimeBombTime",  15 );
			config.addDefault("HiddenPoison.Trigger",  356 );
			config.addDefault("HiddenPoison.Radius",  15 );
			config.addDefault("HiddenPoison.PlaceCooldown",  30 );
			config.addDefault("HiddenPoison.Economy.Enabled",  true );
			config.addDefault("HiddenPoison.Economy.Price",  1250 );
			config.addDefault("HiddenPoison.Command.OnPlace",  "none" );
			config.addDefault("HiddenPoison.Command.OnActivation",  "none" );
			config.addDefault("HiddenPoison.Message.OnPlace",  "Successfully placed a HiddenPoisonBomb" );
			config.addDefault("HiddenPoison.Message.OnActivation",  "You are stupid" );

			config.addDefault("HiddenPoison.Actions.Strike",  false );
			config.addDefault("HiddenPoison.Actions.SkyLaunch.Enabled",  false);
			config.addDefault("HiddenPoison.Actions.SkyLaunch.Height",  120 );
			config.addDefault("HiddenPoison.Actions.Damage.Enabled",  false );
			config.addDefault("HiddenPoison.Actions.Damage.Amount",  5 );
			config.addDefault("HiddenPoison.Actions.Explosion.Enabled",  false );
			config.addDefault("HiddenPoison.Actions.Explosion.Radius",  10 );
			config.addDefault("HiddenPoison.Actions.Explosion.LandDamage",  false );
			config.addDefault("HiddenPoison.Actions.Potion.Enabled",  true );
			config.addDefault("HiddenPoison.Actions.Potion.Type",  "POISON" );
			config.addDefault("HiddenPoison.Actions.Potion.Time",  40 );
			config.addDefault("HiddenPoison.Actions.Fire.Enabled",  false );
			config.addDefault("HiddenPoison.Actions.Fire.Time",  15 );
			config.addDefault("HiddenPoison.Mobspawn.Enabled",  true );
			config.addDefault("HiddenPoison.Mobspawn.MobTypeID",  54 );
			config.addDefault("HiddenPoison.Mobspawn.Amount",  3 );
			
			
			//SkyLove: a high jump just by walking on the bomb

			config.addDefault("SkyLove.Type",  "Mine" );
			config.addDefault("SkyLove.Re-usable",  true );
			config.addDefault("SkyLove.TimeBombTime",  15 );
			config.addDefault("SkyLove.Trigger",  356 );
			config.addDefault("SkyLove.Radius",  2 );
			config.addDefault("SkyLove.PlaceCooldown",  30 );
			config.addDefault("SkyLove.Economy.Enabled",  false );
			config.addDefault("SkyLove.Economy.Price",  1500 );
			config.addDefault("SkyLove.Command.OnPlace",  "none" );
			config.addDefault("SkyLove.Command.OnActivation",  "none" );
			config.addDefault("SkyLove.Message.OnPlace",  "Successfully placed a SkyLoveBomb" );
			config.addDefault("SkyLove.Message.OnActivation",  "*I believe I can fly*" );

			config.addDefault("SkyLove.Actions.Strike",  false );
			config.addDefault("SkyLove.Actions.SkyLaunch.Enabled",  true);
			config.addDefault("SkyLove.Actions.SkyLaunch.Height",  120 );
			config.addDefault("SkyLove.Actions.Damage.Enabled",  false );
			config.addDefault("SkyLove.Actions.Damage.Amount",  5 );
			config.addDefault("SkyLove.Actions.Explosion.Enabled",  false );
			config.addDefault("SkyLove.Actions.Explosion.Radius",  10 );
			config.addDefault("SkyLove.Actions.Explosion.LandDamage",  false );
			config.addDefault("SkyLove.Actions.Potion.Enabled",  true );
			config.addDefault("SkyLove.Actions.Potion.Type",  "JUMP" );
			config.addDefault("SkyLove.Actions.Potion.Time",  10 );
			config.addDefault("SkyLove.Actions.Fire.Enabled",  false );
			config.addDefault("SkyLove.Actions.Fire.Time",  15 );
			config.addDefault("SkyLove.Mobspawn.Enabled",  false );
			config.addDefault("SkyLove.Mobspawn.MobTypeID",  54 );
			config.addDefault("SkyLove.Mobspawn.Amount",  3 );
			


			// addDefault by itself only fills the defaults layer, which getConfig reads from but
			// saveConfig does not write. copyDefaults(true) copies those values into the config
			// itself, so the file saved next contains them.
			config.options().copyDefaults(true);

			saveConfig();
		}

		// Listener registration runs on every enable, whether or not the defaults block above ran.
		getServer().getPluginManager().registerEvents(new ClickListener(this), this);
		getServer().getPluginManager().registerEvents(new PlayerMoveListener(this), this);
		getServer().getPluginManager().registerEvents(new LandDamageListener(this), this);

		Commander commander = new Commander(this);
		// getCommand returns null when advb is not declared in the plugin description. That would
		// make this line throw and stop the rest of onEnable, including the action init calls and
		// the Vault lookup.
		this.getCommand("advb").setExecutor(commander);
		
		// Each action class is handed the plugin through a static init call, made after the config
		// defaults are already in place.
		ActionAll.init(this);
		Cmd.init(this);
		Damage.init(this);
		Explosion.init(this);
		Fire.init(this);
		Mobspawn.init(this);
		Msg.init(this);
		Potion.init(this);
		SkyLaunch.init(this);
		Strike.init(this);
		
		// The economy lookup runs only when a plugin named Vault is loaded; without Vault, economy
		// stays null and only a warning is logged.
		if (VaultCheck()){
			if(!setupEconomy()){
				System.out.print("[AdvancedBombs] Economy plugin was not detected...");
			}
		}

		System.out.println("[AdvancedBombs] " + version + " is enabled");
	}
	
	
	/**
	 * Looks Vault up by plugin name and logs whether it was found. It does not check that Vault is
	 * enabled or that an economy plugin is registered behind it.
	 */
	private boolean VaultCheck() {
        Plugin VaultPlugin = this.getServer().getPluginManager().getPlugin("Vault");
        if (VaultPlugin == null) {
			System.out.print("[AdvancedBombs] Vault not found. Do not enable Economy at any bomb!");
        	return false;
        }
		System.out.print("[AdvancedBombs] Vault found.");
		return true;
    }
	
	/**
	 * Asks Bukkit's services manager for the registered Economy provider and stores it in the
	 * static field. When no provider is registered the field keeps its previous value, and the
	 * method returns whether the field is non-null afterwards.
	 */
	private boolean setupEconomy(){
	      RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
	      if (economyProvider != null) {
	          economy = economyProvider.getProvider();
	      }

	      return (economy != null);
	}


}
