/*
 * Gate checks that the click handler runs before a bomb is placed. Each returns false after
 * messaging the player and cancelling the interact event, and returns true to let placement go on.
 * The money check also withdraws the price, so it has to run after any check that could still
 * reject the placement.
 */
package org.black_ixx.advancedBombs.helpers;

import org.black_ixx.advancedBombs.AdvancedBombs;
import org.black_ixx.advancedBombs.listeners.ClickListener;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class Check {
    public static boolean moneyCheck(Player p, Event event, Plugin plugin, String bomb) {

        if (plugin.getConfig().getBoolean(bomb + ".Economy.Enabled")) {

            if (!AdvancedBombs.economy.hasAccount(p.getName())) {
                p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + "Error: You do not have an account");
                ((PlayerInteractEvent) event).setCancelled(true);
                return false;
            }

            double pGeld = AdvancedBombs.economy.getBalance(p.getName());
            // The price is read as a whole number, and a missing key reads as 0, so every account
            // passes and nothing is withdrawn.
            int bPrice = plugin.getConfig().getInt(bomb + ".Economy.Price");


            if (!(pGeld >= bPrice)) {
                p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE + "You dont have enough Money");
                ((PlayerInteractEvent) event).setCancelled(true);
                return false;
            }


            AdvancedBombs.economy.withdrawPlayer(p.getName(), bPrice);

        }
        return true;

    }


    public static boolean cooldownCheck(Player p, Event event, String bomb) {
        // The map holds an expiry time in milliseconds for each player-and-bomb key. With no
        // entry, or an expiry already passed, placement is allowed. Otherwise the remaining time
        // is shown rounded up to whole seconds, so 1200 ms left reads as 2.
        if (ClickListener.placeCooldown.get(p.getName() + "-" + bomb) != null && System.currentTimeMillis() < ClickListener.placeCooldown.get(p.getName() + "-" + bomb)) {

            //get time from hashmap

            Double waitTimeDouble = (ClickListener.placeCooldown.get(p.getName() + "-" + bomb) - System.currentTimeMillis()) * 0.001;
            //convert ms
            int waitTime = (int) StrictMath.ceil(waitTimeDouble);
            p.sendMessage(ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.RED + "You have to wait " + ChatColor.GREEN + waitTime + ChatColor.BLUE + " secounds");
            ((PlayerInteractEvent) event).setCancelled(true);
            return false;

        }
        return true;

    }

}
