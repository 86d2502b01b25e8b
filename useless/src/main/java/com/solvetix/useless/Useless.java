package com.solvetix.useless;

import com.solvetix.useless.commands.UseCommand;
import com.solvetix.useless.commands.UsefulCommand;
import com.solvetix.useless.commands.UselessCommand;
import com.solvetix.useless.config.Config;
import com.solvetix.useless.listeners.PlayerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused")
public final class Useless extends JavaPlugin implements Listener {

    /**
     * Useless.java - Main Class
     * 
     * <pre>
     * Handles events for plugin startup
     * Loads configuration
     * Registers listeners and commands
     * </pre>
     */

    // Plugin
    private static Useless instance;
    private final Logger logger = getLogger();
    private final String prefix = "[Useless]";
    private Config config;

    // materials
    private static Map<Player, Set<Material>> materials = new HashMap<Player, Set<Material>>();

    public static void main(String[] args) {
    }

    @Override
    public void onEnable() {
        // Must be set first: Config, PlayerListener and the command executors read getInstance()
        // in their field initializers.
        instance = this;

		// ***** Set up configuration

        saveDefaultConfig();								 	// saves default config file if not exist
        // Merges defaults bundled in the jar into the loaded config so that missing keys are
        // filled in before saving.
        getConfig().options().copyDefaults(true);	// include defaults from config.yml
        saveConfig();                                        	// save changes to disk
        reloadConfig();							             	// refresh changes

        // Config copies getConfig() when it is built, so it has to be created after the reload
        // above.
        config = new Config();		// create config object
        config.parseConfig();		// parse config

		// ***** Register events

        // listeners
        getServer().getPluginManager().registerEvents(new PlayerListener(), instance);

        // command executors
        instance.getCommand("useless").setExecutor(new UselessCommand());
        instance.getCommand("useful").setExecutor(new UsefulCommand());
        instance.getCommand("use").setExecutor(new UseCommand());
    }

    public static Useless getInstance() {
        return instance;
    }

    public Config getCfg() {
        return Useless.instance.config;
    }

    public String getPrefix() {
        return(instance.prefix);
    }

    /**
     * This is the live shared map that the commands and the listener change in place. A player
     * gets an entry on join and loses it on quit.
     */
    public Map<Player, Set<Material>> getMaterials() {
    	return(materials);
    }
}
