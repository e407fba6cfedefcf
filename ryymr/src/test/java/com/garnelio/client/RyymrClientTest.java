/*
 * Checks how the mod loads a hand-written config: the configured user name, defaults written for
 * the sections the file lacks, and the shortcut map reconciled against ShortcutKeyRel. ModFixture
 * boots only once per JVM, so the JSON given in boot is the only config these tests see. Both
 * tests read the same rewritten file.
 */
package com.garnelio.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnelio.client.config.data.ShortcutKeyData;
import com.garnelio.client.enums.ShortcutKeyRel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RyymrClientTest {
    @BeforeAll
    static void boot() throws Exception {
        // The menu binding uses alt with code 72 instead of its default. The second key's name
        // matches no ShortcutKeyRel, so it should be dropped when the file is rewritten.
        ModFixture.start("{\"userName\": \"Alex\", \"shortcutKeyDataMap\": {"
                + "\"main.shortcutKey.menu\": {\"alt\": true, \"control\": false, \"shift\": false, \"code\": 72},"
                + "\"main.shortcutKey.gone\": {\"code\": 1}}}");
    }

    @Test
    void startJoinsAsTheConfiguredUserAndWritesMissingSectionsWithDefaults() throws Exception {
        // The userName from the config becomes the joined player's name.
        assertEquals("Alex", class_310.method_1551().field_1724.method_5477().getString());

        JsonObject file = JsonParser.parseString(ModFixture.configFile()).getAsJsonObject();
        JsonObject timing = file.getAsJsonObject("timingMsgData");
        // The file had no timingMsgData or autoMsgData, so these values are the defaults written
        // on load.
        assertEquals(3600, timing.get("time").getAsInt());
        assertEquals("大家好啊，你们在做什么", timing.get("msg").getAsString());
        assertEquals("你好，我现在有事不在，请稍候再联系", file.getAsJsonObject("autoMsgData").get("msg").getAsString());
        assertTrue(file.has("autoCmdData") && file.has("callingData") && file.has("individualData"));
    }

    @Test
    void shortcutMapKeepsBindingsAddsMissingKeysAndDropsUnknownOnes() throws Exception {
        Map<String, ShortcutKeyData> map = RyymrClient.RYYMR_CONFIG.getShortcutKeyDataMap();
        // The key set must equal every relation name exactly: none missing, and no extra such as
        // the unknown key.
        assertEquals(Arrays.stream(ShortcutKeyRel.values()).map(ShortcutKeyRel::getRelName).collect(Collectors.toSet()), map.keySet());

        ShortcutKeyData menu = map.get(ShortcutKeyRel.MainMenu.getRelName());
        // The loaded alt+72 replaces the binding while the default stays ctrl+327, so the default
        // is kept separately from the binding.
        assertEquals("alt+72", menu.modifierKeyCode().toString());
        assertEquals("ctrl+327", menu.getDefaultData().toString());
        // A relation absent from the file gets its default binding.
        assertEquals("ctrl+333", map.get(ShortcutKeyRel.MainTimingMsg.getRelName()).modifierKeyCode().toString());
        assertFalse(ModFixture.configFile().contains("main.shortcutKey.gone"));

        // the kept binding works
        ModFixture.run("key alt+72");
        // Pressing the kept binding opens the settings screen, so the loaded key is live and not
        // just stored.
        assertEquals("ryymr 设置", class_310.method_1551().field_1755.title().getString());
        // Closing the screen matters because shortcuts fire only while no screen is open.
        ModFixture.run("esc");
    }
}
