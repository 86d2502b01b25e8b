// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.event;

// Handlers are called in this order.
public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
