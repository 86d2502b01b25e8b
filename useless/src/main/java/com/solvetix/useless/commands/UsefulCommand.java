/*
 * Handles /useful by taking the held item's material out of the player's useless set and writing
 * the updated set to that player's YAML file. It edits the set inside the plugin-wide player map
 * in place, then builds a PlayerConfig and PlayerData only for the save. PlayerData's constructor
 * loads the file first, which is what lets PlayerConfig.saveConfig go ahead instead of returning
 * early. Non-player senders are refused, and any argument makes it return false so usage is shown.
 */
package com.solvetix.useless.commands;

import com.solvetix.useless.Useless;
import com.solvetix.useless.config.Config;
import com.solvetix.useless.config.PlayerConfig;
import com.solvetix.useless.config.PlayerData;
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

public class UsefulCommand implements CommandExecutor {

    /**
     * UsefulCommand.java - /useful command
     * 
     * <pre>
     * Removes whatever item the executing player is holding from their useless list
     * </pre>
     */

    // plugin and config
    private Useless plugin = Useless.getInstance();
    private Config config = plugin.getCfg();
    private Map<Player, Set<Material>> materials = plugin.getMaterials();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Uses the same useless.use node as /use and /useless, and failing it gives the same
        // "Unknown command" reply as a wrong name.
        if (cmd.getName().equalsIgnoreCase("useful") && PermissionUtil.hasPermission(sender, "useless.use")) {

            // invalid command executor
            if (!(sender instanceof Player)) {
                sender.sendMessage("This command can only be run by a player!");
                return (true);
            }

            if (args.length == 0) {
                // remove item from list of useless to player

                Player player = (Player) sender;

                ItemStack item = ItemUtil.getItem(player);
                if (item != null) {
		            Material material = item.getType();
		            if (material != Material.AIR) {

                        Set<Material>list = materials.get(player);

                        if (list.contains(material)) {
                            // Removing a material that is not in the set changes nothing, yet the
                            // message and save below still run, so the player sees "now USEFUL"
                            // either way.
                            list.remove(material);
                        }

                        materials.replace(player, list);

                        MessageUtil.actionBar(player, String.format("&f%s is now &aUSEFUL", material.toString()));

                        // save list to player config file
                        PlayerConfig pc = new PlayerConfig(plugin, player);
                        PlayerData pd = new PlayerData(pc);
                        // setMaterials keeps the map's set itself rather than a copy, and
                        // saveConfig writes every entry, replacing the file's whole useless list.
                        pd.setMaterials(materials.get(player));
                        pd.saveConfig();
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
