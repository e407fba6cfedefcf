// The stand-in game console: does the host's part of the game and its loader, and no more. It reads
// fabric.mod.json from the classpath, creates the entrypoint classes and calls them as the loader
// does (main, then client), then takes commands from standard input, one a line (see HELP).
package stubs.console;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.StringListListEntry;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_746;
import net.minecraft.class_7471;
import net.minecraft.class_9779;

public final class GameConsole {
    public static final String HELP = String.join("\n",
            "join | leave                        join the world as the session's user, or leave it",
            "players NAME...                     set the online player list",
            "tick [N]                            run N client ticks (1)",
            "wait SECONDS                        wait that long (the mod's timers count real time)",
            "chat NAME TEXT                      a signed chat line from NAME",
            "game NAME TEXT                      an unsigned game message \"<NAME> TEXT\"",
            "key [ctrl+][alt+][shift+]CODE [N]   hold that key for N ticks (1), then one tick with it up",
            "modmenu                             open the mod's settings screen as Mod Menu does",
            "screen                              list the open screen's widgets or entries, numbered",
            "set N TEXT                          type into widget or entry N (list rows: a | b; keys: ctrl+327)",
            "add N                               add a row to list entry N",
            "click N                             click button or checkbox N",
            "save | esc                          save the settings screen | close the open screen",
            "render | hud                        draw the open screen | the HUD, and print the texts",
            "help");

    private static final class_9779 TICK_COUNTER = new class_9779() { };

    private final class_310 client = class_310.method_1551();
    private final List<ModMenuApi> modMenus = new ArrayList<>();

    private GameConsole() {
    }

    public static void main(String[] args) throws Exception {
        GameConsole console = boot(Paths.get(args.length > 0 ? args[0] : "run"));
        System.out.println("[console] ready; type help");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
    }

    /** Starts every mod on the classpath in the given game folder, as the loader does. */
    public static GameConsole boot(Path gameDir) throws Exception {
        FabricLoader.getInstance().setGameDir(gameDir);
        GameConsole console = new GameConsole();
        List<JsonObject> mods = new ArrayList<>();
        // Only fabric.mod.json files on the classpath count; Fabric Loader also scans the game
        // folder's mods directory and checks each mod's dependencies, which nothing here does.
        Enumeration<URL> files = GameConsole.class.getClassLoader().getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (var reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                mods.add(mod);
                class_2588.loadModLanguage(mod.get("id").getAsString());
                System.out.println("[loader] found mod " + mod.get("id").getAsString());
            }
        }
        for (JsonObject mod : mods) {
            for (Object entry : entrypoints(mod, "main")) {
                ((ModInitializer) entry).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (Object entry : entrypoints(mod, "client")) {
                ((ClientModInitializer) entry).onInitializeClient();
            }
            for (Object entry : entrypoints(mod, "modmenu")) {
                console.modMenus.add((ModMenuApi) entry);
            }
        }
        return console;
    }

