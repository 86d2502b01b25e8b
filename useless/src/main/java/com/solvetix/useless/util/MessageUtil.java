/*
 * Shows a player an action-bar message after turning each ampersand into a section sign, so
 * ampersand colour codes parse as legacy formatting.
 */
package com.solvetix.useless.util;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class MessageUtil {

    public static void actionBar(Player player, String message) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(sectionSymbol(message)));
    }

    private static String sectionSymbol(String msg) {
        // A literal ampersand that is not a colour code is converted too.
        return msg.replace("&", "§");
    }

}
