/*
 * Holds shared chat text and the set of player names in place mode, which the click listener
 * checks before any placement.
 */
package org.black_ixx.advancedBombs.helpers;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;

public class Strings {

    public static Set<String> placeMode = new HashSet<String>();

    public static String Tag() {
        return ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE;
    }

    public static String noPermissions() {
        return Tag() + ChatColor.RED + "You are not allowed to do this!";
    }


}
