/*
 * Handles a player-stat command whose first argument picks one of five branches that set current
 * health, food level, max health, walk speed or fly speed. Each branch checks a permission (the
 * console skips it) and, given exactly two arguments, changes the sending player, while with three
 * or more it changes the online player named by the third argument. Numbers come from the injected
 * parser and are clamped into range before being applied, and both sides are told the result. The
 * help text is built once in the constructor, and every fixed string is produced by decode, which
 * keys on the calling class and method.
 */
package app.commands;

import java.util.Optional;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class PlayerStatCommand implements CommandExecutor {
    /**
     * Built once by the constructor; sendHelp substitutes the command label into it on every use.
     */
    private final String helpMessage;

    /**
     * Supplies parseInt and parseFloat, whose empty Optional marks input that could not be parsed.
     */
    private final NumberParserPlugin parser;

    /**
     * Shows the help text, but only to players and the console; any other kind of sender gets
     * nothing.
     */
    private void sendHelp(CommandSender sender, String label) {
        if (!(sender instanceof Player) && !(sender instanceof ConsoleCommandSender))
            return;
        // Replaces each occurrence of a decoded placeholder with the alias actually typed, so the
        // help shows whichever alias the sender used.
        sender.sendMessage(helpMessage.replace(decode(""), label));
    }

    /**
     * Dispatches on the lowercased first argument, testing each decoded pattern in order so that
     * the first match wins. Every path returns true, so Bukkit never falls back to printing the
     * command's registered usage text.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // With no arguments, or with a first argument matching either help token, only the help
        // text is shown.
        if (args.length == 0 || args[0].equalsIgnoreCase(decode("")) || args[0].equals(decode("")))
            sendHelp(sender, label);
        else {
            // The lowercased copy is used only for pattern matching; the value and player-name
            // arguments keep their original case.
            String firstCommandPart = args[0].toLowerCase();
            if (firstCommandPart.matches(decode(""))) {
                // A console sender always passes; any other sender needs the branch's permission,
                // and when it lacks it the command stops before the arguments are even parsed.
                if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission(decode(""))) {
                    sender.sendMessage(ChatColor.RED + decode(""));
                    return true;
                }
                // Two arguments mean the change applies to the sender itself, which must then be a
                // player.
                if (args.length == 2) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        // An unparsable value ends the command with an error, and health is left
                        // unchanged.
                        Optional<Integer> optHp = parser.parseInt(args[1]);
                        if (!optHp.isPresent()) {
                            sender.sendMessage(ChatColor.RED + decode(""));
                            return true;
                        }
                        int hp = optHp.get();
                        // The upper bound is the attribute's base value, so modifiers that raise
                        // or lower max health are not counted here.
                        double maxHp = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
                        // Clamps to the range from 0 to the base maximum; for example 25 with a
                        // maximum of 20.0 becomes 20, -3 becomes 0, and 20 with a maximum of 19.5
                        // floors to 19.
                        if (hp < 0)
                            hp = 0;
                        else if (hp > maxHp)
                            hp = (int) Math.floor(maxHp);
                        player.setHealth(hp);
                        // The reported figure is hp/2 with integer division, so 19 health points
                        // show as 9.
                        player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + decode("") + hp/2 + '.');
                    } else
                        sender.sendMessage(ChatColor.RED + decode(""));
                } else if (args.length == 1)
                    sendHelp(sender, label);
                else {
                    // Three or more arguments target another player by name, with any further
                    // arguments ignored; this path works for console senders too, because the
                    // sender is never cast to Player.
                    Player player = Bukkit.getPlayer(args[2]);
                    Optional<Integer> optHp = parser.parseInt(args[1]);
                    // The target is checked before the parsed value, so an unknown player name is
                    // reported even when the number is also invalid.
                    if (player == null) {
                        sender.sendMessage(ChatColor.RED + decode(""));
                        return true;
                    }

                    if (optHp.isPresent()) {
                        int hp = optHp.get();
                        double maxHp = player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getBaseValue();
                        if (hp < 0)
                            hp = 0;
                        else if (hp > maxHp)
                            hp = (int) Math.floor(maxHp);
                        player.setHealth(hp);
                        player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + decode("") + hp/2 + '.');
                        // The sender is told as well, since with this form the sender and target
                        // can be different.
                        sender.sendMessage(ChatColor.GREEN + decode("") + player.getName() + decode("") + ChatColor.RED + decode("") + hp/2 + '.');
                    } else
                        sender.sendMessage(ChatColor.RED + decode(""));
                }
            } else if (firstCommandPart.matches(decode(""))) {
                // Same permission rule as the health branch, applied to a decoded permission for
                // this branch.
                if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission(decode(""))) {
                    sender.sendMessage(ChatColor.RED + decode(""));
                    return true;
                }
                if (args.length == 2) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        Optional<Integer> optFl = parser.parseInt(args[1]);
                        if (!optFl.isPresent()) {
                            sender.sendMessage(ChatColor.RED + decode(""));
                            return true;
                        }
                        int foodLevel = optFl.get();
                        // Food level is clamped to the range 0 to 20; for example 25 becomes 20
                        // and is reported as 10 through integer division.
                        if (foodLevel < 0)
                            foodLevel = 0;
                        else if (foodLevel > 20)
                            foodLevel = 20;
                        player.setFoodLevel(foodLevel);
                        player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + foodLevel/2 + '.');
                    } else
                        sender.sendMessage(ChatColor.RED + decode(""));
                } else if (args.length == 1)
                    sendHelp(sender, label);
                else {
                    // Same remote form as the health branch: lookup by name first, then the parsed
                    // value is checked.
                    Player player = Bukkit.getPlayer(args[2]);
                    Optional<Integer> optFl = parser.parseInt(args[1]);
                    if (player == null) {
                        sender.sendMessage(ChatColor.RED + decode(""));
                        return true;
                    }

                    if (optFl.isPresent()) {
                        int foodLevel = optFl.get();
                        if (foodLevel < 0)
                            foodLevel = 0;
                        else if (foodLevel > 20)
                            foodLevel = 20;
                        player.setFoodLevel(foodLevel);
                        player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + foodLevel/2 + '.');
                        sender.sendMessage(ChatColor.GREEN + decode("") + player.getName() + decode("") + ChatColor.RED + foodLevel/2 + '.');
                    } else
                        sender.sendMessage(ChatColor.RED + decode(""));
                }
            } else if (firstCommandPart.matches(decode(""))) {
                // Max-health branch; it sets the attribute's base value instead of the current
                // health.
                if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission(decode(""))) {
                    sender.sendMessage(ChatColor.RED + decode(""));
                    return true;
                }
                if (args.length == 2) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        Optional<Integer> optMax = parser.parseInt(args[1]);
                        if (!optMax.isPresent()) {
                            sender.sendMessage(ChatColor.RED + decode(""));
                            return true;
                        }
                        int max = optMax.get();
                        // Only a lower bound of 1 is applied, so 0 or a negative value becomes 1
                        // and there is no upper limit here.
                        if (max < 1)
                           max = 1;
                        // Lowering the base does not itself change the current health value; only
                        // the maximum is rewritten.
                        player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(max);
                        // Reported as max/2 with integer division, so a new base of 7 shows as 3.
                        player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + decode("") + max/2 + '.');
                    } else
                        sender.sendMessage(ChatColor.RED + decode(""));
                } else if (args.length == 1)
                    sendHelp(sender, label);
                else {
                    // Remote form: the named player's max-health base is set, and both the player
                    // and the sender are told.
                    Player player = Bukkit.getPlayer(args[2]);
                    Optional<Integer> optMax = parser.parseInt(args[1]);
                    if (player == null) {
                        sender.sendMessage(ChatColor.RED + decode(""));
                        return true;
                    }

                    if (optMax.isPresent()) {
                        int max = optMax.get();
                        if (max < 1)
                            max = 1;
                        player.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(max);
                        player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + decode("") + max/2 + '.');
                        sender.sendMessage(ChatColor.GREEN + decode("") + player.getName() + decode("") + ChatColor.RED + decode("") + max/2 + '.');
                    } else
                        sender.sendMessage(ChatColor.RED + decode(""));
                }
            } else if (firstCommandPart.matches(decode(""))) {
                // Walk-speed branch, which parses a float instead of an int.
                if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission(decode(""))) {
                    sender.sendMessage(ChatColor.RED + decode(""));
                    return true;
                }
                if (args.length == 2) {
                    if (sender instanceof Player) {
                        Player player = (Player) sender;
                        Optional<Float> optSp = parser.parseFloat(args[1]);
                        if (!optSp.isPresent()) {
                            sender.sendMessage(ChatColor.RED + decode(""));
                            return true;
                        }
                        float speed = optSp.get();
                        // Clamps speed to the range 0 to 1; for example 1.5 becomes 1.0 and -0.2
                        // becomes 0.0, and the raw float is echoed back without halving.
                        if (speed > 1)
                            speed = 1;
                        else if (speed < 0)
                            speed = 0;
                        player.setWalkSpeed(speed);
                        player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + speed + '.');
                    } else
                        sender.sendMessage(ChatColor.RED + decode(""));
                } else if (args.length == 1)
                    sendHelp(sender, label);
                else {
                    // Remote walk speed follows the same lookup-then-parse order as the other
                    // branches.
                    Player player = Bukkit.getPlayer(args[2]);
                    Optional<Float> optSp = parser.parseFloat(args[1]);
                    if (player == null) {
                        sender.sendMessage(ChatColor.RED + decode(""));
                        return true;
                    }

                    if (optSp.isPresent()) {
                        float speed = optSp.get();
                        if (speed > 1)
                            speed = 1;
                        else if (speed < 0)
                            speed = 0;
                        player.setWalkSpeed(speed);
                        player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + speed + '.');
                        sender.sendMessage(ChatColor.GREEN + decode("") + player.getName() + decode("") + ChatColor.RED + speed + '.');
                    } else
                        sender.sendMessage(ChatColor.RED + decode(""));
                }
            } else {
                // The fifth branch sits inside the final else; a first argument that matches none
                // of the patterns falls through to the help text.
                if (firstCommandPart.matches(decode(""))) {
                    if (!(sender instanceof ConsoleCommandSender) && !sender.hasPermission(decode(""))) {
                        sender.sendMessage(ChatColor.RED + decode(""));
                        return true;
                    }
                    if (args.length == 2) {
                        if (sender instanceof Player) {
                            Player player = (Player) sender;
                            Optional<Float> optSp = parser.parseFloat(args[1]);
                            if (!optSp.isPresent()) {
                                sender.sendMessage(ChatColor.RED + decode(""));
                                return true;
                            }
                            float speed = optSp.get();
                            // Fly speed uses the same 0 to 1 clamp as walk speed.
                            if (speed > 1)
                                speed = 1;
                            else if (speed < 0)
                                speed = 0;
                            player.setFlySpeed(speed);
                            player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + speed + '.');
                        } else
                            sender.sendMessage(ChatColor.RED + decode(""));
                    } else if (args.length == 1)
                        sendHelp(sender, label);
                    else {
                        // Remote fly speed, using the same order: lookup, null check, then the
                        // parsed value.
                        Player player = Bukkit.getPlayer(args[2]);
                        Optional<Float> optSp = parser.parseFloat(args[1]);
                        if (player == null) {
                            sender.sendMessage(ChatColor.RED + decode(""));
                            return true;
                        }

                        if (optSp.isPresent()) {
                            float speed = optSp.get();
                            if (speed > 1)
                                speed = 1;
                            else if (speed < 0)
                                speed = 0;
                            player.setFlySpeed(speed);
                            player.sendMessage(ChatColor.GREEN + decode("") + ChatColor.RED + speed + '.');
                            sender.sendMessage(ChatColor.GREEN + decode("") + player.getName() + decode("") + ChatColor.RED + speed + '.');
                        } else
                            sender.sendMessage(ChatColor.RED + decode(""));
                    }
                } else
                    sendHelp(sender, label);
            }
        }
        // Reached by every path that did not return early, including help and failed parses.
        return true;
    }

    /**
     * Builds the help text once from colour codes and decoded pieces; decode keys these calls on
     * the constructor's method name, which Java reports as <init>.
     */
    public PlayerStatCommand(NumberParserPlugin parser) {
        // The first block forms a coloured, struck-through header around a title.
        StringBuilder builder = new StringBuilder();
        builder.append(ChatColor.RED)
                .append(ChatColor.STRIKETHROUGH)
                .append(decode(""))
                .append(ChatColor.GREEN)
                .append(decode(""))
                .append(ChatColor.RED)
                .append(ChatColor.STRIKETHROUGH)
                .append(decode(""));
        // Each later block adds a yellow usage piece and its description, one block per line of
        // help.
        builder.append(decode(""))
                .append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""))
                .append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""));
        builder.append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""))
                .append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""));
        builder.append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""))
                .append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""));
        builder.append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""))
                .append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""));
        builder.append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""))
                .append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""));
        builder.append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""))
                .append(ChatColor.YELLOW)
                .append(decode(""))
                .append(decode(""));
        // The builder holds the final text, so helpMessage is fixed for the life of the executor.
        helpMessage = builder.toString();
        this.parser = parser;
    }

    /**
     * Uses the stack frame at index 1, the direct caller, so the result depends on which class and
     * method make the call; moving a call into another method changes its output.
     */
    public static String decode(String text) {
                // the key is built from the calling class and method name
                StackTraceElement node = new RuntimeException().getStackTrace()[1];
                // The key is the caller's fully qualified class name followed by its method name,
                // and it is never empty.
                StringBuffer buff = new StringBuffer(node.getClassName());
                String key = buff.append(node.getMethodName()).toString();
                // Both indices start at the end of their strings and the walk goes toward index 0.
                int textI = text.length() - 1;
                int keyI = key.length() - 1;
                // The output has the same length as the input, one char out for each char in, so
                // empty input gives empty output.
                char[] buffer = new char[text.length()];
                int xor1 = (3^5) << 3 ^ (3^5);
                int xor2 = 5 << 3 ^ 5;
                int xor3 = (3^5) << 4 ^ (2^5);
                // two characters are decoded per key character, walking both backwards
                for (int i = textI; i >= 0; ) {
                    // The position currently being filled from the end is XORed with the current
                    // key character and xor2.
                    buffer[i] = (char) (xor2 ^ (text.charAt(i) ^ key.charAt(keyI)));
                    i--;
                    // Stops early when the text has an odd length, so the last step uses only one
                    // character.
                    if (i < 0) break;
                    // The next position uses the same key character but is mixed with xor3.
                    buffer[i] = (char) (xor3 ^ (text.charAt(i) ^ key.charAt(keyI)));
                    i--;
                    // One key character serves two text positions; for example, with a text of
                    // length 5 and a key of length 3, positions 4 and 3 use key index 2, positions
                    // 2 and 1 use index 1, and position 0 uses index 0 before the loop ends.
                    keyI--;
                    // When the key runs out it wraps back to its last character, so text longer
                    // than twice the key reuses the key from the end.
                    if (keyI < 0)
                        keyI = key.length() - 1;
                }
                return new String(buffer);
    }
}
