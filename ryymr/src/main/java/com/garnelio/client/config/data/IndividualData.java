/*
 * Client-only settings bean holding a visibility flag, a prefix string, a maximum value, a time
 * interval and a player name, each with a fixed default. The setters store whatever they receive
 * without validation or change messages, so callers must enforce any limits.
 */
package com.garnelio.client.config.data;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class IndividualData {

    private boolean visible = false;

    private String resTpPrefix = "rbk";


    /**
     * Defaults to 32; nothing here keeps the value positive or bounded.
     */
    private int resTpMaxValue = 32;

    // 传送时间间隔
    private int resTpTimeInterval = 20;

    private String resAddPlayerName = "ryymr";

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getResTpPrefix() {
        return resTpPrefix;
    }

    public void setResTpPrefix(String resTpPrefix) {
        this.resTpPrefix = resTpPrefix;
    }

    public int getResTpMaxValue() {
        return resTpMaxValue;
    }

    public void setResTpMaxValue(int resTpMaxValue) {
        this.resTpMaxValue = resTpMaxValue;
    }

    public int getResTpTimeInterval() {
        return resTpTimeInterval;
    }

    public void setResTpTimeInterval(int resTpTimeInterval) {
        this.resTpTimeInterval = resTpTimeInterval;
    }

    public String getResAddPlayerName() {
        return resAddPlayerName;
    }

    public void setResAddPlayerName(String resAddPlayerName) {
        this.resAddPlayerName = resAddPlayerName;
    }
}
