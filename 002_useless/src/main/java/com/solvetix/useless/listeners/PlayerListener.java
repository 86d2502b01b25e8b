/*
 * Keeps the shared player-to-materials map in step with who is online: the set is read from the
 * player's file on join, written back and dropped on quit, and used on every pickup to cancel
 * items whose material is blocked. The pickup and command code read the entry that join creates,
 * so join has to run first for each player.
 */
package com.solvetix.useless.listeners;

import com.solvetix.useless.Useless;
import com.solvetix.useless.config.PlayerConfig;
import com.solvetix.useless.config.PlayerData;

import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerListener implements Listener {

	private Useless plugin = Useless.getInstance();
	private Map<Player, Set<Material>> materials = plugin.getMaterials();
	
	// Load items when player joins
    @EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerJoin(PlayerJoinEvent event) {

        Player player = event.getPlayer(); 

        // Create player useless items config
        PlayerConfig pc = new PlayerConfig(plugin, player);
        // Turning on copyDefaults before saving writes default values into the player's file when
        // they are not already set, and the reload afterwards means parseConfig reads what is now
        // on disk.
        pc.getConfig().options().copyDefaults(true);
        pc.saveConfig();
        pc.reloadConfig();
        
        // Add player useless items to memory
        PlayerData pd = new PlayerData(pc);
        pd.parseConfig();
        // Any earlier entry for this player object is dropped before the freshly parsed set is
        // stored.
        materials.remove(player);
        materials.put(player, pd.getMaterials());
    }
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onPlayerQuit(PlayerQuitEvent event) {
		 Player player = event.getPlayer();

		 // Save player useless items
         PlayerConfig pc = new PlayerConfig(plugin, player);
         PlayerData pd = new PlayerData(pc); 
         // The set is written to disk before the entry is removed, so the player's last changes
         // are kept.
         pd.setMaterials(materials.get(player));
         pd.saveConfig();
         
         // Remove player from memory
         materials.remove(player);
	}
	
	@EventHandler(priority=EventPriority.HIGHEST)
	public void onItemPickup(PlayerPickupItemEvent event) {
		Player player = event.getPlayer();
		Item item = event.getItem();
		ItemStack is = item.getItemStack();
		Material material = is.getType();
		// Cancelling leaves the item on the ground, so a blocked material is never picked up.
		if (materials.get(player).contains(material)) {
			event.setCancelled(true);
		}
	}
}
