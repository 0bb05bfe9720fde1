/*
 * Tests for the plugin on a fresh server in a temporary folder with a stone floor and one player,
 * alex. Commands, clicks, moves and scheduler ticks are fed in as in play. The plugin keeps each
 * player's mode in config.yml, and mode() reads that file from disk, so the tests see only what
 * the plugin has saved. Results come from messages, effects, location, balances, the world's
 * record and captured output.
 */
package org.black_ixx.advancedBombs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.SimpleEconomy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The 002 plugin (v1.1) on the stand-in server, driven as players and ticks drive it. */
public class AdvancedBombsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server server;
	private World world;
	private JavaPlugin plugin;
	private SimpleEconomy economy;
	private Player p;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		world = server.createWorld("world");
		for (int x = -15; x <= 15; x++) {
			for (int z = -15; z <= 15; z++) {
				world.getBlockAt(x, 0, z).setType(Material.STONE);
			}
		}
		Vault vault = new Vault(server);
		server.getPluginManager().enablePlugin(vault);
		economy = vault.economy;
		plugin = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
		// The fixed name matters because mode() reads the entry for alex.
		p = server.join("alex", new Location(world, 0, 1, 0));
	}

	/**
	 * Throws on an empty message list, so call it only after something has been said.
	 */
	private String told() {
		return p.getMessages().get(p.getMessages().size() - 1);
	}

	private PlayerInteractEvent click(Material item, int x, int z) {
		return p.interact(Action.RIGHT_CLICK_BLOCK, item, world.getBlockAt(x, 0, z));
	}

	private void place(String bomb, int x, int z) {
		p.addPermission("AdvancedBombs.Place." + bomb);
		p.performCommand("advb place " + bomb);
		click(Material.TNT, x, z);
	}

	private void walk(double... xs) {
		for (double x : xs) {
			p.move(new Location(world, x, 1, 0));
		}
	}

	/**
	 * Reads the saved mode for alex; the tests expect 1 after place, 2 after remove and 0 after
	 * end.
	 */
	private int mode() {
		File file = new File(plugin.getDataFolder(), "config.yml");
		return YamlConfiguration.loadConfiguration(file).getInt("Now.PlayerZustand.alex");
	}

	/**
	 * After SkyLove is removed from the file and the plugin starts again, SkyLove.Type stays null,
	 * so defaults are not rewritten over an existing config.yml.
	 */
	@Test
	public void enableWritesConfigOnceHooksEconomyAndDisablePrints() throws Exception {
		File file = new File(plugin.getDataFolder(), "config.yml");
		YamlConfiguration written = YamlConfiguration.loadConfiguration(file);
		assertEquals(46, written.getInt("Settings.PlaceTool"));
		assertEquals(352, written.getInt("Settings.RemoveTool"));
		assertNull(written.get("Settings.AllowDefuse"));
		for (String bomb : new String[] {"TimeBomb", "Mine", "TriggerBomb", "HiddenPoison", "SkyLove"}) {
			assertEquals(15, written.getInt(bomb + ".TimeBombTime"));
		}
		assertSame(economy, AdvancedBombs.economy);

		written.set("SkyLove", null);
		written.save(file);
		server.getPluginManager().disablePlugin(plugin);
		start();
		assertNull(plugin.getConfig().getString("SkyLove.Type"));

		// Without a finally, a failing disable would leave System.out redirected for the rest of
		// the run.
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		server.getPluginManager().disablePlugin(plugin);
		System.setOut(old);
		assertTrue(out.toString().contains("[AdvancedBombs] v1.1 is disabled"));
	}

	@Test
	public void advbSetsModesAndReturnsTrueOnlyWhenHandled() {
		assertFalse(p.performCommand("advb"));
		// A bare advb sends two lines: the prefixed help first and then the unprefixed one, which
		// is last.
		assertEquals("[AdvancedBombs] /advB <place/remove/end>", p.getMessages().get(0));
		assertEquals("/advb <place/remove/end>", told());
		// The console, a place without a name and an unknown subcommand all return false.
		assertFalse(server.dispatchCommand(server.getConsoleSender(), "advb end"));
		assertFalse(p.performCommand("advb place"));
		assertFalse(p.performCommand("advb explode"));

		// Once a subcommand with its argument is handled, the command returns true even when it is
		// refused.
		assertTrue(p.performCommand("advb place SkyLove"));
		assertEquals("[AdvancedBombs] You are not allowed to do this", told());
		p.addPermission("AdvancedBombs.Place.Nope");
		assertTrue(p.performCommand("advb place Nope"));
		assertEquals("[AdvancedBombs] The bomb Nope does not exist", told());
		p.addPermission("AdvancedBombs.Place.SkyLove");
		assertTrue(p.performCommand("advb place SkyLove"));
		assertEquals("[AdvancedBombs] Now you can place SkyLove", told());
		assertEquals(1, mode());

		p.addPermission("AdvancedBombs.Remove");
		assertTrue(p.performCommand("advb remove"));
		assertEquals("[AdvancedBombs] Now you can remove bombs", told());
		assertEquals(2, mode());
		p.addPermission("AdvancedBombs.End");
		assertTrue(p.performCommand("advb end"));
		assertEquals("[AdvancedBombs] Stopped the Bomb-Add-Mode", told());
		assertEquals(0, mode());
	}

	/**
	 * 1000 - 750 = 250. The 30-second cooldown then refuses the next place and charges nothing.
	 */
	@Test
	public void placePaysByNegativeDepositStartsCooldownAndStoresMine() {
		p.addPermission("AdvancedBombs.TriggerMine");
		economy.openAccount("alex", 1000);
		place("Mine", 2, 0);
		assertEquals("[AdvancedBombs] Successfully placed a Mine", told());
		assertEquals(250, economy.getBalance("alex"), 0);

		assertTrue(click(Material.TNT, 4, 0).isCancelled());
		assertEquals("[AdvancedBombs] You have to wait 30 secounds", told());
		assertEquals(250, economy.getBalance("alex"), 0);
		walk(1, 2, 3);
		assertEquals(PotionEffectType.BLINDNESS, p.getActivePotionEffects().get(0).getType());
	}

	/**
	 * With no account the click is cancelled; at 749, one short of 750, the click is refused and
	 * the balance is unchanged.
	 */
	@Test
	public void economyRefusesWithoutAccountOrMoney() {
		p.addPermission("AdvancedBombs.Place.Mine");
		p.performCommand("advb place Mine");
		assertTrue(click(Material.TNT, 2, 0).isCancelled());
		assertEquals("[AdvancedBombs] Error: You do not have an account", told());
		economy.openAccount("alex", 749);
		click(Material.TNT, 2, 0);
		assertEquals("[AdvancedBombs] You dont have enough Money", told());
		assertEquals(749, economy.getBalance("alex"), 0);
	}

	/**
	 * Outside remove mode a BONE click is ignored; in remove mode a TNT click is ignored silently.
	 * The BONE click then removes the mine, so walking over it gives no effect.
	 */
	@Test
	public void removeToolRemovesAMineOnlyInRemoveMode() {
		p.addPermission("AdvancedBombs.TriggerMine");
		p.addPermission("AdvancedBombs.Remove");
		place("SkyLove", 2, 0);
		assertFalse(click(Material.BONE, 2, 0).isCancelled());
		p.performCommand("advb remove");
		int before = p.getMessages().size();
		assertFalse(click(Material.TNT, 4, 0).isCancelled());
		assertEquals(before, p.getMessages().size());

		assertTrue(click(Material.BONE, 2, 0).isCancelled());
		assertEquals("[AdvancedBombs] Successfully removed the bomb SkyLove", told());
		walk(1, 2, 3);
		assertTrue(p.getActivePotionEffects().isEmpty());
	}

	/**
	 * The time bomb goes off at (-2, 0, 0), the clicked block itself, after exactly 300 ticks,
	 * while the trigger bomb goes off at (3, 1, 0) and leaves the floor stone. Stepping from x = 1
	 * onto the SkyLove at 2 lifts the player to (1, 121, 0), 120 above where they came from.
	 */
	@Test
	public void timeTriggerAndMineBombsGoOffThroughTheActions() {
		place("TimeBomb", -2, 0);
		server.getScheduler().advance(15 * 20 - 1);
		assertTrue(world.happened.isEmpty());
		server.getScheduler().advance(1);
		assertTrue(world.happened.get(0).startsWith("explosion of power 10.0 at (-2.0, 0.0, 0.0)"));
		assertEquals(15, p.getHealth(), 0);

		place("TriggerBomb", 3, 0);
		p.interact(Action.RIGHT_CLICK_AIR, Material.BONE, null);
		assertEquals(1, world.happened.size());
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertTrue(world.happened.get(1).startsWith("explosion of power 10.0 at (3.0, 1.0, 0.0)"));
		assertEquals(100, p.getFireTicks());
		assertEquals(Material.STONE, world.getBlockAt(3, 0, 0).getType());

		p.addPermission("AdvancedBombs.TriggerMine");
		place("SkyLove", 2, 0);
		walk(1, 2);
		assertEquals(new Location(world, 1, 121, 0).toString(), p.getLocation().toString());
		assertEquals(PotionEffectType.JUMP, p.getActivePotionEffects().get(0).getType());
	}

	/**
	 * With SkyLaunch off, positions 2, 2.3 and 2.6 floor to block 2, so the mine fires once, and
	 * again after stepping off and back on. The Mine at -2 fires only on the first pass.
	 */
	@Test
	public void reusableMineFiresAgainOnlyAfterSteppingOffAndASpentMineIsGone() {
		plugin.getConfig().set("SkyLove.Actions.SkyLaunch.Enabled", false);
		p.addPermission("AdvancedBombs.TriggerMine");
		place("SkyLove", 2, 0);
		walk(2, 2.3, 2.6, 3);
		assertEquals(1, p.getActivePotionEffects().size());
		walk(2, 1);
		assertEquals(2, p.getActivePotionEffects().size());

		economy.openAccount("alex", 750);
		place("Mine", -2, 0);
		walk(-1, -2, -3, -2, -1);
		assertEquals(3, p.getActivePotionEffects().size());
	}
}
