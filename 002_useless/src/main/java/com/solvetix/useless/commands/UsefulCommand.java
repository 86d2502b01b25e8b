/*
 * Removes the material of the item that ItemUtil returns for the player from that player's set of
 * blocked materials, then writes the whole set to the player's config file. The set lives in a map
 * shared through the plugin with UselessCommand, which adds to it, and PlayerListener, which loads
 * it on join and checks it on pickup.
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

public class UsefulCommand implements CommandExecutor
{
	/**
	 * Fields are filled from the plugin singleton when the executor is built, so the plugin
	 * instance and its map must exist by then.
	 */
	private Useless plugin = Useless.getInstance();
	private Config config = plugin.getCfg();
	private Map<Player, Set<Material>> materials = plugin.getMaterials();
	
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // A wrong command name or a failed permission check both end in the unknown-command reply,
        // not a permission message.
        if (cmd.getName().equalsIgnoreCase("useful") && PermissionUtil.hasPermission(sender, "useless.use"))
        {
        	// Not for Console
        	if (!(sender instanceof Player))
            {
                sender.sendMessage("This command can only be run by a player!");
                return true;
            }
        	
            // Invalid Syntax
            if (args.length != 0 ) {
        		// Returning false makes Bukkit print the command's usage text; any argument at all
        		// counts as bad syntax.
        		return false;
        	}

            // Set item as useful
            Player player = (Player) sender;
            ItemStack item = ItemUtil.getItem(player);
            
        	if (item != null) {
                Material material = item.getType();
                
                // AIR is what an empty hand reports, so nothing is changed or saved.
                if ( material !=  Material.AIR) {
                	Set<Material> list = materials.get(player);
                	// Removing a material that was never blocked leaves the set as it was, but the
                	// message and save still happen.
                	list.remove(material);
                	// The set was changed in place, so this only puts the same object back under
                	// the existing key.
                	materials.replace(player, list);
                	MessageUtil.actionBar(player, String.format("&f%s is now &aUSEFUL", material.toString()));
                	
                	// Save to player config file
                    PlayerConfig pc = new PlayerConfig(plugin, player);
                    PlayerData pd = new PlayerData(pc);
                    // The full current set is written, not just the removed material.
                    pd.setMaterials(materials.get(player));
                    pd.saveConfig();
                }
        	}
            return true;
        }

        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return true;
    }
}
