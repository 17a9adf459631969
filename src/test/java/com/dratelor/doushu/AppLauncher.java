package com.dratelor.doushu;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The start command (README): starts the server replacement, boots the app under Robolectric from its
 * launcher activity and lets a person drive it by typed commands on standard input.
 */
public class AppLauncher {

    private static final String HELP = "commands: show | tap <id or text>[#n] | long <id or text> | type <id or text> <text> | enter <id or text>"
            + " | back | scroll <id> down|up | put <file> | contact <name> <phone> | open <activity> | push <raw message json> | js <handler> [<json>] | wait <ms> | shot <file.png> | quit";

    public static void main(String[] args) {
        System.out.println("server: " + AppHost.startServer().getPort());
        Result result = new JUnitCore().run(Session.class);
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {

        @Test
        public void drive() throws Exception {
            AppHost host = new AppHost();
            host.launch();
            System.out.println(HELP);
            System.out.print(host.describe());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while ((line = in.readLine()) != null) {
                String[] words = line.trim().split("\\s+", 3);
                String rest = line.trim().substring(words[0].length()).trim();
                try {
                    switch (words[0]) {
                        case "show":
                            break;
                        case "tap":
                            host.tap(rest);
                            break;
                        case "long":
                            host.longPress(rest);
                            break;
                        case "type":
                            host.type(words[1], words.length > 2 ? words[2] : "");
                            break;
                        case "enter":
                            host.enter(rest);
                            break;
                        case "back":
                            host.back();
                            break;
                        case "scroll":
                            host.scroll(words[1], !"up".equals(words[2]));
                            break;
                        case "put":
                            Device.put(new File(rest));
                            break;
                        case "contact":
                            Device.contact(words[1], words[2]);
                            break;
                        case "open":
                            host.open(rest);
                            break;
                        case "push":
                            host.push(rest);
                            break;
                        case "js":
                            System.out.println("page gets: " + host.js(words[1], words.length > 2 ? words[2] : null));
                            break;
                        case "wait":
                            host.settle(Long.parseLong(words[1]));
                            break;
                        case "shot":
                            host.screenshot(new File(words[1]));
                            System.out.println("saved " + words[1]);
                            break;
                        case "quit":
                            return;
                        default:
                            System.out.println(HELP);
                            continue;
                    }
                } catch (RuntimeException | AssertionError e) {
                    System.out.println("! " + e.getMessage());
                }
                System.out.print(host.describe());
            }
        }
    }
}
