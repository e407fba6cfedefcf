/*
 * Cycles through a configured list of chat commands, sending one and then waiting that entry's
 * seconds before moving to the next. init hooks onTick to the end of every client tick and
 * onLeftLower to the HUD; both read lastIndex and lastTime, which exec writes. lastTime of 0 means
 * nothing has been sent in the current run: onTick then sends the entry at lastIndex at once, and
 * onLeftLower draws nothing for a non-empty list. getExecData wraps indices past either end of the
 * list to the other end, so stepping with execTop or execNext goes around it like a ring.
 */
package com.garnelio.client.service;

import com.nimbusds.oauth2.sdk.util.CollectionUtils;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoCmdData;
import com.garnelio.client.config.data.AutoCmdExecData;
import com.garnelio.client.factory.GlobalFactory;
import com.garnelio.client.utils.DataTypeUtils;
import com.garnelio.client.utils.PlayerUtils;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * 自动循环执行指令
 */
@Environment(EnvType.CLIENT)
public class AutoCmdService
{
    /** 上一条开始执行的索引值 */
    protected int lastIndex = 0;
    /** 上一条开始执行的时间 */
    protected long lastTime = 0;

    /**
     * Each call registers one more tick listener and HUD element.
     */
    public void init()
    {
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
        HudElementRegistry.addFirst(class_2960.method_60654("auto_cmd_service:left_lower"), this::onLeftLower);
    }

    /**
     * 左下角提示
     * @param context DrawContext
     * @param tickCounter RenderTickCounter
     */
    public void onLeftLower(class_332 context, class_9779 tickCounter)
    {
        try
        {
            class_310 theClient = class_310.method_1551();
            // 不在游戏局内
            if (theClient == null || theClient.field_1687 == null || theClient.field_1724 == null)
            {
                return;
            }

            // 隐藏HUD时不展示
            if (theClient.field_1690.field_1842)
            {
                return;
            }

            class_327 textRenderer = theClient.field_1772;

            AutoCmdData autoCmdData = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
            if (!autoCmdData.isResult() || !autoCmdData.isLeftLower())
            {
                return;
            }

            // false keeps drawing from moving lastIndex; a null result means the command list is
            // empty.
            AutoCmdExecData autoCmdExecData = this.getExecData(this.lastIndex, false);
            class_2561 drawText;
            if (autoCmdExecData == null)
            {
                drawText = class_2561.method_43470("还未设置指令").method_27692(class_124.field_1061);
            }
            else
            {
                // The list has entries, but nothing has been sent since start, reload or the last
                // disable.
                if (this.lastTime == 0L)
                {
                    return;
                }

                // Remaining seconds equal the interval minus the time elapsed, using integer
                // division. For a 90-second entry sent 30,500 ms ago, (90000 - 30500) / 1000 = 59
                // is passed on.
                long[] minuteAndSeconds = DataTypeUtils.toMinuteAndSeconds((autoCmdExecData.getSeconds() * 1000L - (System.currentTimeMillis() - this.lastTime)) / 1000L);
                // The position is shown 1-based against the current list size.
                drawText = class_2561.method_43470("|| 序号[" + (this.lastIndex + 1) + "/" + autoCmdData.getDatas().size() + "]，剩余[" + minuteAndSeconds[0] + ":" + minuteAndSeconds[1] + "]").method_27692(class_124.field_1080);
            }

            int left = 0;
            // The text top sits the font height + 25 above the bottom of method_4502(). The backing
            // box reaches 2 past the text on each side.
            int top = theClient.method_22683().method_4502() - textRenderer.field_2000 - 25;
            // right adds 2 pixels of padding past the text width.
            int right = left + textRenderer.method_27525(drawText) + 2;
            int bottom = top + textRenderer.field_2000 + 2;
            // 半透明
            context.method_25294(left - 2, top - 2, right, bottom, 0x40000000);

            context.method_51439(textRenderer, drawText, left, top, 0xFFFFFFFF, true);
        }
        catch (Exception exception)
        {
            // Only the exception message is logged, and the frame goes on.
            GlobalFactory.LOGGER.error("左下角提示异常：{}", exception.getMessage());
        }
    }

