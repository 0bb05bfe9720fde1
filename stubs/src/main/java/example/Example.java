// Stand-in for a server's run of the plugin on its classpath: it does the host's part, and no more.
// A world with a stone floor; the plugin loaded from its plugin.yml and enabled; a player who places
// a SkyLove mine and walks over it, then places a TimeBomb and waits for it; the plugin disabled.
// Everything printed is read from the stand-in: what the player is told, what the world did, and
// the player's state after each step.
package example;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.plugin.java.JavaPlugin;

public class Example {

	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 0 ? args[0] : "target", "server");
		delete(folder);
		Server server = new Server(folder);
		World world = server.createWorld("world");
		for (int x = -10; x <= 10; x++) {
			for (int z = -10; z <= 10; z++) {
				world.getBlockAt(x, 0, z).setType(Material.STONE);
			}
		}
		JavaPlugin plugin = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);

		Player alex = server.join("alex", new Location(world, 0, 1, 0));
		alex.addPermission("AdvancedBombs.Place.SkyLove");
		alex.addPermission("AdvancedBombs.Place.TimeBomb");
		alex.addPermission("AdvancedBombs.TriggerMine");
		Material tool = Material.getMaterial(plugin.getConfig().getInt("Settings.PlaceTool"));

		step("alex types /advb place SkyLove and right-clicks the floor at (2, 0, 0) with " + tool);
		alex.performCommand("advb place SkyLove");
		alex.interact(Action.RIGHT_CLICK_BLOCK, tool, world.getBlockAt(2, 0, 0));
		state(alex);
		for (int x = 1; x <= 3; x++) {
			step("alex walks to (" + x + ", 1, 0)");
			alex.move(new Location(world, x, 1, 0));
			state(alex);
		}

		step("alex lands at (0, 1, 0), types /advb place TimeBomb and right-clicks the floor at (-2, 0, 0)");
		alex.teleport(new Location(world, 0, 1, 0));
		alex.performCommand("advb place TimeBomb");
		alex.interact(Action.RIGHT_CLICK_BLOCK, tool, world.getBlockAt(-2, 0, 0));
		state(alex);
		int seconds = plugin.getConfig().getInt("TimeBomb.TimeBombTime");
		step(seconds + " seconds pass (" + seconds * 20 + " ticks)");
		server.getScheduler().advance(seconds * 20L);
		state(alex);

		server.getPluginManager().disablePlugin(plugin);
	}

	private static void step(String what) {
		System.out.println();
		System.out.println("== " + what);
	}

	private static void state(Player p) {
		System.out.println(p.getName() + " is at " + p.getLocation() + ", health " + p.getHealth() + ", effects " + p.getActivePotionEffects());
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}
}
