package com.garnelio.client.config;

import com.garnelio.client.config.data.AutoCmdData;
import com.garnelio.client.config.data.AutoMsgData;
import com.garnelio.client.config.data.ShortcutKeyData;
import com.garnelio.client.config.data.TimingMsgData;
import com.garnelio.client.enums.ShortcutKeyRel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.ConfigHolder;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import me.shedaniel.clothconfig2.api.Modifier;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * RYYMR_CONFIG is a separate instance from the one AutoConfig holds. reload() copies fields from
 * the held instance, and save() copies them back before writing.
 */
@Config(name = "ryymc")
@Environment(EnvType.CLIENT)
public class RyymrConfig implements ConfigData {

    /** 快捷键 */
    private Map<String, ShortcutKeyData> shortcutKeyDataMap;

    /** 定时发送消息 */
    private TimingMsgData timingMsgData;

    /** 自动回复消息 */
    private AutoMsgData autoMsgData;

    /** 自动执行指令 */
    private AutoCmdData autoCmdData;

    /** 用户名 */
    private String userName;

    public void init() {
        // getConfigHolder needs the class registered first, so registration must come before
        // reload().
        AutoConfig.register(RyymrConfig.class, GsonConfigSerializer::new);
        this.reload();
    }

    public void reload() {
        RyymrConfig config = AutoConfig.getConfigHolder(RyymrConfig.class).getConfig();
        // The setters share references, so a non-null map or data object loaded here is the same
        // object the holder keeps. Later edits to it reach the holder without any copy.
        this.setShortcutKeyDataMap(config.getShortcutKeyDataMap());
        this.setTimingMsgData(config.getTimingMsgData());
        this.setAutoMsgData(config.getAutoMsgData());
        this.setAutoCmdData(config.getAutoCmdData());
        this.setUserName(config.getUserName());
        // Missing sections get defaults so callers never see null. These defaults reach the file
        // only on the next save(). The default time is 60*5*12 = 3600.
        if(timingMsgData == null){
            timingMsgData = new TimingMsgData();
            timingMsgData.setMsg("大家好啊，你们在做什么");
            timingMsgData.setTime(60*5*12);
        }
        if(autoMsgData == null){
            autoMsgData = new AutoMsgData();
            autoMsgData.setMsg("你好，我现在有事不在，请稍候再联系");
        }
        if(autoCmdData == null){
            autoCmdData = new AutoCmdData();
        }
        if(shortcutKeyDataMap == null){
            shortcutKeyDataMap = new HashMap<>();
        }

        ModifierKeyCode defaultData;
        // Copy of the loaded keys. Every name still defined in ShortcutKeyRel is struck off below
        // and whatever remains is deleted, so each enum constant ends with exactly one entry and
        // no other keys survive.
        List<String> removeKeys = new ArrayList<>(shortcutKeyDataMap.keySet());
        for (ShortcutKeyRel rel : ShortcutKeyRel.values()) {
            defaultData = rel.getDefaultData();
            Modifier modifier = defaultData.getModifier();
            if(shortcutKeyDataMap.containsKey(rel.getRelName())){
                // Keeps the user's binding but refreshes the default used by the reset button.
                shortcutKeyDataMap.get(rel.getRelName()).setDefaultData(defaultData);
            }else{
                shortcutKeyDataMap.put(rel.getRelName(), ShortcutKeyData.create(
                        modifier.hasAlt(),
                        modifier.hasControl(),
                        modifier.hasShift(),
                        defaultData.getKeyCode().method_1444(),
                        defaultData
                ));

            }
            removeKeys.remove(rel.getRelName());
        }
        // 移除无效配置
        for (String key : removeKeys) {
            shortcutKeyDataMap.remove(key);
        }
    }

    public void save() {
        // Copies this instance's fields into the held config, then writes the file.
        ConfigHolder<RyymrConfig> configHolder = AutoConfig.getConfigHolder(RyymrConfig.class);
        RyymrConfig config = configHolder.getConfig();
        config.setShortcutKeyDataMap(this.getShortcutKeyDataMap());
        config.setTimingMsgData(this.getTimingMsgData());
        config.setAutoMsgData(this.getAutoMsgData());
        config.setAutoCmdData(this.getAutoCmdData());
        config.setUserName(this.getUserName());
        configHolder.save();
    }


    public Map<String, ShortcutKeyData> getShortcutKeyDataMap() {
        return shortcutKeyDataMap;
    }

    public void setShortcutKeyDataMap(Map<String, ShortcutKeyData> shortcutKeyDataMap) {
        this.shortcutKeyDataMap = shortcutKeyDataMap;
    }

    public AutoCmdData getAutoCmdData() {
        return autoCmdData;
    }

    public void setAutoCmdData(AutoCmdData autoCmdData) {
        this.autoCmdData = autoCmdData;
    }

    public TimingMsgData getTimingMsgData() {
        return timingMsgData;
    }

    public void setTimingMsgData(TimingMsgData timingMsgData) {
        this.timingMsgData = timingMsgData;
    }

    public AutoMsgData getAutoMsgData() {
        return autoMsgData;
    }

    public void setAutoMsgData(AutoMsgData autoMsgData) {
        this.autoMsgData = autoMsgData;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
