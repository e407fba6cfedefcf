/*
 * Exercises the residence screen that ctrl+332 opens while individualData is visible: queuing tp
 * grants and removals, input checks, and the safety and admin buttons. The config sets prefix rbk,
 * maximum 5 and a 20-tick interval, so ranges stop at 5 and queued commands go out 20 ticks apart.
 * title() reads the first drawn text, where the screen shows its status. Every test closes the
 * screen afterwards, so the next key press opens a new one.
 */
package com.garnelio.client.screen;

import static com.garnelio.client.ModFixture.run;
import static com.garnelio.client.ModFixture.sent;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garnelio.client.ModFixture;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Widgets: 3 添加 tp, 4 start, 5 player, 6 提醒玩家, 7 count, 8 删除 tp, 10 residence name, 11 安全, 12 管理员. */
class ResScreenTest {
    @BeforeEach
    void open() throws Exception {
        // resAddPlayerName holds two names separated by two spaces. The admin test expects one
        // pair of commands per name, so the blank run between them yields no name.
        ModFixture.start("{\"individualData\": {\"visible\": true, \"resTpPrefix\": \"rbk\", \"resTpMaxValue\": 5,"
                + " \"resTpTimeInterval\": 20, \"resAddPlayerName\": \"ann  ben\"}}");
        run("key ctrl+332");
    }

    @AfterEach
    void close() {
        run("esc");
    }

    private static String title() {
        return ModFixture.drawn().get(0);
    }

    @Test
    void addingTpQueuesOneCommandAnIntervalUpToTheMaxThenTellsThePlayer() {
        run("set 4 4", "set 7 10", "set 5 bob", "click 3");
        // Start 4 with count 10 is clamped by the maximum of 5 to the range 4-5.
        assertEquals("领地一键设置 已经添加到执行队列：bob 4-5", title());

        // The first command goes out on the next tick.
        run("tick");
        assertEquals(List.of("/res pset rbk4 bob tp true"), sent());
        // During the next 19 ticks the countdown runs out but nothing more is sent, matching
        // interval minus one waiting ticks.
        run("tick 19");
        assertEquals(1, sent().size());
        // The 20th tick sends rbk5, and the reminder follows 20 ticks after that. The last 40
        // ticks confirm that nothing else remains.
        run("tick", "tick 20", "tick 40");
        assertEquals(List.of("/res pset rbk4 bob tp true", "/res pset rbk5 bob tp true", "/tell bob 已给予你领地tp权限：rbk4-rbk5"), sent());
    }

    @Test
    void removingTpOrAnUncheckedReminderTellsNobody() {
        // Start 5 is the maximum, so each click queues a single command. The removal sends no
        // tell, and after the reminder box is unchecked the grant sends none either.
        run("set 5 bob", "set 4 5", "click 8", "click 6", "click 3", "tick 60");
        assertEquals(List.of("/res pset rbk5 bob tp remove", "/res pset rbk5 bob tp true"), sent());
    }

    @Test
    void badTpInputShowsItsErrorAndQueuesNothing() {
        // Start 0 is rejected, and so is text. The same error appears on the title for either
        // button.
        run("set 5 bob", "set 4 0", "click 3");
        assertEquals("领地一键设置 开始值不合规", title());
        run("set 4 x", "click 8");
        assertEquals("领地一键设置 开始值不合规", title());
        // A negative count gets its own error, separate from the start check.
        run("set 4 1", "set 7 -1", "click 3");
        assertEquals("领地一键设置 数量不合规", title());
        // An empty player name fails too, and 40 ticks show that none of the earlier clicks queued
        // anything.
        run("set 7 1", "set 5", "click 3", "tick 40");
        assertEquals("领地一键设置 玩家名称不能为空", title());
        assertEquals(List.of(), sent());
    }

    @Test
    void safetyAndAdminButtonsSendTheirCommandsForTheNamedResidence() {
        // Without a residence name, the admin button only reports the error.
        run("click 12");
        assertEquals("领地一键设置 领地名称不能为空", title());
        // The safety button sends seven res set flags, and the admin button sends pset admin then
        // padd for each configured name in order. No tick runs, yet all eleven commands arrive, so
        // these buttons do not go through the timed queue.
        run("set 10 home", "click 11", "click 12");
        assertEquals("领地一键设置 管理员权限已设置", title());
        assertEquals(List.of("/res set home damage false", "/res set home coords false", "/res set home feed true",
                "/res set home healing true", "/res set home witherspawn false", "/res set home witherdestruction false",
                "/res set home witherdamage false", "/res pset home ann admin true", "/res padd home ann",
                "/res pset home ben admin true", "/res padd home ben"), sent());
    }
}
