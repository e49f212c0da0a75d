// Stand-in of the Bukkit server API (not the real server): only what this project calls.
package org.bukkit.command;

public abstract class Command {
}
