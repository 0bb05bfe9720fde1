/*
 * Tests for the plugin, each run on a fresh server in a temporary folder with a stone floor and
 * one joined player, driven through commands, clicks, moves and scheduler ticks. Start enables
 * Vault and then the plugin, and joins the player. The helpers feed the plugin player actions:
 * place enters place mode and clicks with TNT, click right-clicks a floor block, walk steps along
 * the x axis. Results are read back from the player's messages, effects, health and location, from
 * the world's list of what happened, from the economy's balances and from captured console output.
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
import org.junit.rules.TestName;

/** The 001 plugin (v1.3.2) on the stand-in server, driven as players and ticks drive it. */
public class AdvancedBombsTest {
	/**
	 * TemporaryFolder gives each test an empty root, so config.yml and bombs.yml start absent and
	 * the plugin writes its defaults on enable.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Supplies the running method's name, which start uses as the player's name.
	 */
	@Rule
	public TestName test = new TestName();

	private Server server;
	private World world;
	private JavaPlugin plugin;
	private SimpleEconomy economy;
	private Player p;

	@Before
	public void start() throws Exception {
		server = new Server(folder.getRoot());
		world = server.createWorld("world");
		// A 31 by 31 stone floor at y = 0, from -15 to 15 on x and z. Bombs are placed by clicking
		// these blocks and go off one block above them, and the land-damage test reads these
		// blocks back.
		for (int x = -15; x <= 15; x++) {
			for (int z = -15; z <= 15; z++) {
				world.getBlockAt(x, 0, z).setType(Material.STONE);
			}
		}
		// Vault is enabled before the plugin so the Economy provider is already registered when
		// the plugin looks it up; the first test checks that the plugin holds this very economy.
		Vault vault = new Vault(server);
		server.getPluginManager().enablePlugin(vault);
		economy = vault.economy;
		plugin = server.getPluginManager().loadPlugin();
		server.getPluginManager().enablePlugin(plugin);
		// a name of its own for each test: place mode and cooldowns are kept by player name
		p = server.join(test.getMethodName(), new Location(world, 0, 1, 0));
	}

	/**
	 * Runs start again on the same temporary folder, so the new server and plugin read the
	 * config.yml and bombs.yml the old ones saved, while the world's record and the player object
	 * are new.
	 */
	private void restart() throws Exception {
		server.getPluginManager().disablePlugin(plugin);
		start();
	}

	private void grant(String... permissions) {
		for (String permission : permissions) {
			p.addPermission(permission);
		}
	}

	/**
	 * The tests use an unchanged last message to show that a click got no answer; on an empty list
	 * this returns null rather than failing.
	 */
	private String told() {
		return p.getMessages().isEmpty() ? null : p.getMessages().get(p.getMessages().size() - 1);
	}

	/**
	 * The returned event shows whether the plugin cancelled the click.
	 */
	private PlayerInteractEvent click(Material item, int x, int z) {
		return p.interact(Action.RIGHT_CLICK_BLOCK, item, world.getBlockAt(x, 0, z));
	}

	/**
	 * Only grants and tries: a cooldown, missing money or a world permission can still refuse the
	 * click, so callers read the outcome from told().
	 */
	private void place(String bomb, int x, int z) {
		grant("AdvancedBombs.Place." + bomb);
		p.performCommand("advb place " + bomb);
		click(Material.TNT, x, z);
	}

	/**
	 * Each value is one move to (x, 1, 0), so a mine on floor block (2, 0, 0) lies under every x
	 * from 2 up to but not including 3.
	 */
	private void walk(double... xs) {
		for (double x : xs) {
			p.move(new Location(world, x, 1, 0));
		}
	}

	/**
	 * The finally restores System.out even when an assertion inside run fails, so later output is
	 * not swallowed.
	 */
	private static String output(Runnable run) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			run.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	/**
	 * Defaults are written on the first enable. After SkyLove is cut from the file and the plugin
	 * restarts, SkyLove.Type stays null, so an existing config.yml is not refilled.
	 */
	@Test
	public void enableWritesConfigOnceHooksEconomyAndDisablePrints() throws Exception {
		File file = new File(plugin.getDataFolder(), "config.yml");
		YamlConfiguration written = YamlConfiguration.loadConfiguration(file);
		assertEquals(46, written.getInt("Settings.PlaceTool"));
		assertEquals(352, written.getInt("Settings.RemoveTool"));
		assertEquals(true, written.get("Settings.AllowDefuse"));
		assertEquals(false, written.get("Settings.UseWorldPermissions"));
		for (String bomb : new String[] {"TimeBomb", "Mine", "TriggerBomb", "HiddenPoison", "SkyLove"}) {
			assertEquals(15, written.getInt(bomb + ".TimeBombTime"));
		}
		assertSame(economy, AdvancedBombs.economy);

		written.set("SkyLove", null);
		written.save(file);
		restart();
		assertNull(plugin.getConfig().getString("SkyLove.Type"));
		assertTrue(output(() -> server.getPluginManager().disablePlugin(plugin)).contains("[AdvancedBombs] v1.3.2 is disabled"));
	}

