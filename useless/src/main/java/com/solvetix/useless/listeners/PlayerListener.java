package com.solvetix.useless.listeners;

import com.solvetix.useless.Useless;
import com.solvetix.useless.config.Config;
import com.solvetix.useless.config.PlayerConfig;
import com.solvetix.useless.config.PlayerData;

import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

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

    /**
     * PlayerListener.java - Listens and handles player events
     */

    // Plugin
    private Useless plugin = Useless.getInstance();
    private Logger logger = plugin.getLogger();

    // Config
    private Config config = plugin.getCfg();
    /**
     * Read once when the listener is built. Later reloads do not change it.
     */
    private Boolean debug = config.debug();

    // Materials
    private Map<Player, Set<Material>> materials = plugin.getMaterials();

    public PlayerListener() {
        // nothing should go here
    }

    /**
     * HIGHEST runs after lower priorities, so its cancel in onItemPickup is the one that counts.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerJoin(PlayerJoinEvent event) {

        /**
         * When a player joins the game
         * 
         * <pre>
         * Loads players default settings
         * </pre>
         */

         Player player = event.getPlayer();

        // load materials list from player config
        PlayerConfig pc = new PlayerConfig(plugin, player);
        // Saving right after loading creates the player's file on first join. The reload then
        // reads it back.
        pc.getConfig().options().copyDefaults(true);
        pc.saveConfig();
        pc.reloadConfig();

        // load materials
        PlayerData pd = new PlayerData(pc);
        pd.parseConfig();
        if (materials.containsKey(player)) {
            materials.remove(player);
        }
        // The map holds PlayerData's own set, which the commands then change in place and save.
        materials.put(player, pd.getMaterials());

        return;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerQuit(PlayerQuitEvent event) {

        /**
         * When a player leaves the game
         * 
         * <pre>
         * Saves players list and removes player from materials map
         * </pre>
         */

        Player player = event.getPlayer();

        // save materials to player config file
        PlayerConfig pc = new PlayerConfig(plugin, player);
        // The list is saved again on quit, and then the entry is dropped from the map.
        PlayerData pd = new PlayerData(pc);
        pd.setMaterials(materials.get(player));
        pd.saveConfig();

        // remove player from materials map
        materials.remove(player);

        return;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onItemPickup(PlayerPickupItemEvent event) {

        /**
         * When a player attempts to pickup an item
         * 
         * <pre>
         * Does not allow players to pickup items they've marked as "useless"
         * </pre>
         */

        Player player = event.getPlayer();

        Item item = event.getItem();
        ItemStack is = item.getItemStack();
        Material material = is.getType();

        // cancel event if material in list
        if (materials.get(player).contains(material)) {
            event.setCancelled(true);
        }

        return;
    }
}
