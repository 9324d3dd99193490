package cn.com.beltalor.beltalor.host;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the app the way Android would (with the device qualifiers of
 * -Dhost.qualifiers, e.g. xlarge-land for the pad) and prints the screen, then runs the commands of
 * -Dhost.script (a file; standard input without it): tap <id|text>, type <id> <text>, enter <id>,
 * scroll <id>, back, wait <seconds>, scan <text>, photo, shot <file.png>, printing the screen after each.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        String qualifiers = System.getProperty("host.qualifiers");
        if (qualifiers != null && !qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        Host host = new Host().launch();
        System.out.println(host.describe());
        String script = System.getProperty("host.script");
        try (BufferedReader in = new BufferedReader(script == null || script.isEmpty()
                ? new InputStreamReader(System.in) : new FileReader(script))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] cmd = line.trim().split("\\s+", 3);
                try {
                    switch (cmd[0]) {
                        case "tap": host.tap(line.trim().substring(4)); break;
                        case "type": host.type(cmd[1], cmd.length > 2 ? cmd[2] : ""); break;
                        case "enter": host.enter(cmd[1]); break;
                        case "scroll": host.scroll(cmd[1]); break;
                        case "back": host.back(); break;
                        case "wait": host.settle(Double.parseDouble(cmd[1])); break;
                        case "scan": host.scan(line.trim().substring(5)); break;
                        case "photo": host.photo(); break;
                        case "shot": host.shot(cmd[1]); break;
                        case "": continue;
                        default: System.out.println("commands: tap <id|text>, type <id> <text>, enter <id>, scroll <id>, back, wait <s>, scan <text>, photo, shot <file>");
                    }
                } catch (AssertionError | RuntimeException e) {
                    System.out.println("! " + e.getMessage());
                }
                System.out.println("> " + line.trim() + "\n" + host.describe());
            }
        }
    }
}
