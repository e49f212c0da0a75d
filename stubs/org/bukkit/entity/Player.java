// Stand-in of the Bukkit server API (not the real server): only what this project calls.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
    String getName();

    AttributeInstance getAttribute(Attribute attribute);

    void setHealth(double health);

    void setFoodLevel(int foodLevel);

    void setWalkSpeed(float speed);

    void setFlySpeed(float speed);
}
