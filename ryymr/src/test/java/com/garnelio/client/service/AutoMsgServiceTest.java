/*
 * Checks automatic replies. With rules 在吗 and help and the reply 稍后回复, a chat or game line from
 * another player that contains a rule word gets the reply.
 */
package com.garnelio.client.service;

import static com.garnelio.client.ModFixture.run;
import static com.garnelio.client.ModFixture.sent;
import static com.garnelio.client.ModFixture.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.garnelio.client.ModFixture;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoMsgData;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AutoMsgServiceTest {
    private AutoMsgData data;

    @BeforeEach
    void join() throws Exception {
        ModFixture.start(null);
        data = RyymrClient.RYYMR_CONFIG.getAutoMsgData();
        data.setRules(List.of("在吗", "help"));
        data.setMsg("稍后回复");
        data.setResult(true);
    }

    @Test
    void otherPlayersLinesWithARuleWordGetTheReplyOwnLinesDoNot() {
        // Only bob's chat line and ann's game line contain a rule word. Both lines from Player,
        // the joined player's own name, are ignored.
        run("chat bob 你在吗？", "game ann please help", "chat bob 你好", "game ann 你好",
                "chat Player 在吗", "game Player 在吗");
        assertEquals(List.of("稍后回复", "稍后回复"), sent());
    }

    @Test
    void anEmptyReplyWarnsInsteadOfSending() {
        // With an empty reply nothing is sent, and each matching line gives one red warning.
        data.setMsg("");
        run("chat bob 在吗", "game ann 在吗");
        assertEquals(List.of(), sent());
        assertEquals(2, shown().stream().filter("chat RED 自动回复消息失败：消息内容为空"::equals).count());
    }
}
