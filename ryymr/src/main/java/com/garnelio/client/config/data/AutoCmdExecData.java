package com.garnelio.client.config.data;

import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AutoCmdExecData {

    private String cmd;

    // 距离下一条的间隔（秒）
    private int seconds;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AutoCmdExecData)) {
            return false;
        }
        AutoCmdExecData that = (AutoCmdExecData) o;
        return seconds == that.seconds && Objects.equals(cmd, that.cmd);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cmd, seconds);
    }
}
