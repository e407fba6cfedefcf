/*
 * Builds a Cloth Config settings screen whose entries read their starting values from the data
 * objects in RyymrClient.RYYMR_CONFIG and write edits back through save consumers when the user
 * saves. The constructor creates the ConfigBuilder, registers the saving runnable, then fills the
 * categories in a fixed order: general, shortcut keys, individual, calling. The auto-command list
 * is shown as text lines and parsed back on save. That parse sets isUpdateCmdList, which the
 * saving runnable reads to decide whether the auto-command service reloads. The individual and
 * calling categories appear only while the individual data's visible flag is on.
 */
package com.garnelio.client.screen;

import com.nimbusds.oauth2.sdk.util.CollectionUtils;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoCmdData;
import com.garnelio.client.config.data.AutoCmdExecData;
import com.garnelio.client.config.data.AutoMsgData;
import com.garnelio.client.config.data.CallingData;
import com.garnelio.client.config.data.IndividualData;
import com.garnelio.client.config.data.ShortcutKeyData;
import com.garnelio.client.config.data.TimingMsgData;
import com.garnelio.client.enums.ShortcutKeyRel;
import com.garnelio.client.factory.GlobalFactory;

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

@Environment(EnvType.CLIENT)
public class MainMenuScreenBuilder {
    /**
     * Holds every category added by the methods below; build() turns it into the finished screen.
     */
    private final ConfigBuilder builder;
    /**
     * Taken from builder in the constructor, and it must be assigned before any category method
     * runs because each one uses it to make entries.
     */
    private final ConfigEntryBuilder entryBuilder;

    /**
     * Written by the auto-command list's save consumer and read by the saving runnable, so it only
     * carries a useful value when that consumer runs before the runnable within one save.
     */
    private boolean isUpdateCmdList = false;

    public MainMenuScreenBuilder(class_437 parent) {
        this.builder = ConfigBuilder.create();
        this.builder.setParentScreen(parent);
        this.builder.setTitle(RyymrClient.GLOBAL_FACTORY.getLangText("main.title"));

        // The config is saved first, so a reload triggered next works from the stored data. The
        // reload is skipped when the parsed command list matched the old one.
        this.builder.setSavingRunnable(() -> {
            // 保存配置
            RyymrClient.RYYMR_CONFIG.save();
            // 自动指令数据有变更，重新载入一次数据
            if (isUpdateCmdList) {
                RyymrClient.AUTO_CMD_SERVICE.reloadAutoCmd();
            }
        });

        this.entryBuilder = this.builder.entryBuilder();

        // An exception in any category method is logged with its message only and stops the later
        // categories. The screen is still built from the categories added so far; for example, a
        // failure in mainShortcutKeys leaves out individual and calling.
        try {
            this.general();
            this.mainShortcutKeys();
            this.individual();
            this.calling();
        } catch (Exception e) {
            GlobalFactory.LOGGER.error("注册页面组件异常：{}", e.getMessage());
        }

    }

