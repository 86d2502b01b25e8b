// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {

    PlayerInventory getInventory();

    Location getEyeLocation();

    Spigot spigot();

    class Spigot {

        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
