// Stand-in of the Bukkit server API (not the real server): only what this project calls.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    /**
     * Runs this command's executor.
     *
     * @param sender Who sent the command.
     * @param label The label the command was called by.
     * @param args The arguments after the label.
     * @return What the executor returns.
     */
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
