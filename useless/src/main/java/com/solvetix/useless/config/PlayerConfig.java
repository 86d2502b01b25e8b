/*
 * Lazily loads and saves one player's YAML file, named by the player's UUID plus .yml inside the
 * plugin's data folder. getConfig loads the file on first use through reloadConfig, and saveConfig
 * writes only once something has been loaded.
 */
package com.solvetix.useless.config;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerConfig {

    /**
     * PlayerConfig.java - Config file for storing player list
     */

    private final Plugin plugin;
    private final Player player;
    private final String filename;
    private FileConfiguration pfc = null;
    private File playerDataFile = null;

    public PlayerConfig(Plugin plugin, Player player) {
        this.plugin = plugin;
        this.player = player;
        this.filename = player.getUniqueId().toString() + ".yml";
    }

    public void reloadConfig() {
        if (playerDataFile == null) {
            playerDataFile = new File(plugin.getDataFolder(), filename);
        }
        // Reloading replaces the in-memory configuration with the file's contents and drops
        // unsaved changes; a file that does not exist yet gives an empty configuration.
        pfc = YamlConfiguration.loadConfiguration(playerDataFile);
    }

    public FileConfiguration getConfig() {
        if (pfc == null) {
            reloadConfig();
        }
        return pfc;
    }

    public void saveConfig() {
        // If nothing has been loaded there is nothing to write, so it returns without creating a
        // file.
        if ((pfc == null) || (playerDataFile == null)) {
            return;
        }
        try {
            getConfig().save(playerDataFile);
        } catch (IOException ex) {
            // Write failures are logged and not rethrown, so callers carry on as if the data were
            // saved.
            plugin.getLogger().log(Level.SEVERE, "Could not save player data to " + playerDataFile, ex);
        }
    }    
}
