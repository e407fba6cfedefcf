/*
 * Turns a request to grant or remove residence tp for a numbered run of residences into one chat
 * command per residence, then sends them one at a time on client ticks. addTpData only appends to
 * the shared queue. The tick handler that init registers drains the queue, so nothing queued is
 * sent unless init has run. waitTicks carries across ticks and spaces the commands by the
 * configured interval.
 */
package com.garnelio.client.service;

import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.IndividualData;
import com.garnelio.client.utils.PlayerUtils;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/**
 * 领地 按序给予或删除tp权限的执行队列
 */
@Environment(EnvType.CLIENT)
public class ResService
{
    /** 待执行的指令 */
    private final Queue<String> cmdQueue = new ArrayDeque<>();

    /** 距离下一条指令还需等待的tick */
    private int waitTicks = 0;

    public void init()
    {
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    /**
     * 加入执行队列：从开始值起的编号，不超过领地最大下标
     * @param playerName 玩家名称
     * @param startValue 开始值
     * @param number 操作数量
     * @param isAdd true 添加tp，false 删除tp
     * @param reminder 执行完后私聊提醒玩家
     */
    public void addTpData(String playerName, int startValue, int number, boolean isAdd, boolean reminder)
    {
        IndividualData individualData = RyymrClient.RYYMR_CONFIG.getIndividualData();
        String prefix = individualData.getResTpPrefix();
        // Clamps the range to the configured maximum. Start 4 with number 10 and a maximum of 5
        // gives end 5, so only 4 and 5 are queued. A start above the maximum, or a number of zero
        // or less, makes the loop add nothing.
        int endValue = Math.min(startValue + number - 1, individualData.getResTpMaxValue());
        for (int i = startValue; i <= endValue; i++)
        {
            cmdQueue.add("res pset " + prefix + i + " " + playerName + " tp " + (isAdd ? "true" : "remove"));
        }
        // The reminder is queued only when at least one command was. It goes in last, so it is
        // sent after every command in the range.
        if (reminder && startValue <= endValue)
        {
            cmdQueue.add("tell " + playerName + " 已给予你领地tp权限：" + prefix + startValue + "-" + prefix + endValue);
        }
    }

    /**
     * tick事件：每间隔 resTpTimeInterval 个tick执行一条
     * @param theClient MinecraftClient
     */
    private void onTick(class_310 theClient)
    {
        // 不在游戏局内
        if (theClient == null || theClient.field_1687 == null || theClient.field_1724 == null)
        {
            // Returning here leaves both the queue and the countdown untouched, so sending resumes
            // once the three checked values are non-null again.
            return;
        }
        if (waitTicks > 0)
        {
            waitTicks--;
            return;
        }
        String cmd = cmdQueue.poll();
        // An empty queue leaves waitTicks at zero, so the first command queued later goes out on
        // the very next tick.
        if (cmd == null)
        {
            return;
        }
        PlayerUtils.sendChatCommand(cmd);
        // Sends on this tick, then waits the interval minus one ticks. An interval of 20 sets
        // waitTicks to 19, so the next command goes out 20 ticks later. The max with 1 makes an
        // interval of zero or less send on every tick. The interval is read at each send, so a
        // changed setting applies from the next gap.
        waitTicks = Math.max(RyymrClient.RYYMR_CONFIG.getIndividualData().getResTpTimeInterval(), 1) - 1;
    }
}
