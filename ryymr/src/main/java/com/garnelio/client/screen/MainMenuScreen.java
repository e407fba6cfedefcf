/*
 * Builds a Cloth Config settings screen with a general category for the timed message, auto
 * message and auto command settings, and a keys category for shortcut bindings. Each entry takes
 * its starting value from a data object in RyymrClient.RYYMR_CONFIG and writes edits back through
 * its save consumer. When the user saves, the saving runnable persists the config. It reloads the
 * auto command service only if the command list consumer set isUpdateCmdList. The constructor has
 * to create the categories and the entry builder before general() and shortcutKeys() fill them in,
 * and build() then returns the finished screen.
 */
package com.garnelio.client.screen;

import com.nimbusds.oauth2.sdk.util.CollectionUtils;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoCmdData;
import com.garnelio.client.config.data.AutoCmdExecData;
import com.garnelio.client.config.data.AutoMsgData;
import com.garnelio.client.config.data.ShortcutKeyData;
import com.garnelio.client.config.data.TimingMsgData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.StringListListEntry;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Description: 主菜单
 */
@Environment(EnvType.CLIENT)
public class MainMenuScreen {

    private final ConfigBuilder builder;
    private final ConfigEntryBuilder entryBuilder;

    private final ConfigCategory categoryGeneral;
    private final ConfigCategory categoryKeys;

    /** 自动循环执行指令数据是否被更新 */
    private boolean isUpdateCmdList = false;

    public MainMenuScreen(class_437 parent) {
        builder = ConfigBuilder.create();
        builder.setParentScreen(parent);
        builder.setTitle(RyymrClient.GLOBAL_FACTORY.getLangText("main.title"));

        categoryGeneral = builder.getOrCreateCategory(RyymrClient.GLOBAL_FACTORY.getLangText("main.general"));
        categoryKeys = builder.getOrCreateCategory(RyymrClient.GLOBAL_FACTORY.getLangText("main.keys"));

        // Cloth Config runs this after the entries' save consumers, so isUpdateCmdList already
        // holds the result of this save's list comparison when it is read here.
        builder.setSavingRunnable(() -> {
            RyymrClient.RYYMR_CONFIG.save();
            if (isUpdateCmdList) {
                RyymrClient.AUTO_CMD_SERVICE.reloadAutoCmd();
            }
        });

        // Both general() and shortcutKeys() use this field, so it must be assigned before they are
        // called.
        entryBuilder = builder.entryBuilder();
        general();
        shortcutKeys();
    }

    /**
     * Constructs and builds in one call, so callers never hold the half-built screen object.
     */
    public static class_437 create(class_437 parent){
        return new MainMenuScreen(parent).build();
    }

