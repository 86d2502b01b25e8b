package com.solvetix.useless.util;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemUtil {

    // A dropped item the player is looking at takes precedence over the item in the main hand
    public static ItemStack getItem(Player player) {
        ItemStack item = player.getInventory().getItemInMainHand();
        Entity target = LookUtil.getLookEntity(player);
        // A null look target fails the instanceof check, so the main-hand item is returned
        // unchanged.
        if (target instanceof Item) {
            Item targetItem = (Item) target;
            item = targetItem.getItemStack();
        }
        return item;
    }

}
