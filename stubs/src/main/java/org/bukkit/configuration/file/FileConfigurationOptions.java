// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    boolean copyDefaults;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return (this);
    }
}
