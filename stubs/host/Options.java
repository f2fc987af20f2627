// Part of the stand-in hosts: the game's key settings, in options.txt of the working directory,
// lines key_<name>:<key code>.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

public class Options {
    /** The key code that options.txt gives the named binding, else the code it has. */
    public static int keyCode(String name, int code) throws IOException {
        Path options = Paths.get("options.txt");
        for (String line : Files.exists(options) ? Files.readAllLines(options) : new ArrayList<String>()) {
            if (line.startsWith("key_" + name + ":")) return Integer.parseInt(line.substring(line.indexOf(':') + 1));
        }
        return code;
    }
}
