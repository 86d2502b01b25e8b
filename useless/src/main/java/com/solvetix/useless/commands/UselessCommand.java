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

public class UselessCommand implements CommandExecutor {

    /**
     * UselessCommand.java - /useless command
     * 
     * <pre>
     * Reloads plugin
     * Adds whatever item the executing player is holding to their useless list
     * </pre>
     */

    // plugin and config
    private Useless plugin = Useless.getInstance();
    private Config config = plugin.getCfg();
    private Map<Player, Set<Material>> materials = plugin.getMaterials();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (cmd.getName().equalsIgnoreCase("useless") && PermissionUtil.hasPermission(sender, "useless.use")) {

            // More than one argument returns false, so Bukkit shows the usage.
            if (args.length > 1) {
                // wrong number of arguments, display usage
                return (false);
            }

            // The player check applies only here, so the console can still run "/useless reload".
            if (args.length == 0) {
                // add item to list of useless to player

                // invalid command executor
                if (!(sender instanceof Player)) {
                    sender.sendMessage("This command can only be run by a player!");
                    return (true);
                }

                Player player = (Player) sender;

                ItemStack item = ItemUtil.getItem(player);

                if (item != null) {
		            Material material = item.getType();
		            if (material != Material.AIR) {

                        // get player useless list
                        Set<Material>list = materials.get(player);

                        
                        // The set never holds duplicates, so each material is stored at most once.
                        if (!list.contains(material)) {
                            list.add(material);
                        }
                        
                        // This is the same set object that is already in the map, so it just
                        // stores it again.
                        materials.replace(player, list);

                        MessageUtil.actionBar(player, String.format("&f%s is now &cUSELESS", material.toString()));

                        // save list to player config file
                        PlayerConfig pc = new PlayerConfig(plugin, player);
                        // The whole current list is written straight to the player's file,
                        // replacing the "useless" key.
                        PlayerData pd = new PlayerData(pc);
                        pd.setMaterials(materials.get(player));
                        pd.saveConfig();
                    }
                }

                return true;

            } else if (args.length == 1) {
                // /useless reload

                // verify argument is reload and sender is an admin
                if (args[0].equalsIgnoreCase("reload") && PermissionUtil.hasPermission(sender, "useless.admin")) {
                    // Only the main config is reloaded. Per-player lists stay as they are in
                    // memory.
                    config.reloadConfig();
                    sender.sendMessage("Useless reloaded");
                    return (true);
                }
            }

        } else {
            // wrong command or player doesn't have the permission
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return (true);
        }

        return (false);
    }

}
