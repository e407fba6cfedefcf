/*
 * Drives the settings screen through the console: modmenu opens it, set edits a widget by index,
 * and save stores it. Each check then looks at both the in-memory config and the file. commands()
 * renders the auto-command list as cmd---seconds rows, so a parse result compares as one string.
 * ModFixture boots once and start only rejoins, so config changes carry into later tests. That is
 * why tests restore visibility and switches before they end.
 */
package com.garnelio.client.screen;

import static com.garnelio.client.ModFixture.run;
import static com.garnelio.client.ModFixture.sent;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnelio.client.ModFixture;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoCmdData;
import com.garnelio.client.config.data.AutoCmdExecData;

import java.util.List;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_310;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MainMenuScreenBuilderTest {
    @BeforeEach
    void join() throws Exception {
        // Only the first call's JSON takes effect. Later calls just rejoin, which starts the sent
        // and shown lists afresh.
        ModFixture.start("{\"individualData\": {\"visible\": true}}");
    }

    private static List<String> categories() {
        return ((ClothConfigScreen) class_310.method_1551().field_1755).getCategories().stream().map(c -> c.getCategoryKey().getString()).toList();
    }

    private static String commands() {
        StringBuilder rows = new StringBuilder();
        for (AutoCmdExecData data : RyymrClient.RYYMR_CONFIG.getAutoCmdData().getDatas()) {
            rows.append(data.getCmd()).append("---").append(data.getSeconds()).append(' ');
        }
        return rows.toString().trim();
    }

    @Test
    void modMenuOpensTheSettingsAndSavingWritesTheFile() throws Exception {
        run("modmenu");
        // With individualData visible, the four categories appear in this order.
        assertEquals(List.of("常规", "快捷键", "个人", "骂人"), categories());
        // As the assertions below show, widget 2 is the timing message, 3 its time and 19 the
        // residence tp prefix.
        run("set 2 你好", "set 3 5", "set 19 abc", "save");

        // Saving also closes the screen.
        assertNull(class_310.method_1551().field_1755);
        assertEquals("你好", RyymrClient.RYYMR_CONFIG.getTimingMsgData().getMsg());
        assertEquals("abc", RyymrClient.RYYMR_CONFIG.getIndividualData().getResTpPrefix());
        assertTrue(ModFixture.configFile().contains("\"msg\": \"你好\""));
        assertTrue(ModFixture.configFile().contains("\"time\": 5"));
    }

    @Test
    void individualAndCallingCategoriesOnlyWhileVisible() {
        RyymrClient.RYYMR_CONFIG.getIndividualData().setVisible(false);
        run("modmenu");
        // Hiding individualData removes the last two categories.
        assertEquals(List.of("常规", "快捷键"), categories());
        run("esc");
        // Restored so that later tests in this JVM still see both categories.
        RyymrClient.RYYMR_CONFIG.getIndividualData().setVisible(true);
    }

    @Test
    void commandRowsWithABadNumberOrAMissingPartAreSkipped() {
        // Of the eight rows, only home---300 and spawn---60 survive. x is not a number, ---5 and
        // spawn--- each lack a part, a---1---2 has an extra part, the blank row is empty and
        // zero---0 has zero seconds.
        run("modmenu", "set 9 home---300 | bad---x | ---5 | spawn--- | a---1---2 |  | zero---0 | spawn---60", "save");
        assertEquals("home---300 spawn---60", commands());
    }

    @Test
    void theCycleRestartsOnlyWhenTheCommandListChanged() {
        AutoCmdData autoCmdData = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
        // Widget 9 is the command list and widget 8 the auto-command switch. The first tick after
        // saving runs the first command.
        run("modmenu", "set 9 home---300 | spawn---60", "set 8 true", "save", "tick");
        assertEquals(List.of("/home"), sent());
        // ctrl+267 runs the next command in the cycle.
        run("key ctrl+267");
        assertEquals(List.of("/home", "/spawn"), sent());

        // Saving an unchanged list keeps the cycle where it was, so nothing new is sent.
        run("modmenu", "save", "tick");
        assertEquals(List.of("/home", "/spawn"), sent());

        // Changing only a seconds value still counts as a change, so the cycle restarts at home.
        run("modmenu", "set 9 home---300 | spawn---61", "save", "tick");
        assertEquals(List.of("/home", "/spawn", "/home"), sent());
        // Switched off directly so the cycle sends nothing in later tests.
        autoCmdData.setResult(false);
    }
}
