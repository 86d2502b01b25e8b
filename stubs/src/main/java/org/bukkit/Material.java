// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS_BLOCK, DIRT, COBBLESTONE, SAND, GRAVEL, OAK_LOG, OAK_PLANKS, BONE, ROTTEN_FLESH, STRING;

    // null for a name that is not a material
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return (material);
            }
        }
        return (null);
    }
}