	/**
	 * A bare advb and an unknown subcommand both return false; the console is refused through
	 * System.out, not through a message.
	 */
	@Test
	public void advbWithoutSubcommandFromConsoleOrUnknown() {
		assertFalse(p.performCommand("advb"));
		assertTrue(p.getMessages().contains("[AdvancedBombs] /advB <place/clear/end>"));
		assertTrue(output(() -> assertFalse(server.dispatchCommand(server.getConsoleSender(), "advb end"))).contains("The command is only for players"));
		assertFalse(p.performCommand("advb explode"));
		assertEquals("/advb <place/clear/end>", told());
	}

	@Test
	public void placeCommandNeedsNameAndPermissionAndAKnownBomb() {
		p.performCommand("advb place");
		assertEquals("[AdvancedBombs] /advB place <name>", told());
		p.performCommand("advb place SkyLove");
		assertEquals("[AdvancedBombs] You are not allowed to do this!", told());
		grant("AdvancedBombs.Place.Nope");
		p.performCommand("advb place Nope");
		assertEquals("[AdvancedBombs] The bomb Nope does not exist", told());

		grant("AdvancedBombs.Place.SkyLove");
		assertTrue(p.performCommand("advb place SkyLove"));
		assertEquals("[AdvancedBombs] Now you can place SkyLove", told());
		click(Material.TNT, 2, 0);
		assertEquals("[AdvancedBombs] Successfully placed a SkyLoveBomb", told());
	}

	/**
	 * Without AdvancedBombs.End the command is refused. After end, a TNT click is neither
	 * cancelled nor answered, so place mode is gone.
	 */
	@Test
	public void endLeavesPlaceMode() {
		p.performCommand("advb end");
		assertEquals("[AdvancedBombs] You are not allowed to do this!", told());
		grant("AdvancedBombs.End");
		p.performCommand("advb end");
		assertEquals("[AdvancedBombs] You are not in Add-Mode", told());
		place("SkyLove", 2, 0);
		p.performCommand("advb end");
		assertEquals("[AdvancedBombs] Stopped the Bomb-Add-Mode", told());

		int before = p.getMessages().size();
		assertFalse(click(Material.TNT, 4, 0).isCancelled());
		assertEquals(before, p.getMessages().size());
	}

	/**
	 * The refusal without AdvancedBombs.Clear leaves the mine in place; with it, walking over the
	 * spot gives no effect and a TNT click is ignored.
	 */
	@Test
	public void clearRemovesEveryBombAndPlaceMode() {
		grant("AdvancedBombs.TriggerMine");
		place("SkyLove", 2, 0);
		p.performCommand("advb clear");
		assertEquals("[AdvancedBombs] You are not allowed to do this!", told());
		grant("AdvancedBombs.Clear");
		p.performCommand("advb clear");
		assertEquals("[AdvancedBombs] The bombs were removed!", told());

		walk(1, 2, 3);
		assertTrue(p.getActivePotionEffects().isEmpty());
		assertFalse(click(Material.TNT, 4, 0).isCancelled());
	}

	/**
	 * A Mine costs 750: 1000 - 750 = 250. The 30-second cooldown refuses the second place before
	 * any charge, as the balance stays 250. The OnPlace command runs with %player% replaced, and
	 * the server has no say command, hence the Unknown command line.
	 */
	@Test
	public void placeChargesStartsCooldownRunsOnPlaceAndStoresTheBomb() {
		plugin.getConfig().set("Mine.Command.OnPlace", "say %player% placed");
		economy.openAccount(p.getName(), 1000);
		grant("AdvancedBombs.TriggerMine");
		assertTrue(output(() -> place("Mine", 2, 0)).contains("Unknown command: say " + p.getName() + " placed"));
		assertEquals("[AdvancedBombs] Successfully placed a Mine", told());
		assertEquals(250, economy.getBalance(p.getName()), 0);

		assertTrue(click(Material.TNT, 4, 0).isCancelled());
		assertEquals("[AdvancedBombs] You have to wait 30 secounds", told());
		assertEquals(250, economy.getBalance(p.getName()), 0);

		walk(1, 2, 3);
		assertEquals(PotionEffectType.BLINDNESS, p.getActivePotionEffects().get(0).getType());
	}