    /**
     * tick事件
     * @param theClient MinecraftClient
     */
    private void onTick(class_310 theClient)
    {
        // 不在游戏局内
        if (theClient == null || theClient.field_1687 == null || theClient.field_1724 == null)
        {
            return;
        }

        AutoCmdData autoCmdData = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
        // Disabling or emptying the list resets lastTime, so the next enabled tick sends at once
        // from the kept lastIndex.
        if (!autoCmdData.isResult() || autoCmdData.getDatas().isEmpty())
        {
            this.lastTime = 0;
            return;
        }

        if (this.lastTime == 0)
        {
            // This is the first send of a run, and it uses the current index without stepping
            // forward.
            this.exec(this.lastIndex);
            return;
        }

        AutoCmdExecData autoCmdExecData = this.getExecData(this.lastIndex, false);
        // The check uses strictly greater. Stepping past the last entry wraps to the first: with 3
        // entries and lastIndex 2, exec(3) resolves to index 0.
        if (System.currentTimeMillis() - this.lastTime > autoCmdExecData.getSeconds() * 1000L)
        {
            this.exec(this.lastIndex + 1);
        }
    }

    /**
     * 重新加载
     */
    public void reloadAutoCmd()
    {
        // After a reset, the next tick sends the first entry straight away.
        this.lastIndex = 0;
        this.lastTime = 0;
    }

    /**
     * 立刻执行
     */
    protected void execNow()
    {
        this.exec(this.lastIndex);
    }

    /**
     * 执行前一条
     */
    protected void execTop()
    {
        // From index 0, this wraps to the last entry.
        this.exec(this.lastIndex - 1);
    }

    /**
     * 执行后一条
     */
    protected void execNext()
    {
        this.exec(this.lastIndex + 1);
    }

    /**
     * 执行
     * @param index int
     */
    protected void exec(int index)
    {
        // true moves lastIndex to the wrapped index before sending, so the chat notice shows the
        // new position.
        AutoCmdExecData autoCmdExecData = this.getExecData(index, true);
        if (autoCmdExecData == null)
        {
            return;
        }

        this.exec(autoCmdExecData);
    }

    /**
     * 执行
     * @param autoCmdExecData AutoCmdExecData
     */
    protected void exec(AutoCmdExecData autoCmdExecData)
    {
        try
        {
            PlayerUtils.sendChatCommand(autoCmdExecData.getCmd());
            PlayerUtils.sendMessage("执行指令：" + autoCmdExecData.getCmd() + "，序号：" + (this.lastIndex + 1) + "，距离下次：" + autoCmdExecData.getSeconds() + "秒", class_124.field_1076, true);
            // The time is recorded only after both sends return; the catch leaves lastTime
            // unchanged.
            this.lastTime = System.currentTimeMillis();
        }
        catch (Exception exception)
        {
            GlobalFactory.LOGGER.error("自动循环执行指令异常：{}", exception.getMessage());
        }
    }

    /**
     * 获得自执行数据
     * @param index int
     * @param isUpdateLastIndex boolean 是否更新上次执行数据
     * @return AutoCmdExecData
     */
    protected AutoCmdExecData getExecData(int index, boolean isUpdateLastIndex)
    {
        List<AutoCmdExecData> execDatas = RyymrClient.RYYMR_CONFIG.getAutoCmdData().getDatas();
        if (CollectionUtils.isEmpty(execDatas))
        {
            return null;
        }

        // Any index past the end becomes 0 rather than a modulo; with size 3, index 5 gives 0.
        if (index >= execDatas.size())
        {
            index = 0;
        }
        if (index < 0)
        {
            // Any negative index becomes the last position; with size 3, index -1 gives 2.
            index = execDatas.size() - 1;
        }

        if (isUpdateLastIndex)
        {
            this.lastIndex = index;
        }
        return execDatas.get(index);
    }
}
