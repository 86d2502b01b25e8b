package com.solvetix.useless.util;

import org.bukkit.command.CommandSender;

public class PermissionUtil {

    // The sender answers for itself: the server knows its ops, defaults and granted permissions
    public static boolean hasPermission(CommandSender sender, String permission) {
        return (sender.hasPermission(permission));
    }

}
