// Stand-in of the Bukkit server API (not the real server): only what this project calls.
package org.bukkit.attribute;

public interface AttributeInstance {
    double getBaseValue();

    void setBaseValue(double value);
}
