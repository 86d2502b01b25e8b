// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.util;

public class Vector {

    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // Changes this vector, as Bukkit's does, and gives it back.
    public Vector subtract(Vector vec) {
        x -= vec.x;
        y -= vec.y;
        z -= vec.z;
        return (this);
    }

    public double dot(Vector other) {
        return (x * other.x + y * other.y + z * other.z);
    }

    public double lengthSquared() {
        return (dot(this));
    }

    public double getX() {
        return (x);
    }

    public double getY() {
        return (y);
    }

    public double getZ() {
        return (z);
    }
}
