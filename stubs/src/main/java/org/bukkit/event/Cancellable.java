// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
