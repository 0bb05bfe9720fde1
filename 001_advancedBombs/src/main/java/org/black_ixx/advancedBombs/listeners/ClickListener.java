/*
 * Routes every player right-click. With world permissions on, players lacking the permission for
 * their current world are ignored. A place-tool click on a block by a player in place mode checks
 * cooldown and money for the player's selected bomb, starts the cooldown, runs the place command
 * and message, and hands off to the helper for the bomb's type. A remove-tool click on a block
 * goes to BombRemove, and a click in air goes to TriggerBombExplosion.
 */
package org.black_ixx.advancedBombs.listeners;

import java.util.HashMap;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.helpers.BombRemove;
import org.black_ixx.advancedBombs.helpers.Check;
import org.black_ixx.advancedBombs.helpers.Mine;
import org.black_ixx.advancedBombs.helpers.Strings;
import org.black_ixx.advancedBombs.helpers.TimeBomb;
import org.black_ixx.advancedBombs.helpers.TriggerBomb;
import org.black_ixx.advancedBombs.helpers.TriggerBombExplosion;
import org.black_ixx.advancedBombs.storage.StoreYAML;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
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


    /**
     * Expiry times in milliseconds, keyed by player name and bomb name joined with a dash.
     * Check.cooldownCheck reads this map.
     */
    public static HashMap<String, Long> placeCooldown = new HashMap<String, Long>();
    public static HashMap<String, String> timeBomb = new HashMap<String, String>();

    @EventHandler
    public void onClick(PlayerInteractEvent event) {


        if (plugin.getConfig().getBoolean("Settings.UseWorldPermissions")) {
            if (!event.getPlayer().hasPermission("AdvancedBombs.World." + event.getPlayer().getWorld().getName())) {
                return;
            }
        }


        if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (event.getClickedBlock() == null) {
                return;
            }

            if (event.getMaterial().getId() == plugin.getConfig().getInt("Settings.PlaceTool")) {

                Player p = event.getPlayer();

                if (!Strings.placeMode.contains(p.getName())) {
                    return;
                }


                // The selected bomb name is stored per player and names the config section that
                // every later lookup starts from.
                String bomb = StoreYAML.getString("Now.PlayerBomb." + p.getName());


                //Checks
                if (!Check.cooldownCheck(p, event, bomb)) {
                    return;
                }

                if (!Check.moneyCheck(p, event, plugin, bomb)) {
                    return;
                }


                // The cooldown starts only after both checks pass, so a PlaceCooldown of 10 sets
                // the expiry to now plus 10000 ms.
                placeCooldown.put(p.getName() + "-" + bomb, System.currentTimeMillis() + plugin.getConfig().getInt(bomb + ".PlaceCooldown") * 1000);
                //put player in cooldown hashmap

                if (!(plugin.getConfig().getString(bomb + ".Command.OnPlace").equalsIgnoreCase("none"))) {
                    // The value none, in any case, turns the command off. Otherwise %player% is
                    // replaced with the clicker's name and the command runs as the console.
                    Bukkit.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), plugin.getConfig().getString(bomb + ".Command.OnPlace").replace("%player%", p.getName()));
                }
                if (!(plugin.getConfig().getString(bomb + ".Message.OnPlace").equalsIgnoreCase("none"))) {
                    p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + plugin.getConfig().getString(bomb + ".Message.OnPlace").replace("%player%", p.getName()));
                }


                // A Type matching none of the three names has still been charged and put on
                // cooldown, but places nothing and leaves the event uncancelled.
                if (plugin.getConfig().getString(bomb + ".Type").equalsIgnoreCase("TimeBomb")) {
                    TimeBomb.create(bomb, event);
                    event.setCancelled(true);
                    return;
                } else if (plugin.getConfig().getString(bomb + ".Type").equalsIgnoreCase("TriggerBomb")) {
                    TriggerBomb.create(p, bomb, event);
                    event.setCancelled(true);
                    return;
                } else if (plugin.getConfig().getString(bomb + ".Type").equalsIgnoreCase("Mine")) {
                    Mine.create(bomb, event);
                    event.setCancelled(true);
                    return;
                }

            } else if (event.getMaterial().getId() == plugin.getConfig().getInt("Settings.RemoveTool")) {

                BombRemove.remove(event);
            }
        } else if (event.getAction() == Action.RIGHT_CLICK_AIR) {
            TriggerBombExplosion.create(event);
        }

    }


}
