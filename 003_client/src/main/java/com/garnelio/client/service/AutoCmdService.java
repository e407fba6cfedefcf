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
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Description: 自动循环执行指令
 */
@Environment(EnvType.CLIENT)
public class AutoCmdService {

    /** 上一执行位置 */
    protected int lastIndex = 0;
    /** 上次执行时间 */
    protected long lastTime = 0L;

    public void init(){
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
        HudRenderCallback.EVENT.register(this::onLeftLower);
    }

    /**
     * hud 渲染
     */
    public void onLeftLower(class_332 drawContext, class_9779 tickDelta) {
        try {
            class_310 client = class_310.method_1551();
            if (client == null
                    || client.field_1687 == null
                    || client.field_1724 == null
                    || client.field_1690.field_1842) {
                return;
            }

            class_327 textRenderer = client.field_1772;
            AutoCmdData data = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
            if (!data.isResult() || !data.isLeftLower()) {
                return;
            }
            // Passing true also wraps lastIndex after onTick has moved it past the end.
            AutoCmdExecData execData = getExecData(lastIndex, true);

            class_2561 text;
            if (execData == null) {
                text = class_2561.method_43470("还未设置指令").method_27692(class_124.field_1061);
            } else {
                // No command has run since load or reload, so there is no countdown to show.
                if (lastTime == 0L) {
                    return;
                }
                // Remaining whole seconds: with a 300 s interval and 125400 ms elapsed, (300000 -
                // 125400) / 1000 = 174.
                long[] timeRemaining = DataTypeUtils.toMinuteAndSeconds((execData.getSeconds() * 1000L - (System.currentTimeMillis() - lastTime)) / 1000);
                text = class_2561.method_43470("|| 序号[" + (this.lastIndex + 1) + "/" + data.getDatas().size() + "]，剩余[" + timeRemaining[0] + ":" + timeRemaining[1] + "]").method_27692(class_124.field_1080);
            }

            int x = 0;
            int y = client.method_22683().method_4502() - textRenderer.field_2000 - 25;

            // The box reaches 2 pixels beyond the text on every side. 0x40000000 is black at alpha
            // 0x40.
            drawContext.method_25294(x - 2, y - 2, x + textRenderer.method_27525(text) + 2, y
                    + textRenderer.field_2000 + 2, 0x40000000);

            drawContext.method_51439(textRenderer, text, x, y, 0xFFFFFF, true);
        } catch (Exception e) {
            GlobalFactory.LOGGER.error("左下角提示异常：{}", e.getMessage());
        }

    }

    /** 客户端 tick 事件回调 */
    private void onTick(class_310 client) {
        if (client == null
                || client.field_1687 == null
                || client.field_1724 == null) {
            return;
        }

        AutoCmdData data = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
        if (!data.isResult()) {
            return;
        }

        // The interval checked belongs to the command about to run, so each entry's seconds is its
        // wait after the previous command.
        AutoCmdExecData execData = getExecData(lastIndex, true);
        if (execData == null) {
            return;
        }
        // With lastTime at 0, the first command runs on the first tick.
        if (System.currentTimeMillis() - lastTime > (execData.getSeconds() * 1000L)) {
            // exec catches its own errors, so a failed send still advances the time and position.
            // lastIndex may pass the end here and is wrapped on the next lookup.
            exec(execData);
            lastTime = System.currentTimeMillis();
            lastIndex ++;
        }
    }

    /** 自动循环指令数据重载 */
    public void reloadAutoCmd(){
        // Restart from the first entry. A lastTime of 0 makes it run on the next tick and hides
        // the countdown until then.
        lastIndex = 0;
        lastTime = 0L;
    }

    /** 现在执行 */
    protected void execNow() {
        exec(lastIndex);
    }

    /** 上一指令 */
    protected void execTop() {
        // From the first entry, -1 wraps to the last.
        exec(lastIndex - 1);
    }

    /** 执行下一条指令 */
    protected void execNext() {
        exec(lastIndex + 1);
    }

    /** 执行指令 */
    protected void exec(int index) {
        // Moves lastIndex to the chosen entry but leaves lastTime alone, so the timer keeps its
        // schedule and the next automatic run uses that entry.
        AutoCmdExecData execData = getExecData(index, true);
        if (execData == null) {
            return;
        }

        exec(execData);
    }

    /** 执行指令 */
    protected void exec(AutoCmdExecData execData) {
        try {
            // 执行指令
            PlayerUtils.sendChatCommand(execData.getCmd());
            PlayerUtils.sendMessage("执行指令：" + execData.getCmd() + "，序号：" + (lastIndex + 1) + "，距离下次：" + execData.getSeconds() + "秒", class_124.field_1076, true);
        } catch (Exception e) {
            GlobalFactory.LOGGER.error("自动循环执行指令异常：{}", e.getMessage());
        }
    }

    /**
     * 根据索引获取 指令和执行间隔
     * @param index 索引（越界时轮回到有效位置）
     * @param isUpdateLastIndex 是否更新最新的索引
     */
    protected AutoCmdExecData getExecData(int index, boolean isUpdateLastIndex) {
        // Read fresh on each call, so a saved list applies at once. A shorter list makes a stale
        // lastIndex wrap to 0.
        List<AutoCmdExecData> execDatas = RyymrClient.RYYMR_CONFIG.getAutoCmdData().getDatas();
        // An empty list returns null and leaves lastIndex unchanged.
        if (CollectionUtils.isEmpty(execDatas)) {
            return null;
        }

        // Out-of-range indexes jump to an end rather than wrapping by modulo: with three entries,
        // 5 becomes 0 and -2 becomes 2.
        if (index >= execDatas.size()) {
            // 全都执行完了，从头开始
            index = 0;
        }
        if (index < 0) {
            // 从最后一条开始
            index = execDatas.size() - 1;
        }

        if (isUpdateLastIndex) {
            lastIndex = index;
        }

        return execDatas.get(index);
    }

}
