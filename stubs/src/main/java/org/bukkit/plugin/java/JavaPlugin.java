// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    private final Server server;
    private final File dataFolder;
    private final File configFile;
    private final Logger logger;
    private FileConfiguration config;

    // Set before the main class's own fields, which may already ask for them.
    public JavaPlugin() {
        // Bukkit takes these from the plug-in's class loader and throws when the class was not
        // loaded by one; here they come from JavaPluginLoader.create.
        server = JavaPluginLoader.server;
        dataFolder = JavaPluginLoader.dataFolder;
        configFile = new File(dataFolder, "config.yml");
        logger = Logger.getLogger(dataFolder.getName());
    }

    public void onEnable() {
    }

    public Server getServer() {
        return (server);
    }

    @Override
    public File getDataFolder() {
        return (dataFolder);
    }

    @Override
    public Logger getLogger() {
        return (logger);
    }

    /**
     * Any plug-in's command is returned here, while Bukkit's getCommand gives null for a command
     * another plug-in owns.
     */
    public PluginCommand getCommand(String name) {
        return (server.getPluginCommand(name));
    }

    // Copies the jar's config.yml into the data folder unless one is there.
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, configFile.toPath());
            } catch (IOException ex) {
                logger.log(Level.SEVERE, "Could not save " + configFile, ex);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return (config);
    }

    // Loads config.yml from the data folder, with the jar's config.yml as its defaults.
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in != null) {
                YamlConfiguration defaults = new YamlConfiguration();
                defaults.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                config.setDefaults(defaults);
            }
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not read the default config.yml", ex);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save " + configFile, ex);
        }
    }
}