	/**
	 * 749 is one short of the 750 price and is left untouched. After a deposit of 1 the same click
	 * succeeds and leaves 0, which also shows that the refused clicks started no cooldown.
	 */
	@Test
	public void economyRefusesWithoutAccountOrMoneyAndStartsNoCooldown() {
		grant("AdvancedBombs.Place.Mine");
		p.performCommand("advb place Mine");
		assertTrue(click(Material.TNT, 2, 0).isCancelled());
		assertEquals("[AdvancedBombs] Error: You do not have an account", told());
		economy.openAccount(p.getName(), 749);
		click(Material.TNT, 2, 0);
		assertEquals("[AdvancedBombs] You dont have enough Money", told());
		assertEquals(749, economy.getBalance(p.getName()), 0);
		economy.depositPlayer(p.getName(), 1);
		click(Material.TNT, 2, 0);
		assertEquals("[AdvancedBombs] Successfully placed a Mine", told());
		assertEquals(0, economy.getBalance(p.getName()), 0);
	}

	/**
	 * 15 seconds at 20 ticks a second is 300 ticks: at 299 nothing has happened, and at 300 the
	 * bomb goes off one block above the clicked floor block. The player, two blocks away, drops
	 * from 20 to 15 health.
	 */
	@Test
	public void timeBombGoesOffAfterItsTime() {
		place("TimeBomb", -2, 0);
		assertEquals("[AdvancedBombs] Will explode in 15 secounds", told());
		server.getScheduler().advance(15 * 20 - 1);
		assertTrue(world.happened.isEmpty());
		server.getScheduler().advance(1);
		assertEquals(1, world.happened.size());
		assertTrue(world.happened.get(0).startsWith("explosion of power 10.0 at (-2.0, 1.0, 0.0)"));
		assertEquals(15, p.getHealth(), 0);
		assertEquals("[AdvancedBombs] muhahaha", told());
	}

	/**
	 * Only DIODE in hand fires the bomb; BONE and an empty hand do not. The second DIODE adds no
	 * explosion and no message, so a fired trigger bomb is spent.
	 */
	@Test
	public void triggerBombGoesOffOnceWithItsTriggerOnly() {
		place("TriggerBomb", 3, 0);
		p.interact(Action.RIGHT_CLICK_AIR, Material.BONE, null);
		p.interact(Action.RIGHT_CLICK_AIR, null, null);
		assertTrue(world.happened.isEmpty());
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertEquals(1, world.happened.size());
		assertTrue(world.happened.get(0).startsWith("explosion of power 10.0 at (3.0, 1.0, 0.0)"));
		assertEquals(100, p.getFireTicks());
		assertEquals("[AdvancedBombs] *boom*", told());
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertEquals(1, world.happened.size());
		assertEquals("[AdvancedBombs] *boom*", told());
	}

	/**
	 * PlaceCooldown 0 lets the test place again at once. With Defuse, a BONE click defuses the
	 * bomb and DIODE then only reports that. After placing at 3 and then at -3, a BONE click at 3
	 * gets no reply and DIODE sets off only -3, so the later placement leaves no bomb at 3.
	 */
	@Test
	public void defusedOrReplacedTriggerBombDoesNotGoOff() {
		plugin.getConfig().set("TriggerBomb.PlaceCooldown", 0);
		grant("AdvancedBombs.Defuse");
		place("TriggerBomb", 3, 0);
		click(Material.BONE, 3, 0);
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertEquals("[AdvancedBombs] The bomb was defused!", told());

		place("TriggerBomb", 3, 0);
		place("TriggerBomb", -3, 0);
		click(Material.BONE, 3, 0);
		assertEquals("[AdvancedBombs] Successfully placed a TriggerBomb", told());
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertTrue(world.happened.get(0).startsWith("explosion of power 10.0 at (-3.0, 1.0, 0.0)"));
	}

