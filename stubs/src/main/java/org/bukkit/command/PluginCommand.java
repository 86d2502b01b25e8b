// Stand-in for the Bukkit API, written for this project: only what the Useless plug-in calls.
package org.bukkit.command;

public final class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name);
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    // When the executor gives false, the sender gets the usage from plugin.yml.
    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        boolean success = executor.onCommand(sender, this, commandLabel, args);
        if (!success && !usage.isEmpty()) {
            for (String line : usage.replace("<command>", commandLabel).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return (success);
    }
}
