// Stand-in for Bukkit's Entity: what an explosion may come from.
package org.bukkit.entity;

public interface Entity {
}
