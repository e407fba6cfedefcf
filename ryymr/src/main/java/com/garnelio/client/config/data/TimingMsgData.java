package com.garnelio.client.config.data;

import com.garnelio.client.utils.ScreenUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TimingMsgData {

    private boolean result = false;

    private String msg;

    // 发送间隔（秒）
    private int time;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        if (this.result != result) {
            ScreenUtils.sendUpdateMessage("定时发送消息",result);
        }
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
