package com.solvetix.useless.util;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class LookUtil {

    // how far a player can look at an entity, in blocks
    private static final double RANGE = 5.0;

    // how far an entity may lie off the line of sight and still be looked at, in blocks
    private static final double WIDTH = 0.5;

    // The nearest entity within RANGE that lies along the player's line of sight, else null
    public static Entity getLookEntity(Player player) {
        Location eye = player.getEyeLocation();
        Vector direction = eye.getDirection();
        Entity target = null;
        double nearest = RANGE;

        for (Entity entity : player.getNearbyEntities(RANGE, RANGE, RANGE)) {
            Vector offset = entity.getLocation().toVector().subtract(eye.toVector());
            // distance ahead along the line of sight, and square of the distance away from it
            double ahead = offset.dot(direction);
            double aside = offset.lengthSquared() - ahead * ahead;
            if ((ahead > 0) && (ahead <= nearest) && (aside <= WIDTH * WIDTH)) {
                target = entity;
                nearest = ahead;
            }
        }

        return (target);
    }

}
