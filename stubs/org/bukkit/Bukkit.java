// Stand-in of the Bukkit server API (not the real server): only what this project calls.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    private Bukkit() {
    }

    /**
     * Finds an online player by name.
     *
     * @param name The player's name.
     * @return The online player of that name, or null: the console server has no players online.
     */
    public static Player getPlayer(String name) {
        return null;
    }
}
