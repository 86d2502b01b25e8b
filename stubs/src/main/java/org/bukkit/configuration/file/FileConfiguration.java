// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Top-level keys only: the plug-in names no nested path.
public abstract class FileConfiguration {

    final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private FileConfiguration defaults;
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    private Object get(String path) {
        Object value = values.get(path);
        if ((value == null) && (defaults != null)) {
            value = defaults.get(path);
        }
        return (value);
    }

    // A key counts when it is set here or in the defaults.
    public boolean contains(String path) {
        return (get(path) != null);
    }

    public boolean getBoolean(String path) {
        return (Boolean.TRUE.equals(get(path)));
    }

    // Empty when the key is missing or is not a list.
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null) {
                    list.add(String.valueOf(item));
                }
            }
        }
        return (list);
    }

    // null removes the key.
    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfigurationOptions options() {
        return (options);
    }

    // With copyDefaults, the defaults that are not set here are written too.
    Map<String, Object> valuesToSave() {
        Map<String, Object> saved = new LinkedHashMap<String, Object>();
        if (options.copyDefaults && (defaults != null)) {
            saved.putAll(defaults.values);
        }
        saved.putAll(values);
        return (saved);
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString());
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents);
}
