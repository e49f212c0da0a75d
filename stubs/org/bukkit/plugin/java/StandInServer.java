// Stand-in of the Bukkit server (not the real server): loads the plug-in through its
// plugin.yml, enables it and runs console commands read from standard input.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    private StandInServer() {
    }

    /**
     * Loads the plug-in that plugin.yml on the classpath names, gives it its commands and enables it.
     *
     * @return The enabled plug-in.
     * @throws IOException If plugin.yml can't be read.
     * @throws ReflectiveOperationException If the main class can't be created.
     */
    public static JavaPlugin load() throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        Map<?, ?> commands = (Map<?, ?>) description.get("commands");
        if (commands != null)
            for (Object name : commands.keySet())
                plugin.commands.put(String.valueOf(name), new PluginCommand());
        plugin.onEnable();
        return plugin;
    }

    /**
     * Runs one console command line: a leading '/' is optional, the first part is the label.
     *
     * @param plugin The enabled plug-in.
     * @param line The command line.
     * @param sender Who sends the command.
     */
    public static void dispatch(JavaPlugin plugin, String line, CommandSender sender) {
        String[] parts = (line.startsWith("/") ? line.substring(1) : line).split(" ", -1);
        PluginCommand command = plugin.getCommand(parts[0]);
        if (command == null)
            sender.sendMessage("Unknown command: " + parts[0]);
        else
            command.getExecutor().onCommand(sender, command, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = load();
        ConsoleCommandSender console = new ConsoleCommandSender() {
            @Override
            public void sendMessage(String message) {
                System.out.println(message);
            }

            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        };
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = reader.readLine()) != null; )
            dispatch(plugin, line, console);
    }
}
