/*
 * Client-only settings bean holding a message list, a join message, switches for two chat message
 * kinds, target player names, and send switches with their intervals. Every field has a default,
 * and its accessors do no validation and send no change notification, unlike the
 * ScreenUtils-reporting setters in AutoCmdData and AutoMsgData. Lists are returned and replaced by
 * reference, so a caller that mutates getMsgs() or getPlayerNames() changes this object's state
 * directly.
 */
package com.garnelio.client.config.data;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class CallingData {

    /**
     * Enabled by default, whereas the enable flags in AutoCmdData and AutoMsgData start false.
     */
    private boolean result = true;

    /**
     * Starts empty rather than null, so callers can iterate or add without a null check, unless
     * setMsgs is later given null.
     */
    private List<String> msgs = new ArrayList<>();

    /**
     * Has non-null default text, unlike AutoMsgData's msg, which starts null.
     */
    private String joinMsg = "没教养的东西上线了";

    // 消息检测
    private boolean msgTypeGeneral = true;

    private boolean msgTypeTell = true;

    // 提醒对象
    private List<String> playerNames = new ArrayList<>();

    // 是否提醒前缀玩家名
    private boolean prefixPlayerName = true;

    /**
     * msgsType, msgFixed and both send intervals are plain ints whose setters keep any value,
     * including zero or negatives, with no range check.
     */
    private int msgsType = 1;

    // 指定通配符
    private int msgFixed = 0;

    // 主动发送时间间隔
    private int autoMsgGt = 20;

    // 被动发送时间间隔
    private int passivityMsgGt = 20;

    // 是否自动发送
    private boolean autoSend = true;

    // 是否被动发送
    private boolean passivitySend = true;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public List<String> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<String> msgs) {
        this.msgs = msgs;
    }

    public String getJoinMsg() {
        return joinMsg;
    }

    public void setJoinMsg(String joinMsg) {
        this.joinMsg = joinMsg;
    }

    public boolean isMsgTypeGeneral() {
        return msgTypeGeneral;
    }

    public void setMsgTypeGeneral(boolean msgTypeGeneral) {
        this.msgTypeGeneral = msgTypeGeneral;
    }

    public boolean isMsgTypeTell() {
        return msgTypeTell;
    }

    public void setMsgTypeTell(boolean msgTypeTell) {
        this.msgTypeTell = msgTypeTell;
    }

    public List<String> getPlayerNames() {
        return playerNames;
    }

    public void setPlayerNames(List<String> playerNames) {
        this.playerNames = playerNames;
    }

    public boolean isPrefixPlayerName() {
        return prefixPlayerName;
    }

    public void setPrefixPlayerName(boolean prefixPlayerName) {
        this.prefixPlayerName = prefixPlayerName;
    }

    public int getMsgsType() {
        return msgsType;
    }

    public void setMsgsType(int msgsType) {
        this.msgsType = msgsType;
    }

    public int getMsgFixed() {
        return msgFixed;
    }

    public void setMsgFixed(int msgFixed) {
        this.msgFixed = msgFixed;
    }

    public boolean isAutoSend() {
        return autoSend;
    }

    public void setAutoSend(boolean autoSend) {
        this.autoSend = autoSend;
    }

    public boolean isPassivitySend() {
        return passivitySend;
    }

    public void setPassivitySend(boolean passivitySend) {
        this.passivitySend = passivitySend;
    }

    public int getAutoMsgGt() {
        return autoMsgGt;
    }

    public void setAutoMsgGt(int autoMsgGt) {
        this.autoMsgGt = autoMsgGt;
    }

    public int getPassivityMsgGt() {
        return passivityMsgGt;
    }

    public void setPassivityMsgGt(int passivityMsgGt) {
        this.passivityMsgGt = passivityMsgGt;
    }
}
