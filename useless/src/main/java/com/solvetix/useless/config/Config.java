/*
 * Holds the plugin-wide debug flag read from the main config.yml. onEnable calls parseConfig once,
 * and /useless reload calls reloadConfig to reread the file and parse it again.
 */
package com.solvetix.useless.config;

import com.solvetix.useless.Useless;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public class Config {

    /**
     * Config.java - Config Class
     */

    // Plugin
    private Useless plugin = Useless.getInstance();
    private String prefix = plugin.getPrefix();
    private Logger logger = plugin.getLogger();

    // config
    private FileConfiguration fc = plugin.getConfig();

    // plugin variables
    private static boolean debug = false;

    public Config() {
        // nothing should go here
    }

    public void parseConfig() {

        /**
         * Load plugin configuration
         */

        // debug
        if (fc.contains("debug")) {
            // debug is static, so a missing key leaves the earlier value in place, even across
            // reloads.
            debug = fc.getBoolean("debug");
        }

        return;
    }

    public void reloadConfig() {

        /**
         * Reloads Configuration
         */

        if (debug) {
            logger.info(String.format("%s Reloading configuration", prefix));
        }

        // reload configuration
        plugin.reloadConfig();
        // The configuration object is fetched again after reloading so that parseConfig reads the
        // new contents rather than the old ones.
        fc = plugin.getConfig();

        // parse configuration
        parseConfig();

        return;
    }

	public boolean debug() {
		return(debug);
	}
}
