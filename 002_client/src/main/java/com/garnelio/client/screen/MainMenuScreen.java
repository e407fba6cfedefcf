package com.garnelio.client.screen;

import com.nimbusds.oauth2.sdk.util.CollectionUtils;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoCmdData;
import com.garnelio.client.config.data.AutoCmdExecData;
import com.garnelio.client.config.data.AutoMsgData;
import com.garnelio.client.config.data.ShortcutKeyData;
import com.garnelio.client.config.data.TimingMsgData;
import com.garnelio.client.enums.ShortcutKeyRel;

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
 * Builds the Cloth Config screen. Save consumers write straight into the data objects held by
 * RYYMR_CONFIG, so save() only has to persist them.
 */
@Environment(EnvType.CLIENT)
public class MainMenuScreen {

    private final ConfigBuilder builder;

    private final ConfigEntryBuilder entryBuilder;

    private final ConfigCategory categoryGeneral;

    private final ConfigCategory categoryKeys;

    /** 是否更新自动执行指令列表 */
    private boolean isUpdateCmdList = false;

    public MainMenuScreen(class_437 parent) {
        this.builder = ConfigBuilder.create();
        this.builder.setParentScreen(parent);
        this.builder.setTitle(RyymrClient.GLOBAL_FACTORY.getLangText("main.title"));

        this.categoryGeneral = builder.getOrCreateCategory(RyymrClient.GLOBAL_FACTORY.getLangText("main.general"));
        this.categoryKeys = builder.getOrCreateCategory(RyymrClient.GLOBAL_FACTORY.getLangText("main.keys"));

        // Relies on Cloth Config calling each entry's save consumer before this runnable, so
        // isUpdateCmdList already reflects the command list just saved. The command service
        // reloads only when that list changed.
        this.builder.setSavingRunnable(() -> {
            RyymrClient.RYYMR_CONFIG.save();
            if(isUpdateCmdList){
                RyymrClient.AUTO_CMD_SERVICE.reloadAutoCmd();
            }
        });

        this.entryBuilder = builder.entryBuilder();

        this.general();
        this.shortcutKeys();
    }