    private static List<Object> entrypoints(JsonObject mod, String name) throws ReflectiveOperationException {
        List<Object> instances = new ArrayList<>();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        JsonArray classes = entrypoints == null ? null : entrypoints.getAsJsonArray(name);
        if (classes != null) {
            // Each entry must be a plain class name with a no-argument constructor; Fabric Loader
            // also accepts objects with an adapter and a value, and Class::member references,
            // which fail here.
            for (JsonElement className : classes) {
                instances.add(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return instances;
    }

    /** Runs one command line; a mistake in it is printed, not thrown. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+", 3);
        try {
            switch (words[0]) {
                case "" -> { }
                case "help" -> System.out.println(HELP);
                case "join" -> join();
                case "leave" -> leave();
                case "players" -> players(line.trim().split("\\s+"));
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "wait" -> Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
                case "chat" -> chat(words[1], words.length > 2 ? words[2] : "");
                case "game" -> game(words[1], words.length > 2 ? words[2] : "");
                case "key" -> key(ModifierKeyCode.parse(words[1]), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                // Only the first modmenu entrypoint found is opened; Mod Menu lets the user pick
                // any mod's settings screen.
                case "modmenu" -> client.method_1507(modMenus.get(0).getModConfigScreenFactory().create(client.field_1755));
                case "screen" -> listScreen();
                case "set" -> set(Integer.parseInt(words[1]), words.length > 2 ? words[2] : "");
                case "add" -> ((StringListListEntry) entry(Integer.parseInt(words[1]))).addRow();
                case "click" -> widget(Integer.parseInt(words[1])).click();
                case "save" -> ((ClothConfigScreen) screen()).saveAll().ifPresent(error -> System.out.println("[screen] save refused: " + error));
                case "esc" -> screen().method_25419();
                case "render" -> draw(context -> screen().method_25394(context, 0, 0, 0f));
                case "hud" -> draw(context -> HudElementRegistry.renderAll(context, TICK_COUNTER));
                default -> System.out.println("[console] unknown command; type help");
            }
        } catch (Exception e) {
            System.out.println("[console] " + line.trim() + ": " + e);
        }
    }

    private void join() {
        String name = client.method_1548().method_1676();
        client.field_1724 = new class_746(name, new class_634());
        client.field_1687 = new class_638();
        System.out.println("[world] joined as " + name);
    }

    private void leave() {
        client.field_1724 = null;
        client.field_1687 = null;
        System.out.println("[world] left");
    }

    private void players(String[] words) {
        Collection<class_640> list = client.method_1562().method_2880();
        list.clear();
        for (String name : Arrays.copyOfRange(words, 1, words.length)) {
            list.add(new class_640(profile(name)));
        }
        System.out.println("[world] online: " + String.join(" ", Arrays.copyOfRange(words, 1, words.length)));
    }

    private static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Only END_CLIENT_TICK fires; a real client tick also fires START_CLIENT_TICK first
            // and runs the game's own update between them.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }

    private void chat(String name, String text) {
        class_2561 message = class_2561.method_43469("chat.type.text", class_2561.method_43470(name), class_2561.method_43470(text));
        System.out.println("[receive chat] " + message.getString());
        ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(message, new class_7471(text), profile(name), new class_2556.class_7602(), Instant.now());
    }

    private void game(String name, String text) {
        class_2561 message = class_2561.method_43469("chat.type.text", class_2561.method_43470(name), class_2561.method_43470(text));
        System.out.println("[receive game] " + message.getString());
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(message, false);
    }

    private void key(ModifierKeyCode key, int ticks) {
        List<Integer> held = new ArrayList<>();
        if (key.getModifier().hasControl()) {
            held.add(341);
        }
        if (key.getModifier().hasAlt()) {
            held.add(342);
        }
        if (key.getModifier().hasShift()) {
            held.add(340);
        }
        held.add(key.getKeyCode().method_1444());
        held.forEach(code -> class_3675.setPressed(code, true));
        KeyBindingHelper.onKeyPressed(key.getKeyCode().method_1444());
        try {
            tick(ticks);
        } finally {
            held.forEach(code -> class_3675.setPressed(code, false));
        }
        // a key can't go down again before the game has seen it up
        tick(1);
    }

    private class_437 screen() {
        if (client.field_1755 == null) {
            throw new IllegalStateException("no screen is open");
        }
        return client.field_1755;
    }

    private void listScreen() {
        class_437 screen = screen();
        System.out.println("[screen] " + screen.getClass().getSimpleName() + ": " + screen.title().getString());
        int number = 0;
        if (screen instanceof ClothConfigScreen cloth) {
            for (ConfigCategory category : cloth.getCategories()) {
                System.out.println("  == " + category.getCategoryKey().getString());
                for (AbstractConfigListEntry<?> entry : category.getEntries()) {
                    Object value = entry.getValue();
                    String shown = value instanceof List<?> rows ? String.join(" | ", rows.stream().map(String::valueOf).toList()) : String.valueOf(value);
                    System.out.println("  " + (++number) + ". " + entry.getFieldName().getString() + " = " + shown);
                }
            }
            return;
        }
        for (Object child : screen.children()) {
            System.out.println("  " + (++number) + ". " + (child instanceof class_339 widget ? widget.describe() : child));
        }
    }

    private AbstractConfigListEntry<?> entry(int number) {
        return ((ClothConfigScreen) screen()).entries().get(number - 1);
    }

    private class_339 widget(int number) {
        return (class_339) screen().children().get(number - 1);
    }

    private void set(int number, String text) {
        if (screen() instanceof ClothConfigScreen) {
            AbstractConfigListEntry<?> entry = entry(number);
            entry.setText(text);
            Optional<String> error = entry.getError();
            error.ifPresent(message -> System.out.println("[screen] " + message));
        } else {
            ((class_342) widget(number)).method_1852(text);
        }
    }

    private void draw(java.util.function.Consumer<class_332> drawing) {
        class_332 context = new class_332();
        drawing.accept(context);
        for (String text : context.texts) {
            System.out.println("[draw] " + text);
        }
    }
}
