/*
 * Handles /useless: with no arguments it adds the material of the player's item to that player's
 * blocked set in the shared map and saves the set to the player's config file. With the single
 * argument "reload" it reloads the plugin's main config for senders who also hold useless.admin.
 * Any other argument or count returns false so Bukkit shows the usage text.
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

public class UselessCommand implements CommandExecutor {
	
	private Useless plugin = Useless.getInstance();
	private Config config = plugin.getCfg();
	private Map<Player, Set<Material>> materials = plugin.getMaterials();
	
	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // If the name does not match or the sender lacks useless.use, the reply is the
        // unknown-command message.
        if (cmd.getName().equalsIgnoreCase("useless") && PermissionUtil.hasPermission(sender, "useless.use"))
        {
            // Invalid Syntax
            if (args.length > 1 ) {
        		// Two or more arguments are treated as bad syntax.
        		return false;
        	}

            // Set item as useless
            if (args.length == 0) {
            	// Not for Console
            	if (!(sender instanceof Player))
                {
                    sender.sendMessage("This command can only be run by a player!");
                    return true;
                }
            	
                Player player = (Player) sender;
                ItemStack item = ItemUtil.getItem(player);
                
	        	if (item != null) {
	                Material material = item.getType();
	                
	                // An empty hand reports AIR and is skipped, so air never enters the set.
	                if ( material !=  Material.AIR) {
	                	Set<Material> list = materials.get(player);
	                	// Adding a material that is already blocked leaves the set unchanged, but
	                	// the message and save still run.
	                	list.add(material);
	                	materials.replace(player, list);
	                	MessageUtil.actionBar(player, String.format("&f%s is now &cUSELESS", material.toString()));
	                	
	                	// Save to player config file
	                    PlayerConfig pc = new PlayerConfig(plugin, player);
	                    PlayerData pd = new PlayerData(pc);
	                    pd.setMaterials(materials.get(player));
	                    pd.saveConfig();
	                }
	        	}
	            return true;
            }
            
            // Reload Useless
            if (args[0].equalsIgnoreCase("reload") && PermissionUtil.hasPermission(sender, "useless.admin")) {
        		// Only the main config is reloaded; the per-player sets already in memory stay as
        		// they are.
        		config.reloadConfig();
        		sender.sendMessage("Useless reloaded");
        		return true;
        	}

        	return false;
        }

        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return true;
    }
}
