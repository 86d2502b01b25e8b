/*
 * Converts between a player's material set and the "useless" string list in that player's
 * PlayerConfig. The constructor loads the file at once; parseConfig fills the set from it, and
 * saveConfig writes the set back through PlayerConfig.
 */
package com.solvetix.useless.config;

import com.solvetix.useless.Useless;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class PlayerData {

    /**
     * PlayerData.java - Reads and writes a player's useless list
     */

    // plugin and logger
    private Useless plugin = Useless.getInstance();
    private Logger logger = plugin.getLogger();
    
    // player file configuration
    private FileConfiguration pfc = null;
    private PlayerConfig pc = null;

    // materials
    private Set<Material> materials = new HashSet<Material>();

    public PlayerData(PlayerConfig pc) {
        this.pc = pc;
        this.pfc = pc.getConfig();
    }

    public void parseConfig() {
        // Without the key the set is left as it was, which is empty for a new object.
        if (pfc.contains("useless")) {
            List<String> list = pfc.getStringList("useless");
            materials.clear();
            for (String s : list) {
                // Names are matched with Material.getMaterial, so unknown entries are skipped: a
                // list of STONE and NOT_A_BLOCK gives a set holding only STONE.
                Material material = Material.getMaterial(s);
                if (material != null) {
                    materials.add(material);
                }
            }
        }

        return;
    }

    public void saveConfig() {
        List<String> list = new ArrayList<String>();

        for (Material material:materials) {
            list.add(material.toString());
        }

        pfc.set("useless", null);
        pfc.set("useless", list);

        pc.saveConfig();

        return;
    }

    public Set<Material> getMaterials() {
        return(materials);
    }

    public void setMaterials(Set<Material>list) {
        // Stores the given set itself, so later changes to it by the caller also reach what
        // saveConfig writes.
        materials = list;
    }

}
