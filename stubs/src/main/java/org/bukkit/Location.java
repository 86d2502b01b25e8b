// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    // Yaw 0 looks along +z and turns towards -x; pitch 90 looks straight down.
    public Vector getDirection() {
        double yawRadians = Math.toRadians(yaw);
        double pitchRadians = Math.toRadians(pitch);
        double level = Math.cos(pitchRadians);
        return (new Vector(-level * Math.sin(yawRadians), -Math.sin(pitchRadians), level * Math.cos(yawRadians)));
    }

    public Vector toVector() {
        return (new Vector(x, y, z));
    }
}
