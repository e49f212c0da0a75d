// Stand-in of the Bukkit server API (not the real server): only what this project calls.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MAX_HEALTH
}
