/*
 * Tests the plug-in that StandInServer loads from plugin.yml and enables: its registered executor,
 * who receives help, and its Optional-returning number parsers. Each test gets a fresh plug-in
 * from load(), and recording senders collect messages in order for comparison.
 */
package app.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NumberParserPluginTest {
    /** The help message: its words are hidden strings that arrive empty, so only its colour codes. */
    private static final String HELP = "\u00a7c\u00a7m\u00a7a\u00a7c\u00a7m" + "\u00a7e".repeat(12);

    /**
     * Records every message in arrival order and denies every permission check.
     */
    static class Sender implements CommandSender {
        final List<String> messages = new ArrayList<>();

        @Override
        public void sendMessage(String message) {
            messages.add(message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return false;
        }
    }

    /**
     * Differs from Sender only by being a ConsoleCommandSender, which is what the help test tells
     * apart.
     */
    static class Console extends Sender implements ConsoleCommandSender {
    }

    private JavaPlugin plugin;

    @BeforeEach
    void load() throws Exception {
        plugin = StandInServer.load();
    }

    @Test
    void enablingRegistersTheCommandExecutor() {
        assertInstanceOf(NumberParserPlugin.class, plugin);
        assertInstanceOf(PlayerStatCommand.class, plugin.getCommand("").getExecutor());
    }

    @Test
    void helpGoesToConsoleButNotToOtherSenders() {
        Console console = new Console();
        StandInServer.dispatch(plugin, "", console);
        // A leading slash and extra arguments still produce the same help message.
        StandInServer.dispatch(plugin, "/ foo", console);
        assertEquals(List.of(HELP, HELP), console.messages);

        Sender other = new Sender();
        StandInServer.dispatch(plugin, "", other);
        // A non-console sender gets no message at all, not even an error.
        assertTrue(other.messages.isEmpty());
    }

    @Test
    void parsesNumbersOrGivesEmpty() {
        NumberParserPlugin parser = (NumberParserPlugin) plugin;
        assertEquals(Optional.of(-12), parser.parseInt("-12"));
        // A decimal is rejected as a whole rather than truncated to 1.
        assertEquals(Optional.empty(), parser.parseInt("1.5"));
        assertEquals(Optional.of(0.25f), parser.parseFloat("0.25"));
        assertEquals(Optional.empty(), parser.parseFloat("fast"));
    }
}
