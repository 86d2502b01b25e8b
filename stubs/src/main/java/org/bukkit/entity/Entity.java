// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;

public interface Entity {

    Location getLocation();

    // The other entities within the box of these half-sizes around this one
    List<Entity> getNearbyEntities(double x, double y, double z);

    UUID getUniqueId();
}
