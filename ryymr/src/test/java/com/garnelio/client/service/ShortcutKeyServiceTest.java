/*
 * Checks shortcut handling with the default bindings: ctrl+327 opens settings, ctrl+333 toggles
 * the timed message, and ctrl+332 opens the residence screen only while individualData is visible.
 * timingMsgResultInFile reads the switch back from the saved file, which shows that each toggle is
 * written.
 */
package com.garnelio.client.service;

import static com.garnelio.client.ModFixture.run;
import static com.garnelio.client.ModFixture.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnelio.client.ModFixture;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.screen.ResScreen;
import com.google.gson.JsonParser;

import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShortcutKeyServiceTest {
    @BeforeEach
    void join() throws Exception {
        ModFixture.start(null);
    }

    private static class_437 screen() {
        return class_310.method_1551().field_1755;
    }

    private static boolean timingMsgResultInFile() throws Exception {
        return JsonParser.parseString(ModFixture.configFile()).getAsJsonObject().getAsJsonObject("timingMsgData").get("result").getAsBoolean();
    }

    @Test
    void aKeyWithItsModifiersFiresOnceAndItsSwitchIsSaved() throws Exception {
        // Wrong modifiers don't match: no modifier, shift, or an extra shift with ctrl all leave
        // no screen open.
        run("key 327", "key shift+327", "key ctrl+shift+327");
        assertNull(screen());
        run("key ctrl+327 5");
        assertTrue(screen() instanceof ClothConfigScreen);
        run("esc");

        // An empty message makes switching on also give the red warning, so three lines appear in
        // order.
        RyymrClient.RYYMR_CONFIG.getTimingMsgData().setMsg("");
        // ctrl+333 held over five ticks still toggles only once, so the file reads true. The next
        // separate press turns it off.
        run("key ctrl+333 5");
        assertTrue(timingMsgResultInFile());
        run("key ctrl+333");
        assertEquals(List.of("chat GREEN 定时发送消息：打开", "chat RED 定时发送消息失败：消息内容为空", "chat GOLD 定时发送消息：关闭"), shown());
        assertFalse(timingMsgResultInFile());
    }

    @Test
    void aKeyReboundInTheSettingsAppliesAtOnce() {
        // ctrl+327 opens the settings, and widget 10 there rebinds the menu key. After saving, the
        // old key does nothing and alt+72 opens the settings.
        run("key ctrl+327", "set 10 alt+72", "save");
        run("key ctrl+327");
        assertNull(screen());
        run("key alt+72");
        assertTrue(screen() instanceof ClothConfigScreen);
        // Rebound to the default so later tests find ctrl+327 again.
        run("set 10 ctrl+327", "save");
    }

    @Test
    void theResidenceKeyOpensItsScreenOnlyWhileVisible() {
        // individualData is hidden by default, so the key opens nothing.
        run("key ctrl+332");
        assertNull(screen());
        RyymrClient.RYYMR_CONFIG.getIndividualData().setVisible(true);
        run("key ctrl+332");
        assertTrue(screen() instanceof ResScreen);
        run("esc");
        RyymrClient.RYYMR_CONFIG.getIndividualData().setVisible(false);
    }
}
