// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        Map<String, Object> saved = valuesToSave();
        if (saved.isEmpty()) {
            return ("");
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return (new Yaml(options).dump(saved));
    }

    @Override
    public void loadFromString(String contents) {
        Object loaded = new Yaml().load(contents);
        // A top level that is not a map is ignored; Bukkit throws.
        if (loaded instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
                set(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    // A missing file gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (file.isFile()) {
            try {
                config.loadFromString(Files.readString(file.toPath()));
            } catch (IOException ex) {
                // Bukkit logs this error and still returns the configuration.
                throw new IllegalStateException("Cannot load " + file, ex);
            }
        }
        return (config);
    }
}
