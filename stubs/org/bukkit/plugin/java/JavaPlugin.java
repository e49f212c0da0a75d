// Stand-in of the Bukkit server API (not the real server): only what this project calls.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
    /** The commands that plugin.yml declares, by name; filled by the server before onEnable. */
    final Map<String, PluginCommand> commands = new HashMap<>();

    public void onEnable() {
    }

    /**
     * Gets a command that this plug-in's plugin.yml declares.
     *
     * @param name The command's name.
     * @return The command, or null if plugin.yml declares none of that name.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
