// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Item extends Entity {

    ItemStack getItemStack();
}
