// Stand-in for a Minecraft server's player, written for this project. Every player stands at one
// spot; a message is printed as "[name] text", an action bar message as "[name action bar] text".
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

final class StandinPlayer implements Player {

    // where the feet stand, and the eyes above them, in blocks
    private static final double FEET = 64.0;
    private static final double EYES = FEET + 1.62;

    final String name;
    private final StandinServer server;
    private final UUID uuid;
    final Map<String, Boolean> granted = new HashMap<String, Boolean>();
    boolean op;
    ItemStack hand = new ItemStack(Material.AIR);
    float yaw;
    float pitch;

    StandinPlayer(StandinServer server, String name) {
        this.server = server;
        this.name = name;
        // the offline-mode UUID, so a player who joins again has the same one
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        server.out.println("[" + name + "] " + message);
    }

    // A permission granted or denied to this player, else its default.
    @Override
    public boolean hasPermission(String permission) {
        Boolean set = granted.get(permission);
        return ((set != null) ? set : server.allows(permission, op));
    }

    @Override
    public Location getLocation() {
        return (new Location(0, FEET, 0, yaw, pitch));
    }

    @Override
    public Location getEyeLocation() {
        return (new Location(0, EYES, 0, yaw, pitch));
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        return (server.nearby(this, x, y, z));
    }

    @Override
    public UUID getUniqueId() {
        return (uuid);
    }

    @Override
    public PlayerInventory getInventory() {
        return (() -> hand);
    }

    // Colour codes are taken out of the text.
    @Override
    public Spigot spigot() {
        return (new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                String where = (position == ChatMessageType.ACTION_BAR) ? " action bar" : "";
                server.out.println("[" + name + where + "] " + BaseComponent.toPlainText(components));
            }
        });
    }
}