    /**
     * Rules are shown joined by spaces and saved split on spaces. A rule containing a space
     * becomes several rules, and repeated spaces yield no empty rule. The timing-message interval
     * is limited to 1..36000, with a reset value of 60*10 = 600.
     */
    private void general(){
        // 定时发送消息
        TimingMsgData timingMsgData = RyymrClient.RYYMR_CONFIG.getTimingMsgData();
        // 定时发送消息 - - 是否发送结果
        categoryGeneral.addEntry(entryBuilder.startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.result"), timingMsgData.isResult())
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.result.tip")})
                .setDefaultValue(false)
                .setSaveConsumer(timingMsgData::setResult)
                .build());
        // 定时发送消息 - - 消息
        categoryGeneral.addEntry(entryBuilder.startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.msg"), timingMsgData.getMsg())
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.msg.tip")})
                .setSaveConsumer(timingMsgData::setMsg)
                .build());
        // 定时发送消息 - - 时间间隔
        categoryGeneral.addEntry(entryBuilder.startIntField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.time"), timingMsgData.getTime())
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.time.tip")})
                .setDefaultValue(60*10)
                .setMin(1)
                .setMax(36000)
                .setSaveConsumer(timingMsgData::setTime)
                .build());

        // 自动回复消息
        AutoMsgData autoMsgData = RyymrClient.RYYMR_CONFIG.getAutoMsgData();
        // 自动回复消息 - - 是否回复结果
        categoryGeneral.addEntry(entryBuilder.startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.result"), autoMsgData.isResult())
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.result.tip")})
                .setDefaultValue(false)
                .setSaveConsumer(autoMsgData::setResult)
                .build());
        // 自动回复消息 - - 消息
        categoryGeneral.addEntry(entryBuilder.startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.msg"), autoMsgData.getMsg())
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.msg.tip")})
                .setSaveConsumer(autoMsgData::setMsg)
                .build());
        // 自动回复消息 - - 回复规则
        categoryGeneral.addEntry(entryBuilder.startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.rules"), StringUtils.join(autoMsgData.getRules(), " "))
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.rules.tip")})
                .setSaveConsumer(newValue -> autoMsgData.setRules(Arrays.asList(StringUtils.split(newValue, " "))))
                .build());

        // 自动执行指令
        AutoCmdData autoCmdData = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
        categoryGeneral.addEntry(entryBuilder.startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.isLeftLower"), autoCmdData.isLeftLower())
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.isLeftLower.tip")})
                .setDefaultValue(true)
                .setSaveConsumer(autoCmdData::setLeftLower)
                .build());

        // 自动执行指令·是否发送结果
        categoryGeneral.addEntry(entryBuilder.startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.result"), autoCmdData.isResult())
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.result.tip")})
                .setDefaultValue(false)
                .setSaveConsumer(autoCmdData::setResult)
                .build());
        // 自动执行指令·间隔时间，指令
        List<AutoCmdExecData> autoCmdDatas = autoCmdData.getDatas();
        List<String> autCmds = new ArrayList<>();
        // Each command is shown as "cmd---seconds", for example "home---30", and the save consumer
        // parses the same form back.
        for (AutoCmdExecData data : autoCmdDatas) { autCmds.add(data.getCmd()+"---"+data.getSeconds()); }
        categoryGeneral.addEntry(entryBuilder.startStrList(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.datas"), autCmds)
                .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.datas.tip")})
                .setDefaultValue(new ArrayList<>())
                .setSaveConsumer(values -> {
                    // Reset on every save so a change flagged by an earlier save does not trigger
                    // another reload.
                    isUpdateCmdList = false;
                    List<AutoCmdExecData> list = new ArrayList<>();
                    // 解析“指令---间隔时间”
                    int seconds;
                    int index = 0;
                    if(CollectionUtils.isNotEmpty(values)){
                        for (String str : values) {
                            if(StringUtils.isEmpty(str)){ continue; }
                            // split takes a regex, but "---" has no special characters. A command
                            // that itself contains "---" yields more than two parts and is
                            // dropped.
                            String[] split = str.split("---");
                            // Lines without exactly a non-empty command and a non-empty number are
                            // skipped silently. "cmd---" splits to one part because trailing empty
                            // strings are removed, and "---5" has an empty command.
                            if(ArrayUtils.isEmpty(split) || split.length!=2 || StringUtils.isAnyEmpty(split[0],split[1])){ continue; }
                            try {
                                // Non-integer seconds, including ones with surrounding spaces,
                                // skip the line. Negative values parse and are kept.
                                seconds = Integer.parseInt(split[1]);
                            } catch (Exception e) { continue; }
                            AutoCmdExecData data = new AutoCmdExecData();
                            data.setCmd(split[0]);
                            data.setSeconds(seconds);
                            index++;
                            list.add(data);
                        }
                    }
                    // autoCmdDatas is the list captured when the screen was built. Lists of the
                    // same size are compared in order with equals, and any other size counts as
                    // changed.
                    if(list.size() == autoCmdDatas.size()){
                        for (int i = 0; i < list.size(); i++) {
                            if(!list.get(i).equals(autoCmdDatas.get(i))){
                                isUpdateCmdList = true;
                                break;
                            }
                        }
                    }else{
                        isUpdateCmdList = true;
                    }
                    if(isUpdateCmdList){
                        // Stored only when changed, so an unchanged list keeps its original
                        // objects.
                        autoCmdData.setDatas(list);
                    }
                })
                .setCreateNewInstance(entity -> new StringListListEntry.StringListCell("指令---间隔时间", entity))
                .build());
    }

    /**
     * 快捷键模块
     */
    private void shortcutKeys(){
        // reload() gives every ShortcutKeyRel name an entry, so data is never null for these keys.
        Map<String, ShortcutKeyData> dataMap = RyymrClient.RYYMR_CONFIG.getShortcutKeyDataMap();

        // 打开菜单
        String key = ShortcutKeyRel.Menu.getRelName();
        shortcutKeys(key, dataMap.get(key));
        // 定时发送·启用/禁用
        key = ShortcutKeyRel.TimingMsg.getRelName();
        shortcutKeys(key, dataMap.get(key));
        // 自动回复·启用/禁用
        key = ShortcutKeyRel.AutoMsg.getRelName();
        shortcutKeys(key, dataMap.get(key));
        // 自动执行指令·进入编辑状态键
        key = ShortcutKeyRel.AutoCmd.getRelName();
        shortcutKeys(key, dataMap.get(key));
        // 自动执行指令·第一个
        key = ShortcutKeyRel.AutoCmdTop.getRelName();
        shortcutKeys(key, dataMap.get(key));
        // 自动执行指令·下一个
        key = ShortcutKeyRel.AutoCmdNext.getRelName();
        shortcutKeys(key, dataMap.get(key));
        // 自动执行指令·执行当前命令
        key = ShortcutKeyRel.AutoCmdNow.getRelName();
        shortcutKeys(key, dataMap.get(key));
        // 切换 isLeftLower
        key = ShortcutKeyRel.IsLeftLower.getRelName();
        shortcutKeys(key, dataMap.get(key));
    }

    private void shortcutKeys(String key, ShortcutKeyData data){
        // Only keys under "main.shortcutKey" get a field, with the tooltip key being key + ".tip".
        // Edits are written into the ShortcutKeyData held in the config map.
        if(key.startsWith("main.shortcutKey")){
            categoryKeys.addEntry(entryBuilder.startModifierKeyCodeField(RyymrClient.GLOBAL_FACTORY.getLangText(key), data.modifierKeyCode())
                    .setTooltip(new class_2561[]{RyymrClient.GLOBAL_FACTORY.getLangText(key+".tip")})
                    .setDefaultValue(data.getDefaultData())
                    .setModifierSaveConsumer(data::modifierKeyCode)
                    .build());
        }
    }

    public class_437 builder(){
        return builder.build();
    }

    /**
     * A new MainMenuScreen is built per call, so fields show current config values each time the
     * screen opens.
     */
    public static class_437 create(class_437 parent){
        return new MainMenuScreen(parent).builder();
    }
}