	/**
	 * After the bomb at 3 fires, two more placements on that same block must still leave one armed
	 * bomb there, so the second DIODE gives the second explosion, again at 3.
	 */
	@Test
	public void triggerBombReArmedOnTheSameBlockGoesOff() {
		plugin.getConfig().set("TriggerBomb.PlaceCooldown", 0);
		place("TriggerBomb", 3, 0);
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		place("TriggerBomb", 3, 0);
		place("TriggerBomb", 3, 0);
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertEquals(2, world.happened.size());
		assertTrue(world.happened.get(1).startsWith("explosion of power 10.0 at (3.0, 1.0, 0.0)"));
	}

	/**
	 * Without TriggerMine, walking over the mine does nothing. With it, stepping from x = 3 onto x
	 * = 2 fires SkyLove, and the player ends 120 blocks above the spot they came from: (3, 121,
	 * 0).
	 */
	@Test
	public void mineGoesOffUnderAPlayerWithTriggerMine() {
		place("SkyLove", 2, 0);
		walk(1, 2, 3);
		assertTrue(p.getActivePotionEffects().isEmpty());
		grant("AdvancedBombs.TriggerMine");
		walk(2);
		assertEquals(new Location(world, 3, 121, 0).toString(), p.getLocation().toString());
		assertEquals(PotionEffectType.JUMP, p.getActivePotionEffects().get(0).getType());
		assertEquals("[AdvancedBombs] *I believe I can fly*", told());
	}

	/**
	 * SkyLaunch is off, so the player stays on the path. The values 2, 2.3 and 2.6 all floor to
	 * block 2, so staying on the mine fires it once; stepping off to 3 and back on fires it again.
	 * The Mine fires at the first -2 but not at the second, so a Mine is used up.
	 */
	@Test
	public void reusableMineFiresAgainOnlyAfterSteppingOffAndASpentMineIsGone() {
		plugin.getConfig().set("SkyLove.Actions.SkyLaunch.Enabled", false);
		grant("AdvancedBombs.TriggerMine");
		place("SkyLove", 2, 0);
		walk(2, 2.3, 2.6, 3);
		assertEquals(1, p.getActivePotionEffects().size());
		walk(2, 1);
		assertEquals(2, p.getActivePotionEffects().size());

		economy.openAccount(p.getName(), 750);
		place("Mine", -2, 0);
		walk(-1, -2, -3, -2, -1);
		assertEquals(3, p.getActivePotionEffects().size());
	}

	/**
	 * A BONE click without Remove is ignored. With Remove the bomb is defused, so after the full
	 * 300 ticks nothing goes off and health stays 20.
	 */
	@Test
	public void defuseNeedsRemoveOrDefusePermission() {
		place("TimeBomb", -2, 0);
		assertFalse(click(Material.BONE, -2, 0).isCancelled());
		grant("AdvancedBombs.Remove");
		assertTrue(click(Material.BONE, -2, 0).isCancelled());
		assertEquals("[AdvancedBombs] Successfully defused the bomb TimeBomb", told());
		server.getScheduler().advance(15 * 20);
		assertTrue(world.happened.isEmpty());
		assertEquals(20, p.getHealth(), 0);
	}

	/**
	 * Even with Remove, the BONE clicks on both bombs go unanswered. DIODE fires the trigger bomb
	 * first, and the time bomb still goes off after 300 ticks as the second entry.
	 */
	@Test
	public void withoutAllowDefuseTimeAndTriggerBombsGoOffAndCannotBeDefused() {
		plugin.getConfig().set("Settings.AllowDefuse", false);
		grant("AdvancedBombs.Remove");
		place("TimeBomb", -2, 0);
		place("TriggerBomb", 3, 0);
		click(Material.BONE, -2, 0);
		click(Material.BONE, 3, 0);
		assertEquals("[AdvancedBombs] Successfully placed a TriggerBomb", told());
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertTrue(world.happened.get(0).startsWith("explosion of power 10.0 at (3.0, 1.0, 0.0)"));
		server.getScheduler().advance(15 * 20);
		assertTrue(world.happened.get(1).startsWith("explosion of power 10.0 at (-2.0, 1.0, 0.0)"));
	}

