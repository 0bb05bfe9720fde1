// Stand-in for Bukkit's PluginManager: loads a plugin from its plugin.yml, keeps the enabled
// ones, and hands events to the @EventHandler methods of registered listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods register, whereas Bukkit also takes private handlers and orders them
		// by priority.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/** Each handler whose parameter type accepts the event gets it; what it throws goes on. */
	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					// Bukkit logs a handler's exception and goes on to the next handler, but here
					// it ends the call.
					throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** An enabled plugin by its name, else null. */
	public Plugin getPlugin(String name) {
		for (JavaPlugin plugin : plugins) {
			if (plugin.getName().equals(name)) {
				return plugin;
			}
		}
		return null;
	}

	public List<JavaPlugin> getPlugins() {
		return plugins;
	}

	/**
	 * The host's part: reads the plugin.yml on the classpath, creates its main class and gives it
	 * its data folder, plugins/<name> in the server's folder.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin() throws IOException, ReflectiveOperationException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			if (in == null) {
				throw new IOException("no plugin.yml on the classpath");
			}
			description = (Map<String, Object>) new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(server, description, new File(server.getFolder(), "plugins/" + description.get("name")));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		plugins.remove(plugin);
	}
}
