// Stand-in for a Minecraft server with the Bukkit API, written for this project. It loads the
// plug-ins in plugins/, keeps the online players and the dropped items, calls events, runs
// commands and checks permissions; its console plays the players' part, one command a line.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class StandinServer implements Server, PluginManager {

    // how far around a player an item can be picked up, in blocks
    private static final double REACH = 3.0;

    // the console verbs that name an online player
    private static final Set<String> VERBS = Set.of("quit", "op", "perm", "hold", "drop", "look", "pickup", "as");

    private record Handler(EventPriority priority, Listener listener, Method method) {
    }

    private final File folder;
    final PrintStream out;
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final Map<String, String> permissionDefaults = new HashMap<String, String>();
    private final List<Handler> handlers = new ArrayList<Handler>();
    private final Map<String, StandinPlayer> players = new LinkedHashMap<String, StandinPlayer>();
    private final List<Item> items = new ArrayList<Item>();

    // The console is op.
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return (allows(name, true));
        }
    };

    public StandinServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
    }

    // Starts in the current folder with the jars in plugins/, and reads commands from standard input.
    public static void main(String[] args) throws Exception {
        StandinServer server = new StandinServer(new File("."), System.out);
        server.loadPlugins();
        System.out.println("Done: type a command, or stop");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                if (!server.console(line)) {
                    return;
                }
            } catch (RuntimeException ex) {
                System.out.println("Could not run \"" + line + "\": " + ex);
            }
        }
        server.console("stop");
    }

    public void loadPlugins() throws IOException, ReflectiveOperationException {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : (jars == null) ? new File[0] : jars) {
            // Jars are enabled in the order listFiles gives, which Java does not fix; Bukkit
            // orders plug-ins by their depend and softdepend entries.
            enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
        }
    }

    // Reads the plug-in's plugin.yml, takes its commands and permissions, creates its main class
    // and enables it.
    @SuppressWarnings("unchecked")
    public void enable(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        // A missing name or version becomes the text null here, while Bukkit rejects such a
        // plugin.yml.
        String name = String.valueOf(description.get("name"));
        // Only each command's name and usage are taken; a Bukkit server also registers its aliases
        // and a label prefixed with the plug-in's name.
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((command, properties) ->
            commands.put(command.toLowerCase(), new PluginCommand(command, String.valueOf(properties.getOrDefault("usage", "")))));
        declared = (Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of());
        declared.forEach((permission, properties) ->
            permissionDefaults.put(permission, String.valueOf(properties.getOrDefault("default", "op"))));

        Class<?> main = Class.forName(String.valueOf(description.get("main")), true, loader);
        JavaPlugin plugin = JavaPluginLoader.create(this, new File(new File(folder, "plugins"), name), main);
        out.println("Enabling " + name + " v" + description.get("version"));
        // onEnable is the only call a plug-in gets here; Bukkit calls onLoad before it.
        plugin.onEnable();
    }

    @Override
    public PluginManager getPluginManager() {
        return (this);
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return (commands.get(name.toLowerCase()));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are looked at, where Bukkit also registers the listener class's own
        // non-public handler methods.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if ((handler != null) && (method.getParameterCount() == 1)) {
                handlers.add(new Handler(handler.priority(), listener, method));
            }
        }
        // the sort is stable, so handlers of one priority keep their order
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    // Calls every handler of the event's type, lowest priority first.
    public void callEvent(Event event) {
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException ex) {
                    // A failing handler stops the event here; Bukkit logs the error and goes on
                    // with the remaining handlers.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener(), ex);
                }
            }
        }
    }

    // A permission's default from plugin.yml; one that no plugin.yml names is for ops only.
    boolean allows(String permission, boolean op) {
        String value = permissionDefaults.getOrDefault(permission, "op");
        // Only true, op and not op grant anything here; Bukkit also accepts other spellings such
        // as notop, and grants a permission's children with it.
        return (value.equals("true") || (value.equals("op") && op) || (value.equals("not op") && !op));
    }

    // The players and items, other than the given entity, within the box around it.
    List<Entity> nearby(Entity of, double x, double y, double z) {
        List<Entity> entities = new ArrayList<Entity>(players.values());
        entities.addAll(items);
        Vector centre = of.getLocation().toVector();
        List<Entity> found = new ArrayList<Entity>();
        for (Entity entity : entities) {
            Vector offset = entity.getLocation().toVector().subtract(centre);
            if ((entity != of) && (Math.abs(offset.getX()) <= x) && (Math.abs(offset.getY()) <= y) && (Math.abs(offset.getZ()) <= z)) {
                found.add(entity);
            }
        }
        return (found);
    }

    // Runs "/label args" for the sender, as a server does.
    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.replaceFirst("^/", "").split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // Runs one console line; false once the server has stopped.
    public boolean console(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("stop")) {
            for (StandinPlayer player : new ArrayList<StandinPlayer>(players.values())) {
                quit(player);
            }
            // No plug-in is disabled on stop, unlike a Bukkit server, which calls each plug-in's
            // onDisable.
            out.println("Stopping the server");
            return (false);
        }
        if (words[0].equals("join")) {
            join(words[1]);
        } else if (VERBS.contains(words[0])) {
            StandinPlayer player = players.get(words[1]);
            if (player == null) {
                out.println(words[1] + " is not online");
            } else {
                act(player, words, line);
            }
        } else if (!words[0].isEmpty()) {
            dispatch(console, line.trim());
        }
        return (true);
    }

    private void act(StandinPlayer player, String[] words, String line) {
        Material material = (words.length > 2) ? Material.getMaterial(words[2].toUpperCase()) : null;
        if ((words[0].equals("hold") || words[0].equals("drop")) && (material == null)) {
            out.println("Unknown material " + words[2]);
            return;
        }
        switch (words[0]) {
            case "quit" -> quit(player);
            case "op" -> {
                player.op = true;
                out.println("Made " + player.name + " a server operator");
            }
            case "perm" -> {
                player.granted.put(words[2], Boolean.valueOf(words[3]));
                out.println(player.name + ": " + words[2] + " is " + player.granted.get(words[2]));
            }
            case "hold" -> {
                player.hand = new ItemStack(material);
                out.println(player.name + " holds " + material);
            }
            case "drop" -> drop(player, material);
            case "look" -> {
                player.yaw = Float.parseFloat(words[2]);
                player.pitch = Float.parseFloat(words[3]);
                out.println(player.name + " looks at yaw " + player.yaw + ", pitch " + player.pitch);
            }
            case "pickup" -> pickup(player);
            default -> dispatch(player, line.trim().split("\\s+", 3)[2]);
        }
    }

    private void join(String name) {
        if (players.containsKey(name)) {
            out.println(name + " is already online");
            return;
        }
        StandinPlayer player = new StandinPlayer(this, name);
        players.put(name, player);
        out.println(name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
    }

    private void quit(StandinPlayer player) {
        callEvent(new PlayerQuitEvent(player));
        players.remove(player.name);
        out.println(player.name + " left the game");
    }

    // The item lands two blocks ahead of the player's eyes, where they look.
    private void drop(StandinPlayer player, Material material) {
        Location eyes = player.getEyeLocation();
        Vector eye = eyes.toVector();
        Vector direction = eyes.getDirection();
        Location at = new Location(eye.getX() + 2 * direction.getX(), eye.getY() + 2 * direction.getY(), eye.getZ() + 2 * direction.getZ(), 0, 0);
        ItemStack stack = new ItemStack(material);
        UUID id = UUID.randomUUID();
        items.add(new Item() {
            @Override
            public ItemStack getItemStack() {
                return (stack);
            }

            @Override
            public Location getLocation() {
                return (at);
            }

            @Override
            public List<Entity> getNearbyEntities(double x, double y, double z) {
                return (nearby(this, x, y, z));
            }

            @Override
            public UUID getUniqueId() {
                return (id);
            }
        });
        out.println(player.name + " dropped " + material);
    }

    // The nearest item within reach is picked up unless a handler cancels the event.
    private void pickup(StandinPlayer player) {
        Vector feet = player.getLocation().toVector();
        Item nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity entity : player.getNearbyEntities(REACH, REACH, REACH)) {
            double distance = entity.getLocation().toVector().subtract(feet).lengthSquared();
            if ((entity instanceof Item) && (distance < nearestDistance)) {
                nearest = (Item) entity;
                nearestDistance = distance;
            }
        }
        if (nearest == null) {
            out.println("No item within reach of " + player.name);
            return;
        }
        PlayerPickupItemEvent event = new PlayerPickupItemEvent(player, nearest);
        callEvent(event);
        Material type = nearest.getItemStack().getType();
        if (event.isCancelled()) {
            out.println(type + " stays on the ground: " + player.name + " may not pick it up");
        } else {
            items.remove(nearest);
            out.println(player.name + " picked up " + type);
        }
    }
}
