/*
 * Client-only settings for automatic replies: an enable flag that starts false, a list of rule
 * strings, and the reply text. Only the flag setter calls ScreenUtils, and only when the value
 * changes. The rules list and msg are stored as given, and msg starts as null.
 */
package com.garnelio.client.config.data;

import com.garnelio.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AutoMsgData {

    private boolean result = false;

    private List<String> rules = new ArrayList<>();

    private String msg;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        if (this.result != result) {
            ScreenUtils.sendUpdateMessage("自动回复消息",result);
        }
        this.result = result;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