	/**
	 * Every action is on for the trigger bomb at (3, 1, 0). The player edge is 10 away and is
	 * hurt, far is 10.5 away and is not, and a player in another world is not, so the reach is at
	 * most 10 blocks and stays in the bomb's world. Lightning strikes where p stands, SkyLaunch
	 * lifts p by 120, and three zombies spawn on the bomb.
	 */
	@Test
	public void actionsReachPlayersInTheWorldWithinRadius() {
		String bomb = "TriggerBomb.";
		plugin.getConfig().set(bomb + "Command.OnActivation", "say boom %player%");
		plugin.getConfig().set(bomb + "Actions.Strike", true);
		plugin.getConfig().set(bomb + "Actions.SkyLaunch.Enabled", true);
		plugin.getConfig().set(bomb + "Actions.Damage.Enabled", true);
		plugin.getConfig().set(bomb + "Actions.Potion.Enabled", true);
		plugin.getConfig().set(bomb + "Mobspawn.Enabled", true);
		Player edge = server.join("edge", new Location(world, 3, 1, 10));
		Player far = server.join("far", new Location(world, 3, 1, 10.5));
		Player elsewhere = server.join("elsewhere", new Location(server.createWorld("other"), 3, 1, 0));
		place("TriggerBomb", 3, 0);
		String out = output(() -> p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null));

		assertTrue(out.contains("Unknown command: say boom " + p.getName()));
		assertTrue(world.happened.get(0).startsWith("explosion of power 10.0 at (3.0, 1.0, 0.0): 0 of"));
		assertEquals(3, world.happened.stream().filter(line -> line.equals("ZOMBIE spawned at (3.0, 1.0, 0.0)")).count());
		assertTrue(world.happened.contains("lightning at (0.0, 1.0, 0.0)"));
		assertEquals(new Location(world, 0, 121, 0).toString(), p.getLocation().toString());
		assertEquals(15, p.getHealth(), 0);
		assertEquals(PotionEffectType.SPEED, p.getActivePotionEffects().get(0).getType());
		assertEquals(100, p.getFireTicks());
		assertEquals("[AdvancedBombs] *boom*", told());
		assertEquals(15, edge.getHealth(), 0);
		assertEquals(20, far.getHealth(), 0);
		assertEquals(20, elsewhere.getHealth(), 0);
	}

	/**
	 * With LandDamage off, the floor under the bomb stays. With it on, block (-3, 0, 9) lies
	 * sqrt(1 + 81) ≈ 9.06 from the bomb at (-3, 1, 0) and breaks, while (-3, 0, 10) at sqrt(1 +
	 * 100) ≈ 10.05 stays.
	 */
	@Test
	public void landDamageDecidesWhetherBlocksBreak() {
		plugin.getConfig().set("TriggerBomb.PlaceCooldown", 0);
		place("TriggerBomb", 3, 0);
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertEquals(Material.STONE, world.getBlockAt(3, 0, 0).getType());

		plugin.getConfig().set("TriggerBomb.Actions.Explosion.LandDamage", true);
		place("TriggerBomb", -3, 0);
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertEquals(Material.AIR, world.getBlockAt(-3, 0, 0).getType());
		assertEquals(Material.AIR, world.getBlockAt(-3, 0, 9).getType());
		assertEquals(Material.STONE, world.getBlockAt(-3, 0, 10).getType());
	}

	/**
	 * World permissions are switched on after place mode was entered. The click is then ignored
	 * rather than cancelled, and a new place command is refused. Once AdvancedBombs.World.world is
	 * granted, the earlier place mode still holds and the click places the bomb.
	 */
	@Test
	public void worldPermissionsGuardPlaceCommandAndClicks() {
		grant("AdvancedBombs.Place.SkyLove");
		p.performCommand("advb place SkyLove");
		plugin.getConfig().set("Settings.UseWorldPermissions", true);
		assertFalse(click(Material.TNT, 2, 0).isCancelled());
		p.performCommand("advb place SkyLove");
		assertEquals("[AdvancedBombs] You are not allowed to place bombs here!", told());

		grant("AdvancedBombs.World.world");
		click(Material.TNT, 2, 0);
		assertEquals("[AdvancedBombs] Successfully placed a SkyLoveBomb", told());
	}

	/**
	 * The mine and the armed trigger bomb come back from bombs.yml after restart: the mine fires
	 * on a walk, and DIODE sets off the bomb at -3.
	 */
	@Test
	public void bombsAndArmedTriggerOutlastARestart() throws Exception {
		place("SkyLove", 2, 0);
		place("TriggerBomb", -3, 0);
		restart();
		grant("AdvancedBombs.TriggerMine");
		walk(1, 2, 3);
		assertEquals(PotionEffectType.JUMP, p.getActivePotionEffects().get(0).getType());
		p.interact(Action.RIGHT_CLICK_AIR, Material.DIODE, null);
		assertTrue(world.happened.get(0).startsWith("explosion of power 10.0 at (-3.0, 1.0, 0.0)"));
	}
}
