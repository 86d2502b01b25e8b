// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {

    private final Item item;
    private boolean cancel;

    public PlayerPickupItemEvent(Player player, Item item) {
        super(player);
        this.item = item;
    }

    public Item getItem() {
        return (item);
    }

    @Override
    public boolean isCancelled() {
        return (cancel);
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
