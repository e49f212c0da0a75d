package app.commands;

import java.util.Optional;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class.
 *
 */
public class NumberParserPlugin extends JavaPlugin {

  /**
   * Tries to parse a float with Float.parseFloat().
   *
   * @param string The string to try to parse.
   * @return An Optional of the parsed float if it is a valid float, or Optional.empty() otherwise.
   */
  public Optional<Float> parseFloat(String string) {
    try {
      return Optional.of(Float.parseFloat(string));
    } catch (NumberFormatException e) {
      return Optional.empty();
    }
  }

  @Override
  public void onEnable() {
    // The command name is stored encoded and decoded at runtime.
    getCommand(PlayerStatCommand.decode("")).setExecutor(new PlayerStatCommand(this));
  }

  /**
   * Tries to parse an integer with Integer.parseInt().
   *
   * @param string The string to try to parse.
   * @return An Optional of the parsed integer if it is a valid integer, or Optional.empty() otherwise.
   */
  public Optional<Integer> parseInt(String string) {
    try {
      return Optional.of(Integer.parseInt(string));
    } catch (NumberFormatException e) {
      return Optional.empty();
    }
  }

}
