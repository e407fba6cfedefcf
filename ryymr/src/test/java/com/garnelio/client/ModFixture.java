package com.garnelio.client;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_310;
import net.minecraft.class_332;
import stubs.console.GameConsole;

/**
 * Starts the mod once per test JVM (surefire forks one for each test class) in a new game folder,
 * as the stand-in game console does, and reads back what the game received.
 */
public final class ModFixture {
    private static GameConsole console;
    private static Path gameDir;

    /** Boots with the given config/ryymc.json (null: none), then joins the world. */
    public static GameConsole start(String configJson) throws Exception {
        if (console == null) {
            gameDir = Files.createTempDirectory("ryymr-game");
            if (configJson != null) {
                Files.createDirectories(gameDir.resolve("config"));
                Files.writeString(gameDir.resolve("config/ryymc.json"), configJson);
            }
            console = GameConsole.boot(gameDir);
        }
        run("join");
        return console;
    }

    public static void run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
    }

    public static String configFile() throws Exception {
        return Files.readString(gameDir.resolve("config/ryymc.json"), StandardCharsets.UTF_8);
    }

    /** Chat lines and "/commands" sent since the last join. */
    public static List<String> sent() {
        return class_310.method_1551().field_1724.field_3944.sent;
    }

    /** Local chat and overlay lines since the last join, as "chat COLOUR text". */
    public static List<String> shown() {
        return class_310.method_1551().field_1724.shown;
    }

    /** The texts the open screen draws. */
    public static List<String> drawn() {
        class_332 context = new class_332();
        class_310.method_1551().field_1755.method_25394(context, 0, 0, 0f);
        return context.texts;
    }
}