    private void general(){
        TimingMsgData timingMsgData = RyymrClient.RYYMR_CONFIG.getTimingMsgData();
        categoryGeneral.addEntry(entryBuilder
                .startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.result"), timingMsgData.isResult())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.result.tip"))
                .setDefaultValue(false)
                .setSaveConsumer(timingMsgData::setResult)
                .build()
        );
        categoryGeneral.addEntry(entryBuilder
                .startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.msg"), timingMsgData.getMsg())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.msg.tip"))
                .setSaveConsumer(timingMsgData::setMsg)
                .build()
        );
        // TimingMsgService multiplies this value by 1000, so it is in seconds: the default 600 is
        // ten minutes and the maximum 36000 is ten hours.
        categoryGeneral.addEntry(entryBuilder
                .startIntField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.time"), timingMsgData.getTime())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.time.tip"))
                .setDefaultValue(600)
                .setMin(1)
                .setMax(3600 * 10)
                .setSaveConsumer(timingMsgData::setTime)
                .build()
        );

        AutoMsgData autoMsgData = RyymrClient.RYYMR_CONFIG.getAutoMsgData();
        categoryGeneral.addEntry(entryBuilder
                .startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.result"), autoMsgData.isResult())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.result.tip"))
                .setDefaultValue(false)
                .setSaveConsumer(autoMsgData::setResult)
                .build()
        );
        categoryGeneral.addEntry(entryBuilder
                .startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.msg"), autoMsgData.getMsg())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.msg.tip"))
                .setSaveConsumer(autoMsgData::setMsg)
                .build()
        );
        // The rules list is edited as one space-joined string. On save, StringUtils.split drops
        // empty tokens, so "a  b" becomes [a, b] and a blank field becomes an empty list.
        categoryGeneral.addEntry(entryBuilder
                .startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.rules"), StringUtils.join(autoMsgData.getRules(), " "))
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.rules.tip"))
                .setSaveConsumer(newValue -> autoMsgData.setRules(Arrays.asList(StringUtils.split(newValue, " "))))
                .build()
        );

        AutoCmdData autoCmdData = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
        categoryGeneral.addEntry(entryBuilder
                .startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.isLeftLower"), autoCmdData.isLeftLower())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.isLeftLower.tip"))
                .setDefaultValue(true)
                .setSaveConsumer(autoCmdData::setLeftLower)
                .build()
        );
        categoryGeneral.addEntry(entryBuilder
                .startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.result"), autoCmdData.isResult())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.result.tip"))
                .setDefaultValue(false)
                .setSaveConsumer(autoCmdData::setResult)
                .build()
        );

        // Captured when the screen is built and used later as the baseline that the save consumer
        // compares the edited rows against.
        List<AutoCmdExecData> autoCmdDatas = autoCmdData.getDatas();
        List<String> autoCmds = new ArrayList<>();
        for (AutoCmdExecData data : autoCmdDatas) {
            // Each command is shown as one row, for example a command "/home" with 60 seconds
            // becomes "/home---60".
            autoCmds.add(data.getCmd() + "---" + data.getSeconds());
        }
        categoryGeneral.addEntry(entryBuilder
                .startStrList(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.datas"), autoCmds)
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.datas.tip"))
                .setDefaultValue(new ArrayList<>())
                .setSaveConsumer(values -> {
                    // Reset on every save so that a change flagged by an earlier save on this
                    // screen does not trigger a reload again.
                    isUpdateCmdList = false;
                    List<AutoCmdExecData> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(values)) {
                        for (String str : values) {
                            if (StringUtils.isEmpty(str)) {
                                continue;
                            }
                            // A row must split into exactly two non-empty parts. "a---b---5" gives
                            // three parts and "cmd---" gives one part, because String.split drops
                            // trailing empty strings, so both rows are skipped.
                            String[] split = str.split("---");
                            if (ArrayUtils.isEmpty(split) || split.length != 2 || StringUtils.isAnyEmpty(split[0], split[1])) {
                                // 无效数据
                                continue;
                            }
                            // 执行间隔时间
                            int seconds;
                            try {
                                // Non-numeric or out-of-int-range values skip the row, and so do
                                // zero and negative numbers.
                                seconds = Integer.parseInt(split[1]);
                            } catch (Exception e) {
                                continue;
                            }
                            if (seconds <= 0) {
                                continue;
                            }
                            AutoCmdExecData data = new AutoCmdExecData();
                            data.setCmd(split[0]);
                            data.setSeconds(seconds);
                            list.add(data);
                        }
                    }

                    // With equal counts, rows are compared pairwise in order using
                    // AutoCmdExecData.equals, and any mismatch marks a change. A different count
                    // is always a change: deleting one of two saved rows leaves 1 against 2.
                    // Adding only an invalid row leaves the parsed list the same as before, so
                    // nothing is flagged.
                    if (list.size() == autoCmdDatas.size()) {
                        for (int i = 0; i < list.size(); i ++) {
                            if (!list.get(i).equals(autoCmdDatas.get(i))) {
                                isUpdateCmdList = true;
                                break;
                            }
                        }
                    } else {
                        isUpdateCmdList = true;
                    }

                    if (isUpdateCmdList) {
                        // The stored list is replaced only when something changed, so a save with
                        // identical rows leaves autoCmdData untouched.
                        autoCmdData.setDatas(list);
                    }
                })
                .setCreateNewInstance(entity -> new StringListListEntry.StringListCell("指令---间隔时间", entity))
                .build()
        );

    }

    /** 快捷键 */
    private void shortcutKeys() {
        // A map entry gets a field only if its key starts with "main.shortcutKey". That key is
        // also the language key for the label, and key + ".tip" is used for the tooltip.
        Map<String, ShortcutKeyData> dataMap = RyymrClient.RYYMR_CONFIG.getShortcutKeyDataMap();
        dataMap.forEach((key, data) -> {
            if (!key.startsWith("main.shortcutKey")) {
                return;
            }

            categoryKeys.addEntry(entryBuilder
                    .startModifierKeyCodeField(RyymrClient.GLOBAL_FACTORY.getLangText(key), data.modifierKeyCode())
                    .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText(key + ".tip"))
                    .setDefaultValue(data.getDefaultData())
                    .setModifierSaveConsumer(data::modifierKeyCode)
                    .build()
            );
        });
    }

    /** 全部配置构建 */
    public class_437 build() {
        return builder.build();
    }

}
