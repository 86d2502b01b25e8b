/*
 * Answers /use by showing in the player's action bar whether the held item's material is in that
 * player's useless set. The set comes from the plugin-wide player-to-materials map, which
 * PlayerListener fills when the player joins. This command only reads that map and never saves
 * anything. Console senders are refused, and a player who passes any argument gets false back, so
 * the server shows the command's usage.
 */
package com.solvetix.useless.commands;

import com.solvetix.useless.Useless;
import com.solvetix.useless.config.Config;
import com.solvetix.useless.util.ItemUtil;
import com.solvetix.useless.util.MessageUtil;
import com.solvetix.useless.util.PermissionUtil;

import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UseCommand implements CommandExecutor {

    /**
     * UseCommand.java - /use command
     * 
     * <pre>
     * Displays usefulness of whatever item the executing player is holding
     * </pre>
     */

    // plugin and config
    private Useless plugin = Useless.getInstance();
    private Config config = plugin.getCfg();
    /**
     * Captured once when the executor is built, this is the same map object that the plugin and
     * listener change, so later updates show up here.
     */
    private Map<Player, Set<Material>> materials = plugin.getMaterials();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // A failed permission check gets the same "Unknown command" reply as a wrong name, so the
        // command looks absent to senders without useless.use.
        if (cmd.getName().equalsIgnoreCase("use") && PermissionUtil.hasPermission(sender, "useless.use")) {

            // invalid command executor
            if (!(sender instanceof Player)) {
                sender.sendMessage("This command can only be run by a player!");
                return (true);
            }

            if (args.length == 0) {
                // display useful/useless for whatever item is in hand to player

                Player player = (Player) sender;

                ItemStack item = ItemUtil.getItem(player);

                if (item != null) {
		            Material material = item.getType();
		            // A null stack or an AIR material ends with no message but still returns true.
		            if (material != Material.AIR) {
                        // get player useless list
                        Set<Material>list = materials.get(player);

                        boolean isUseless = list.contains(material);

                        MessageUtil.actionBar(
                            player,
                            String.format("&f%s is %s", material.toString(), (isUseless ? "&cUSELESS" : "&aUSEFUL"))
                        );
                    }
                }

                return true;
            }

        } else {
            // wrong command or player doesn't have the permission
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return (true);
        }

        return (false);
    }
}
