/*
 * Sends the configured chat message on a fixed interval of seconds while the timing toggle is on.
 * The check is driven by END_CLIENT_TICK after init() registers onTimingMsg. lastTime is the only
 * state, so all calls share one timer. If the message is empty, a red local notice is shown
 * instead of sending.
 */
package com.garnelio.client.service;

import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.TimingMsgData;
import com.garnelio.client.factory.GlobalFactory;
import com.garnelio.client.utils.PlayerUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_310;

import org.apache.commons.lang3.StringUtils;

/**
 * Description: 定时发送消息
 */
@Environment(EnvType.CLIENT)
public class TimingMsgService {

    /** 上次执行时间 */
    private long lastTime = 0L;

    public void init(){
        ClientTickEvents.END_CLIENT_TICK.register(this::onTimingMsg);
    }

    /**
     * 定时发送消息
     */
    public void onTimingMsg(class_310 client) {
        try {
            // Ticks are skipped until the client and both of its fields are non-null.
            if (client == null || client.field_1687 == null || client.field_1724 == null) {
                return;
            }

            TimingMsgData data = RyymrClient.RYYMR_CONFIG.getTimingMsgData();
            if (!data.isResult()) {
                return;
            }
            // 配置的定时发送时间（秒）
            int time = data.getTime();
            // lastTime starts at 0, so the first qualifying tick sends at once. time * 1000L is
            // computed as a long, so 600 gives 600000 ms with no risk of int overflow.
            if ((System.currentTimeMillis() - lastTime) >= (time * 1000L)) {
                // The timer restarts even when the message is empty, so the warning appears once
                // per interval rather than on every tick.
                lastTime = System.currentTimeMillis();
                if (StringUtils.isNotEmpty(data.getMsg())) {
                    PlayerUtils.sendChatMessage(data.getMsg());
                } else {
                    PlayerUtils.sendMessage("定时发送消息失败：消息内容为空", class_124.field_1061, false);
                }
            }
        } catch (Exception e) {
            // Errors are logged and not rethrown, so a failure on one tick does not stop later
            // ticks.
            GlobalFactory.LOGGER.error("定时发送消息 异常", e);
        }
    }
}
