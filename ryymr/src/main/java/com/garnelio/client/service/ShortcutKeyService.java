/*
 * Binds each shortcut to an action and checks the bindings at the end of every client tick, firing
 * an action once per press. init fills the actions map and then registers onTick. onTick looks up
 * each action's key by relation name in the config map on every tick, so a rebinding saved in the
 * settings applies from the next tick. The pressed set persists across ticks and turns a held key
 * into a single trigger. Four actions flip a config switch and save it, two open screens, and
 * three step the auto-command service.
 */
package com.garnelio.client.service;

import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoCmdData;
import com.garnelio.client.config.data.AutoMsgData;
import com.garnelio.client.config.data.ShortcutKeyData;
import com.garnelio.client.config.data.TimingMsgData;
import com.garnelio.client.enums.ShortcutKeyRel;
import com.garnelio.client.factory.GlobalFactory;
import com.garnelio.client.lambda.Action;
import com.garnelio.client.screen.MainMenuScreenBuilder;
import com.garnelio.client.screen.ResScreen;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_310;

/**
 * 快捷键
 */
@Environment(EnvType.CLIENT)
public class ShortcutKeyService
{
    /** 每个快捷键的操作 */
    private final Map<ShortcutKeyRel, Action> actions = new EnumMap<>(ShortcutKeyRel.class);

    /** 上一tick按下的快捷键，按住不放只触发一次 */
    private final Set<ShortcutKeyRel> pressed = EnumSet.noneOf(ShortcutKeyRel.class);

    public void init()
    {
        // Actions run only from onTick, and only while field_1755 is null, so the value passed to
        // create here is always null.
        actions.put(ShortcutKeyRel.MainMenu, () -> {
            class_310 client = class_310.method_1551();
            client.method_1507(MainMenuScreenBuilder.create(client.field_1755));
        });
        actions.put(ShortcutKeyRel.MainTimingMsg, () -> {
            TimingMsgData data = RyymrClient.RYYMR_CONFIG.getTimingMsgData();
            // Each toggle saves at once, so the new state is in the config file before the next
            // tick.
            data.setResult(!data.isResult());
            RyymrClient.RYYMR_CONFIG.save();
        });
        actions.put(ShortcutKeyRel.MainAutoMsg, () -> {
            AutoMsgData data = RyymrClient.RYYMR_CONFIG.getAutoMsgData();
            data.setResult(!data.isResult());
            RyymrClient.RYYMR_CONFIG.save();
        });
        actions.put(ShortcutKeyRel.MainAutoCmd, () -> {
            AutoCmdData data = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
            data.setResult(!data.isResult());
            RyymrClient.RYYMR_CONFIG.save();
        });
        actions.put(ShortcutKeyRel.MainIsLeftLower, () -> {
            AutoCmdData data = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
            data.setLeftLower(!data.isLeftLower());
            RyymrClient.RYYMR_CONFIG.save();
        });
        // These method references capture RyymrClient.AUTO_CMD_SERVICE when init runs, so that
        // field must already hold the service by then.
        actions.put(ShortcutKeyRel.MainAutoCmdTop, RyymrClient.AUTO_CMD_SERVICE::execTop);
        actions.put(ShortcutKeyRel.MainAutoCmdNext, RyymrClient.AUTO_CMD_SERVICE::execNext);
        actions.put(ShortcutKeyRel.MainAutoCmdNow, RyymrClient.AUTO_CMD_SERVICE::execNow);
        actions.put(ShortcutKeyRel.IndividualMenu, () -> {
            // While the section is hidden the key does nothing, yet pressed still records it.
            // Showing the section in the middle of a hold therefore has no effect until the key is
            // released and pressed again.
            if (RyymrClient.RYYMR_CONFIG.getIndividualData().isVisible())
            {
                class_310 client = class_310.method_1551();
                client.method_1507(ResScreen.create(client.field_1755));
            }
        });

        // Registered only after the map is filled, so the first tick sees every action.
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
    }

    /**
     * 每tick读取配置中的按键，设置界面保存后立即生效
     * @param theClient MinecraftClient
     */
    private void onTick(class_310 theClient)
    {
        if (theClient == null)
        {
            return;
        }

        // The map is read on every tick and never cached, which is what lets a saved rebinding
        // take effect immediately.
        Map<String, ShortcutKeyData> dataMap = RyymrClient.RYYMR_CONFIG.getShortcutKeyDataMap();
        for (Map.Entry<ShortcutKeyRel, Action> entry : actions.entrySet())
        {
            // The config map is keyed by relation name, not by the enum. A missing entry simply
            // disables that action.
            ShortcutKeyData data = dataMap.get(entry.getKey().getRelName());
            if (data == null || !data.modifierKeyCode().matchesCurrentKey())
            {
                // Releasing the key, or losing its binding, removes it from pressed and re-arms
                // the next press.
                pressed.remove(entry.getKey());
                continue;
            }
            // 打开界面时按键交给界面
            if (pressed.add(entry.getKey()) && theClient.field_1755 == null)
            {
                try
                {
                    entry.getValue().accept();
                }
                catch (Exception exception)
                {
                    // A failing action is logged by its message only, and the loop goes on to the
                    // other shortcuts. The key stays in pressed, so the action is not retried
                    // until the key is pressed again.
                    GlobalFactory.LOGGER.error("快捷键异常：{}", exception.getMessage());
                }
            }
        }
    }
}