    /**
     * Adds three groups to one category: timed message, automatic message and automatic command.
     * Each entry edits the config object fetched just above it.
     */
    private void general() {
        ConfigCategory categoryGeneral = builder.getOrCreateCategory(RyymrClient.GLOBAL_FACTORY.getLangText("main.general"));


        TimingMsgData timingMsgData = RyymrClient.RYYMR_CONFIG.getTimingMsgData();
        categoryGeneral.addEntry(entryBuilder.startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.result"), timingMsgData.isResult())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.result.tip"))
                .setDefaultValue(false)
                .setSaveConsumer(timingMsgData::setResult)
                .build());
        categoryGeneral.addEntry(entryBuilder.startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.msg"), timingMsgData.getMsg())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.msg.tip"))
                .setSaveConsumer(timingMsgData::setMsg)
                .build());
        // Accepts 1 to 36000 (60*60*10), and reset gives 600 (60*10).
        categoryGeneral.addEntry(entryBuilder.startIntField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.time"), timingMsgData.getTime())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.timingMsg.time.tip"))
                .setDefaultValue(60 * 10)
                .setMin(1)
                .setMax(60 * 60 * 10)
                .setSaveConsumer(timingMsgData::setTime)
                .build());


        AutoMsgData autoMsgData = RyymrClient.RYYMR_CONFIG.getAutoMsgData();
        categoryGeneral.addEntry(entryBuilder.startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.result"), autoMsgData.isResult())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.result.tip"))
                .setDefaultValue(false)
                .setSaveConsumer(autoMsgData::setResult)
                .build());
        categoryGeneral.addEntry(entryBuilder.startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.msg"), autoMsgData.getMsg())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.msg.tip"))
                .setSaveConsumer(autoMsgData::setMsg)
                .build());
        // Rules are shown joined by single spaces and saved by splitting on spaces, so a rule
        // cannot contain a space. StringUtils.split drops empty tokens, so "a  b" saves as [a, b],
        // and a blank field saves as an empty list.
        categoryGeneral.addEntry(entryBuilder.startTextField(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.rules"), StringUtils.join(autoMsgData.getRules(), " "))
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoMsg.rules.tip"))
                .setSaveConsumer((newValue) -> autoMsgData.setRules(Arrays.asList(StringUtils.split(newValue, " "))))
                .build());


        AutoCmdData autoCmdData = RyymrClient.RYYMR_CONFIG.getAutoCmdData();
        categoryGeneral.addEntry(entryBuilder.startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.isLeftLower"), autoCmdData.isLeftLower())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.isLeftLower.tip"))
                .setDefaultValue(true)
                .setSaveConsumer(autoCmdData::setLeftLower)
                .build());
        categoryGeneral.addEntry(entryBuilder.startBooleanToggle(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.result"), autoCmdData.isResult())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.result.tip"))
                .setDefaultValue(false)
                .setSaveConsumer(autoCmdData::setResult)
                .build());
        // Kept as the baseline that the save consumer compares against to detect whether the
        // command list changed.
        List<AutoCmdExecData> autoCmdDatas = autoCmdData.getDatas();
        List<String> autoCmds = new ArrayList<>();
        for (AutoCmdExecData data : autoCmdDatas) {
            // Each command is shown as one line in the form command---seconds; a command "home"
            // with 30 seconds becomes "home---30".
            autoCmds.add(data.getCmd() + "---" + data.getSeconds());
        }
        categoryGeneral.addEntry(entryBuilder.startStrList(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.datas"), autoCmds)
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText("main.general.autoCmd.datas.tip"))
                .setDefaultValue(new ArrayList<>())
                .setSaveConsumer(values -> {
                    // Reset on every save so that a true value from an earlier save cannot trigger
                    // a reload when nothing changed this time.
                    this.isUpdateCmdList = false;
                    List<AutoCmdExecData> list = new ArrayList<>();
                    // A null or empty list leaves list empty, which counts as a change whenever
                    // the old list had entries.
                    if (CollectionUtils.isNotEmpty(values)) {
                        for (String entry : values) {
                            if (StringUtils.isEmpty(entry)) {
                                continue;
                            }
                            // 每行格式：指令---间隔秒数
                            String[] split = entry.split("---");
                            if (ArrayUtils.isEmpty(split) || split.length != 2 || StringUtils.isAnyEmpty(split[0], split[1])) {
                                continue;
                            }
                            // Lines that do not parse are skipped: "home---abc" fails parseInt and
                            // "home---0" fails the positive check. "home--- 30" also fails,
                            // because parseInt does not accept the leading space.
                            int seconds = 0;
                            try {
                                seconds = Integer.parseInt(split[1]);
                            } catch (Exception e) {
                                continue;
                            }
                            if (seconds <= 0) {
                                continue;
                            }
                            AutoCmdExecData newData = new AutoCmdExecData();
                            newData.setCmd(split[0]);
                            newData.setSeconds(seconds);
                            list.add(newData);
                        }
                    }

                    // Lists are compared by size, then pairwise in order with
                    // AutoCmdExecData.equals, so reordering counts as a change. Invalid lines
                    // vanish before this check: editing [a---30, b---60] to add a bad third line
                    // still compares equal, and that line is discarded without updating the
                    // config.
                    if (list.size() == autoCmdDatas.size()) {
                        for (int i = 0; i < list.size(); i++) {
                            if (!list.get(i).equals(autoCmdDatas.get(i))) {
                                this.isUpdateCmdList = true;
                                break;
                            }
                        }
                    } else {
                        this.isUpdateCmdList = true;
                    }

                    // The stored list is replaced only on a change, so an unchanged save leaves
                    // the existing list object in place.
                    if (this.isUpdateCmdList) {
                        autoCmdData.setDatas(list);
                    }
                })
                .setCreateNewInstance((entity) -> new StringListListEntry.StringListCell("指令---间隔时间", entity))
                .build());

    }


    /**
     * Adds one key-code entry for each listed ShortcutKeyRel in call order. Each rel name must be
     * present in the map: a missing one passes null to shortcutKeys, whose dereference throws and
     * ends category building in the constructor's catch.
     */
    private void mainShortcutKeys() {
        ConfigCategory categoryKeys = builder.getOrCreateCategory(RyymrClient.GLOBAL_FACTORY.getLangText("main.shortcutKey"));

        Map<String, ShortcutKeyData> dataMap = RyymrClient.RYYMR_CONFIG.getShortcutKeyDataMap();

        String key = ShortcutKeyRel.MainMenu.getRelName();
        this.shortcutKeys(categoryKeys, key, dataMap.get(key));

        key = ShortcutKeyRel.MainTimingMsg.getRelName();
        this.shortcutKeys(categoryKeys, key, dataMap.get(key));

        key = ShortcutKeyRel.MainAutoMsg.getRelName();
        this.shortcutKeys(categoryKeys, key, dataMap.get(key));

        key = ShortcutKeyRel.MainAutoCmd.getRelName();
        this.shortcutKeys(categoryKeys, key, dataMap.get(key));

        key = ShortcutKeyRel.MainAutoCmdTop.getRelName();
        this.shortcutKeys(categoryKeys, key, dataMap.get(key));

        key = ShortcutKeyRel.MainAutoCmdNext.getRelName();
        this.shortcutKeys(categoryKeys, key, dataMap.get(key));

        key = ShortcutKeyRel.MainAutoCmdNow.getRelName();
        this.shortcutKeys(categoryKeys, key, dataMap.get(key));

        key = ShortcutKeyRel.MainIsLeftLower.getRelName();
        this.shortcutKeys(categoryKeys, key, dataMap.get(key));
    }

    private void individual() {
        // When hidden, no category is created at all, so its fields cannot be edited from this
        // screen.
        if (!RyymrClient.RYYMR_CONFIG.getIndividualData().isVisible()) {
            return;
        }

        ConfigCategory categoryIndividual = builder.getOrCreateCategory(RyymrClient.GLOBAL_FACTORY.getLangText("main.individual"));

        Map<String, ShortcutKeyData> dataMap = RyymrClient.RYYMR_CONFIG.getShortcutKeyDataMap();

        String key = ShortcutKeyRel.IndividualMenu.getRelName();
        // The individual menu's own shortcut goes in this category rather than the shortcut-key
        // category.
        this.shortcutKeys(categoryIndividual, key, dataMap.get(key));


        IndividualData individualData = RyymrClient.RYYMR_CONFIG.getIndividualData();
        categoryIndividual.addEntry(entryBuilder.startTextField(class_2561.method_43470("领地前缀"), individualData.getResTpPrefix())
                .setTooltip(class_2561.method_43470("通过后面的编号进行快速设置（领地权限一键给予tp权限）"))
                .setSaveConsumer(individualData::setResTpPrefix)
                .build());
        // Accepts 1 to 36000, and reset gives 32.
        categoryIndividual.addEntry(entryBuilder.startIntField(class_2561.method_43470("领地最大下标"), individualData.getResTpMaxValue())
                .setTooltip(class_2561.method_43470("通过后面的编号进行快速设置（领地权限一键给予tp权限）"))
                .setDefaultValue(32)
                .setMin(1)
                .setMax(60 * 60 * 10)
                .setSaveConsumer(individualData::setResTpMaxValue)
                .build());
        // Has no minimum or maximum, unlike the other number fields here; reset gives 20.
        categoryIndividual.addEntry(entryBuilder.startIntField(class_2561.method_43470("tp领地时间间隔gt"), individualData.getResTpTimeInterval())
                .setTooltip(class_2561.method_43470("每间隔此时间就会执行一下tp指令"))
                .setDefaultValue(20)
                .setSaveConsumer(individualData::setResTpTimeInterval)
                .build());
        categoryIndividual.addEntry(entryBuilder.startTextField(class_2561.method_43470("需要给权限的玩家名称"), individualData.getResAddPlayerName())
                .setTooltip(class_2561.method_43470("一键给予权限的玩家名称，多个玩家以空格隔开"))
                .setSaveConsumer(individualData::setResAddPlayerName)
                .build());
    }

    private void calling() {
        // Gated by the individual data's visible flag, not a flag of its own, so both categories
        // appear or disappear together.
        if (!RyymrClient.RYYMR_CONFIG.getIndividualData().isVisible()) {
            return;
        }
        ConfigCategory category = builder.getOrCreateCategory(class_2561.method_43470("骂人"));

        CallingData callingData = RyymrClient.RYYMR_CONFIG.getCallingData();

        category.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("自动发送"), callingData.isAutoSend())
                .setTooltip(class_2561.method_43470("是否自动发送"))
                .setDefaultValue(true)
                .setSaveConsumer(callingData::setAutoSend)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("被动发送"), callingData.isPassivitySend())
                .setTooltip(class_2561.method_43470("是否被动发送"))
                .setDefaultValue(true)
                .setSaveConsumer(callingData::setPassivitySend)
                .build());
        // This interval and the next accept values of 10 or more with no upper bound, and reset
        // gives 20.
        category.addEntry(entryBuilder.startIntField(class_2561.method_43470("自动时间间隔"), callingData.getAutoMsgGt())
                .setTooltip(class_2561.method_43470("自动骂人时间间隔（gt）"))
                .setDefaultValue(20)
                .setMin(10)
                .setSaveConsumer(callingData::setAutoMsgGt)
                .build());
        category.addEntry(entryBuilder.startIntField(class_2561.method_43470("被动时间间隔"), callingData.getPassivityMsgGt())
                .setTooltip(class_2561.method_43470("被动时间间隔（gt）"))
                .setDefaultValue(20)
                .setMin(10)
                .setSaveConsumer(callingData::setPassivityMsgGt)
                .build());
        // This list and the player-name list are saved exactly as edited, with no parsing or
        // filtering, unlike the auto-command list.
        category.addEntry(entryBuilder.startStrList(class_2561.method_43470("骂人列表"), callingData.getMsgs())
                .setTooltip(class_2561.method_43470("骂人的列表"))
                .setDefaultValue(new ArrayList<>())
                .setSaveConsumer(callingData::setMsgs)
                .setCreateNewInstance((entity) -> new StringListListEntry.StringListCell("没教养", entity))
                .build());
        category.addEntry(entryBuilder.startStrList(class_2561.method_43470("玩家名称列表"), callingData.getPlayerNames())
                .setTooltip(class_2561.method_43470("骂人的玩家名称列表"))
                .setDefaultValue(new ArrayList<>())
                .setSaveConsumer(callingData::setPlayerNames)
                .setCreateNewInstance((entity) -> new StringListListEntry.StringListCell("PlayerName", entity))
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("发送普通消息"), callingData.isMsgTypeGeneral())
                .setTooltip(class_2561.method_43470("是否发送普通消息"))
                .setDefaultValue(true)
                .setSaveConsumer(callingData::setMsgTypeGeneral)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("私聊消息"), callingData.isMsgTypeTell())
                .setTooltip(class_2561.method_43470("是否发送私聊消息"))
                .setDefaultValue(true)
                .setSaveConsumer(callingData::setMsgTypeTell)
                .build());
        // Limited to 1, 2 or 3, which the tooltip maps to random, in order, and fixed selection.
        category.addEntry(entryBuilder.startIntField(class_2561.method_43470("消息顺序"), callingData.getMsgsType())
                .setTooltip(class_2561.method_43470("发送消息集合的顺序：1-随机挑选一个，2-顺序，3-固定一条"))
                .setDefaultValue(1)
                .setMin(1)
                .setMax(3)
                .setSaveConsumer(callingData::setMsgsType)
                .build());
        // Has a lower bound of 0 and no upper bound; reset gives 0.
        category.addEntry(entryBuilder.startIntField(class_2561.method_43470("消息下标"), callingData.getMsgFixed())
                .setTooltip(class_2561.method_43470("消息顺序固定时的消息集合下标"))
                .setDefaultValue(0)
                .setMin(0)
                .setSaveConsumer(callingData::setMsgFixed)
                .build());
        category.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43470("加玩家姓名"), callingData.isPrefixPlayerName())
                .setTooltip(class_2561.method_43470("前面是否加玩家姓名"))
                .setDefaultValue(true)
                .setSaveConsumer(callingData::setPrefixPlayerName)
                .build());
        category.addEntry(entryBuilder.startTextField(class_2561.method_43470("进服消息"), callingData.getJoinMsg())
                .setTooltip(class_2561.method_43470("玩家进服就开骂的消息"))
                .setSaveConsumer(callingData::setJoinMsg)
                .build());
    }


    /**
     * Derives both language keys from the rel name: a name "x" uses "x" for the label and "x.tip"
     * for the tooltip. The current and default key codes come from data, and the save consumer
     * writes the edited key back into that same object.
     */
    private void shortcutKeys(ConfigCategory categoryKeys, String key, ShortcutKeyData data) {
        categoryKeys.addEntry(entryBuilder.startModifierKeyCodeField(RyymrClient.GLOBAL_FACTORY.getLangText(key), data.modifierKeyCode())
                .setTooltip(RyymrClient.GLOBAL_FACTORY.getLangText(key + ".tip"))
                .setDefaultValue(data.getDefaultData())
                .setModifierSaveConsumer(data::modifierKeyCode)
                .build());
    }


    /**
     * Builds the screen from the current state of builder, including the categories that were
     * added before any exception.
     */
    public class_437 build() {
        return builder.build();
    }

    /**
     * Has the shape Mod Menu's ConfigScreenFactory expects, so each call builds a new screen from
     * the config as it is at that moment.
     */
    public static class_437 create(class_437 parent) {
        return new MainMenuScreenBuilder(parent).build();
    }
}
