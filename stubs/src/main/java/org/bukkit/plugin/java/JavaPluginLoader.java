// Stand-in for the Bukkit API, written for this project: hands a plug-in its server and data
// folder while the server creates its main class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;

public final class JavaPluginLoader {

    static Server server;
    static File dataFolder;

    private JavaPluginLoader() {
    }

    public static synchronized JavaPlugin create(Server server, File dataFolder, Class<?> main) throws ReflectiveOperationException {
        JavaPluginLoader.server = server;
        JavaPluginLoader.dataFolder = dataFolder;
        return ((JavaPlugin) main.getDeclaredConstructor().newInstance());
    }
}
