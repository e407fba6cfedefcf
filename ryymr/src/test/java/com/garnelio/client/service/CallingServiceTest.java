/*
 * Checks calling against the single target bob. Lines from msgs go to online targets on a timer,
 * when a target speaks and when a target joins, and each delivery switch and each way of picking a
 * line is covered. The setup marks bob and alice online, runs 20 ticks, then clears sent, so
 * nothing the setup sends is counted. Each test restores the settings it changed for the tests
 * that follow.
 */
package com.garnelio.client.service;

import static com.garnelio.client.ModFixture.run;
import static com.garnelio.client.ModFixture.sent;
import static com.garnelio.client.ModFixture.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnelio.client.ModFixture;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.CallingData;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CallingServiceTest {
    private CallingData data;

    @BeforeEach
    void join() throws Exception {
        ModFixture.start("{\"individualData\": {\"visible\": true}, \"callingData\": {\"playerNames\": [\"bob\"],"
                + " \"msgs\": [\"a\", \"b\"], \"msgsType\": 2, \"autoSend\": false, \"autoMsgGt\": 20, \"passivityMsgGt\": 20,"
                + " \"msgTypeGeneral\": true, \"msgTypeTell\": false}}");
        data = RyymrClient.RYYMR_CONFIG.getCallingData();
        run("players bob alice", "tick 20");
        sent().clear();
    }

    @Test
    void linesGoToOnlineTargetsOnTheTimerWhenTheySpeakAndWhenTheyJoin() {
        data.setAutoSend(true);
        // With autoSend on and a 20-tick gap, 19 ticks send nothing. The 20th sends a, and the
        // next 20 send b, so msgsType 2 walks the list in order.
        run("tick 19");
        assertEquals(List.of(), sent());
        run("tick", "tick 20");
        assertEquals(List.of("bob a", "bob b"), sent());
        data.setAutoSend(false);

        // bob's chat line triggers a line, but his game line right after it does not, because 20
        // ticks must pass between triggered lines. alice's lines trigger nothing, since she is not
        // a target.
        run("chat bob hi", "game bob hi", "chat alice hi", "game alice hi");
        assertEquals(List.of("bob a", "bob b", "bob a"), sent());
        run("tick 20", "game bob hi");
        // After 20 ticks bob's game line triggers again, and the in-order pick continues with b.
        assertEquals("bob b", sent().get(3));

        // bob going offline and coming back sends the join line on the next tick.
        run("players alice", "tick", "players alice bob", "tick");
        assertEquals(List.of("bob a", "bob b", "bob a", "bob b", "bob 没教养的东西上线了"), sent());
    }

    @Test
    void withNoLineToSendItWarnsAndSendsNothing() {
        // An empty msgs list, and a fixed index of 2 in a two-line list, both leave nothing to
        // send. Each gives one red warning.
        data.setMsgs(List.of());
        run("chat bob hi");
        data.setMsgs(List.of("a", "b"));
        data.setMsgsType(3);
        data.setMsgFixed(2);
        run("tick 20", "chat bob hi");
        assertEquals(List.of(), sent());
        assertEquals(List.of("chat RED 骂人失败：消息内容为空", "chat RED 骂人失败：消息内容为空"), shown());
        data.setMsgsType(2);
    }

    @Test
    void aFixedOrRandomLineAndEachDeliverySwitch() {
        data.setMsgsType(3);
        data.setMsgFixed(1);
        data.setMsgTypeTell(true);
        run("chat bob hi");
        data.setMsgTypeGeneral(false);
        data.setPrefixPlayerName(false);
        data.setMsgsType(1);
        run("tick 20", "chat bob hi");
        // Fixed index 1 picks b, so the index starts at 0. With both switches on, the public line
        // is bob b, and the tell also puts the name before the line.
        assertEquals(List.of("bob b", "/tell bob bob b"), sent().subList(0, 2));
        // msgsType 1 with the public line off and no name prefix gives a single tell holding a or
        // b.
        assertTrue(List.of("/tell bob a", "/tell bob b").contains(sent().get(2)), sent().toString());
        assertEquals(3, sent().size());

        data.setMsgsType(2);
        data.setMsgTypeGeneral(true);
        data.setMsgTypeTell(false);
        data.setPrefixPlayerName(true);
    }
}
