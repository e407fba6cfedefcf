/*
 * Checks the timed chat message end to end through ModFixture: a one-second interval and a text
 * are set on the shared config, the bound key switches the feature on, and then ticks and sleeps
 * past the interval decide each send.
 */
package com.garnelio.client.service;

import static com.garnelio.client.ModFixture.run;
import static com.garnelio.client.ModFixture.sent;
import static com.garnelio.client.ModFixture.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnelio.client.ModFixture;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.TimingMsgData;

import java.util.List;

import org.junit.jupiter.api.Test;

class TimingMsgServiceTest {
    @Test
    void theMessageGoesOutEachIntervalAndAnEmptyOneWarnsInstead() throws Exception {
        ModFixture.start(null);
        TimingMsgData data = RyymrClient.RYYMR_CONFIG.getTimingMsgData();
        data.setTime(1);
        data.setMsg("hello");

        // Five ticks inside one interval give only one send.
        run("key ctrl+333", "tick 5");
        assertEquals(List.of("hello"), sent());
        assertTrue(shown().contains("chat GREEN 定时发送消息：打开"));

        Thread.sleep(1100);
        run("tick");
        assertEquals(List.of("hello", "hello"), sent());

        data.setMsg("");
        Thread.sleep(1100);
        run("tick 5");
        assertEquals(List.of("hello", "hello"), sent());
        // Five ticks with empty text give no send and one warning in all, not one warning per
        // tick.
        assertEquals(1, shown().stream().filter("chat RED 定时发送消息失败：消息内容为空"::equals).count());
    }
}
