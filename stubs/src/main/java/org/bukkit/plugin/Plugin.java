// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {

    File getDataFolder();

    Logger getLogger();
}
