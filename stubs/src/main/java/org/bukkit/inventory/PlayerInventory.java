// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.inventory;

public interface PlayerInventory {

    // An empty hand holds AIR.
    ItemStack getItemInMainHand();
}
