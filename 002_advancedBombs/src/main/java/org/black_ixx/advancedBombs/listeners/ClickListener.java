/*
 * Handles right-clicks that place, remove and set off bombs, keeping each player's mode, chosen
 * bomb and bomb locations as paths in the plugin config. A block click with the place tool while
 * Now.PlayerZustand for the player is 1 checks the cooldown and price of the bomb named in
 * Now.PlayerBomb, then acts on its Type: a TimeBomb schedules a TimeBombRunnable, a TriggerBomb
 * stores its spot, and a Mine is written to BombList. With the remove tool and mode 2, a BombList
 * entry is deleted. A click in the air with the bomb's Trigger item sets off a stored TriggerBomb
 * through ActionAll.All.
 */
package org.black_ixx.advancedBombs.listeners;

import java.util.HashMap;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.actions.ActionAll;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClickListener implements Listener {

	private AdvancedBombs plugin;

	public ClickListener(AdvancedBombs plugin) {
		this.plugin = plugin;
	}

	//For WaitTime
	public HashMap<String, Long> placeCooldown = new HashMap<String, Long>();
	public HashMap<String, String> timeBomb = new HashMap<String, String>();

	@EventHandler
	public void onClick(PlayerInteractEvent event) {
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			if (event.getClickedBlock() != null) {
				// The item id must equal Settings.PlaceTool; a placement that does not return
				// early still falls through to the remove-tool check below.
				if (event.getMaterial().getId() == plugin.getConfig().getInt("Settings.PlaceTool")) {
					Player p = event.getPlayer();

					//Überprüfen der PlayerZustand (placement)
					if (plugin.getConfig().getInt("Now.PlayerZustand." + p.getName()) == 1) {
						String bomb = plugin.getConfig().getString("Now.PlayerBomb." + p.getName());


						//Überprüfen ob die WaitTime schon vorbei ist
						if ((placeCooldown.get(p.getName() + "-" + bomb) != null)
								&& (System.currentTimeMillis() < placeCooldown.get(p.getName() + "-" + bomb))) {
							// The remaining time is rounded up to whole seconds: 2300 ms left
							// gives 2.3, shown as 3.
							Double waitTimeDouble = (placeCooldown.get(p.getName() + "-" + bomb)
									- System.currentTimeMillis()) * 0.001;
							int waitTime = (int) StrictMath.ceil(waitTimeDouble);
							p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.RED + "You have to wait " + ChatColor.GREEN + waitTime + ChatColor.BLUE + " secounds");

							event.setCancelled(true);
							return;
						}



						//Überprüfen ob der Spieler das Geld hat
						if (plugin.getConfig().getBoolean(bomb + ".Economy.Enabled")) {
							// Economy calls go by player name; a player with no account is refused
							// and the click cancelled.
							if (AdvancedBombs.economy.hasAccount(p.getName())) {
								double pGeld = AdvancedBombs.economy.getBalance(p.getName());
								int bPrice = plugin.getConfig().getInt(bomb + ".Economy.Price");

								// The balance is compared with an integer price, and the price is
								// taken by depositing its negative: a price of 50 is refused with
								// a balance of 40 and leaves 10 from 60.
								if (pGeld >= bPrice) {
									AdvancedBombs.economy.depositPlayer(p.getName(), bPrice * -1);
								} else {
									p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + "You dont have enough Money");
									event.setCancelled(true);
									return;
								}
							} else {
								p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + "Error: You do not have an account");
								event.setCancelled(true);
								return;
							}
						}
						//Neu Anfangen zu zählen
						int bombCooldown = plugin.getConfig().getInt(bomb + ".PlaceCooldown");
						// The cooldown restarts only after the wait and payment checks pass, so a
						// refused click adds no wait; PlaceCooldown 5 stores now plus 5000 ms
						// under "name-bomb".
						placeCooldown.put(p.getName() + "-" + bomb, System.currentTimeMillis() + (bombCooldown * 1000));



						//Überprüfen ob TimeBomb
						if (plugin.getConfig().getString(bomb + ".Type").equalsIgnoreCase("TimeBomb")) {
							int time = plugin.getConfig().getInt(bomb + ".TimeBombTime");
							Block clickedBlock = event.getClickedBlock();
							Location placeLoc = clickedBlock.getLocation();
							// TimeBombTime is in seconds and the scheduler counts 20 ticks a
							// second, so 3 gives a 60-tick delay; the runnable gets the clicked
							// block's own location, not the one above.
							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new TimeBombRunnable(p.getName(), placeLoc, bomb, plugin), time * 20L);
						}
						// From here the click is cancelled whatever the bomb type.
						event.setCancelled(true);



						//Überprüfen ob TriggerBomb
						if (plugin.getConfig().getString(bomb + ".Type").equalsIgnoreCase("TriggerBomb")) {
							//Entschließen dass er eine TriggerBomb hat (gespeichert)
							plugin.getConfig().set("Now.TriggerBomb." + p.getName(), bomb);
							//Ort speichern
							Block clickedBlock = event.getClickedBlock();
							Location placeLoc = clickedBlock.getLocation();
							// The stored spot is the block above the clicked one; Now.TriggerBomb
							// holds a single bomb name per player, so a new trigger bomb placement
							// replaces the earlier one.
							placeLoc.setY(placeLoc.getY() + 1);
							plugin.getConfig().set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".X", placeLoc.getBlockX());
							plugin.getConfig().set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Y", placeLoc.getBlockY());
							plugin.getConfig().set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Z", placeLoc.getBlockZ());
							plugin.getConfig().set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".World", placeLoc.getWorld().getName());

							event.setCancelled(true);
						}


						//OnPlace Stuff
						if (!plugin.getConfig().getString(bomb + ".Command.OnPlace").equalsIgnoreCase("none")) {
							// The command runs as the console with %player% replaced by the player
							// name; the value none turns the command or message off.
							Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), plugin.getConfig().getString(bomb + ".Command.OnPlace").replace("%player%", p.getName()));
						}
						if (!plugin.getConfig().getString(bomb + ".Message.OnPlace").equalsIgnoreCase("none")) {
							p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + plugin.getConfig().getString(bomb + ".Message.OnPlace").replace("%player%", p.getName()));
						}

						//Überprüfen ob Mine
						if (plugin.getConfig().getString(bomb + ".Type").equalsIgnoreCase("Mine")) {
							//Ort speichern
							Block clickedBlock = event.getClickedBlock();
							Location placeLoc = clickedBlock.getLocation();
							placeLoc.setY(placeLoc.getY() + 1);
							// The key BombList.world.X.Y.Z uses the block above the click, the
							// same key the move listener builds from the block a player walks
							// into.
							int X = placeLoc.getBlockX();
							int Y = placeLoc.getBlockY();
							int Z = placeLoc.getBlockZ();

							// The key holds the world name, so a mine matches only in its own world.
							plugin.getConfig().set("BombList." + placeLoc.getWorld().getName() + "." + X + "." + Y + "." + Z, bomb);
							plugin.saveConfig();

							event.setCancelled(true);
							// Returning keeps a mine placement from reaching the remove-tool
							// check.
							return;
						}
					}
				}

				//Überprüfen ob PlayerZustand RemoveTool
				if (event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RemoveTool")) {
					Player p = event.getPlayer();
					// Removal looks one block above the clicked block, where mines are stored; a
					// spot with no entry only gets the click cancelled.
					if (plugin.getConfig().getInt("Now.PlayerZustand." + p.getName()) == 2) {

						//Ort speichern
						Block clickedBlock = event.getClickedBlock();
						Location placeLoc = clickedBlock.getLocation();
						placeLoc.setY(placeLoc.getY() + 1);
						int X = placeLoc.getBlockX();
						int Y = placeLoc.getBlockY();
						int Z = placeLoc.getBlockZ();

						//Überprüfen ob daa eine bombe ist
						if (plugin.getConfig().getString("BombList." + placeLoc.getWorld().getName() + "." + X + "." + Y + "." + Z) == null) {
							event.setCancelled(true);
							return;
						}

						String bName = plugin.getConfig().getString("BombList." + placeLoc.getWorld().getName() + "." + X + "." + Y + "." + Z);

						// Setting the path to null deletes the entry, so the move listener no
						// longer finds a mine there.
						plugin.getConfig().set("BombList." + placeLoc.getWorld().getName() + "." + X + "." + Y + "." + Z, null);
						plugin.saveConfig();

						p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + "Successfully removed the bomb " + ChatColor.GREEN + bName);
						event.setCancelled(true);
					}
				}
			}
		}

		//Prüfen ob der Player rechts-klick in die Luft macht
		else if (event.getAction() == Action.RIGHT_CLICK_AIR) {

			//Prüfe ob der Player eine TriggerBomb besitzt
			if (plugin.getConfig().getString("Now.TriggerBomb." + event.getPlayer().getName()) != null) {
				String bomb = plugin.getConfig().getString("Now.TriggerBomb." + event.getPlayer().getName());

				//Prüfe ob Spieler mit dem "trigger" klickt
				if (plugin.getConfig().getInt(bomb + ".Trigger") == event.getMaterial().getId()) {
					//Entferne Player data
					plugin.getConfig().set("Now.TriggerBomb." + event.getPlayer().getName(), null);

					//Entferne Ort data
					int X = plugin.getConfig().getInt("Now.TriggerBomb2." + event.getPlayer().getName() + "." + bomb + ".X");
					// The coordinates and world are read before the stored entries are cleared, so
					// a second air click finds no bomb and nothing fires again.
					int Y = plugin.getConfig().getInt("Now.TriggerBomb2." + event.getPlayer().getName() + "." + bomb + ".Y");
					int Z = plugin.getConfig().getInt("Now.TriggerBomb2." + event.getPlayer().getName() + "." + bomb + ".Z");
					Player p = event.getPlayer();
					World w = plugin.getServer().getWorld(plugin.getConfig().getString("Now.TriggerBomb2." + event.getPlayer().getName() + "." + bomb + ".World"));
					Location loc = new Location(w, X, Y, Z);
					
					plugin.getConfig().set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".X", null);
					plugin.getConfig().set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Y", null);
					plugin.getConfig().set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".Z", null);
					plugin.getConfig().set("Now.TriggerBomb2." + p.getName() + "." + bomb + ".World", null);
					plugin.saveConfig();
					
					// The stored location and bomb name go to ActionAll.All, the same call mines
					// and time bombs use.
					ActionAll.All(loc, bomb);
				}
			}
		}
	}
}
