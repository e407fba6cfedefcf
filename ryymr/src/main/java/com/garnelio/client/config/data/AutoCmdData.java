/*
 * Client-only settings holder for automatic command execution: an enable flag, a flag for where
 * the notice is placed, and a list of AutoCmdExecData entries. The two boolean setters report
 * changes through ScreenUtils, while the list is handed out and replaced by reference, with no
 * copying.
 */
package com.garnelio.client.config.data;

import com.garnelio.client.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AutoCmdData {

    private boolean result = false;

    // 提示框位置
    private boolean isLeftLower = true;

    private List<AutoCmdExecData> datas = new ArrayList<>();

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        // The old value is compared before it is assigned, so sendUpdateMessage fires only on a
        // real change; setting the same value again stays silent.
        if (this.result != result) {
            ScreenUtils.sendUpdateMessage("自动执行指令",result);
        }
        this.result = result;
    }

    public boolean isLeftLower() {
        return isLeftLower;
    }

    public void setLeftLower(boolean leftLower) {
        if (this.isLeftLower != leftLower) {
            ScreenUtils.sendUpdateMessage("左下角提示",leftLower);
        }
        isLeftLower = leftLower;
    }

    public List<AutoCmdExecData> getDatas() {
        return datas;
    }

    public void setDatas(List<AutoCmdExecData> datas) {
        this.datas = datas;
    }
}
