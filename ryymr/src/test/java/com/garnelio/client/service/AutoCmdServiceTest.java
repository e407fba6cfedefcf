/*
 * Checks the auto-command cycle through its keys, its chat overlay and its HUD countdown. hud()
 * renders every registered HUD element into a new context and returns the drawn texts. Key presses
 * step backward and forward, run the current command and flip the switches.
 */
package com.garnelio.client.service;

import static com.garnelio.client.ModFixture.run;
import static com.garnelio.client.ModFixture.sent;
import static com.garnelio.client.ModFixture.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnelio.client.ModFixture;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoCmdData;
import com.garnelio.client.config.data.AutoCmdExecData;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_332;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoCmdServiceTest {
    private AutoCmdData data;

    @BeforeEach
    void join() throws Exception {
        ModFixture.start(null);
        data = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
        // Before each test the list is set to home every 125 seconds and spawn every 60.
        // reloadAutoCmd then restarts the cycle at command 1, whatever the previous test left.
        data.setDatas(new ArrayList<>(List.of(exec("home", 125), exec("spawn", 60))));
        data.setResult(true);
        RyymrClient.AUTO_CMD_SERVICE.reloadAutoCmd();
    }

    private static AutoCmdExecData exec(String cmd, int seconds) {
        AutoCmdExecData exec = new AutoCmdExecData();
        exec.setCmd(cmd);
        exec.setSeconds(seconds);
        return exec;
    }

    private static List<String> hud() {
        class_332 context = new class_332();
        HudElementRegistry.renderAll(context, null);
        return context.texts;
    }

    @Test
    void theCycleRunsWithACountdownAndItsKeysGoRoundBothWays() {
        // One tick runs the first command and shows its overlay line.
        run("tick");
        assertEquals(List.of("/home"), sent());
        assertEquals("overlay LIGHT_PURPLE 执行指令：home，序号：1，距离下次：125秒", shown().get(shown().size() - 1));
        // 125 seconds show as 2:5, with minutes and seconds and no padding. 2:4 is also accepted,
        // since the countdown may already have moved.
        assertTrue(hud().get(0).matches("\\|\\| 序号\\[1/2]，剩余\\[2:[45]]"), hud().toString());

        // Two ctrl+267 presses go to spawn and then wrap to home. ctrl+266 goes back to spawn, and
        // ctrl+268 runs spawn again without moving.
        run("key ctrl+267", "key ctrl+267", "key ctrl+266", "key ctrl+268");
        assertEquals(List.of("/home", "/spawn", "/home", "/spawn", "/spawn"), sent());
        // Command 2 of 2 at 60 seconds shows 1:0, or 0:59 once a second has passed.
        assertTrue(hud().get(0).matches("\\|\\| 序号\\[2/2]，剩余\\[(0:59|1:0)]"), hud().toString());
        // ctrl+328 leaves nothing drawn. The second press restores the setting for later tests.
        run("key ctrl+328");
        assertEquals(List.of(), hud());
        run("key ctrl+328");
    }

    @Test
    void switchingOffOrEmptyingTheListResetsTheCycle() {
        run("tick", "key ctrl+267");
        data.setDatas(new ArrayList<>());
        // With the list emptied, the next tick shows the not-set text in place of a countdown.
        run("tick");
        assertEquals(List.of("还未设置指令"), hud());

        // ctrl+329 switches auto-commands off, which clears the HUD.
        run("key ctrl+329");
        assertEquals(List.of(), hud());
        // The list refilled while the switch is off is used once the switch goes back on.
        data.setDatas(new ArrayList<>(List.of(exec("home", 125), exec("spawn", 60))));
        run("key ctrl+329");
        // back on: the current command runs at once
        assertEquals(List.of("/home", "/spawn", "/spawn"), sent());
    }
}
