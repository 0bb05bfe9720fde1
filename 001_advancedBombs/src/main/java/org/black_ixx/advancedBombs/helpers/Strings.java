package org.black_ixx.advancedBombs.helpers;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;

public class Strings {

    /**
     * Names of players in place mode. Place-tool clicks from anyone not listed are ignored.
     */
    public static Set<String> placeMode = new HashSet<String>();

    public static String Tag() {
        String tag = ChatColor.GRAY + "[AdvancedBombs] " + ChatColor.BLUE;
        return tag;
    }

    public static String noPermissions() {
        String np = Tag() + ChatColor.RED + "You are not allowed to do this!";
        return np;
    }


}
