/*
 * Builds a client screen with two rows of controls. The first row queues a numbered tp range for a
 * named player through RyymrClient.RES_SERVICE. The second row sends a fixed batch of "res" chat
 * commands for a territory name the user types. method_25426 places each row's widgets left to
 * right, each starting a few pixels past the method_55442 value of the one before it. Every button
 * handler clears errorStr and resultStr, checks its inputs, then sets one or both strings, which
 * method_25394 appends to the title on the following frames. Closing returns to the parent screen
 * passed in at construction.
 */
package com.garnelio.client.screen;

import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.IndividualData;
import com.garnelio.client.utils.DataTypeUtils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_4286;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_7842;

import org.apache.commons.lang3.StringUtils;

/**
 * 领地 一键设置管理员权限和安全界面
 */
@Environment(EnvType.CLIENT)
public class ResScreen extends AScreen
{
    /** 当前画面的父画面 */
    protected final class_437 parent;

    /** 关闭按钮 */
    private class_4185 escButton;

    /** 按序列表-信息 */
    protected class_7842 tpWidget;
    /** 按序列表-起始值 */
    protected class_342 tpStartValueWidget;
    /** 按序列表-数量 */
    protected class_342 tpNumberWidget;
    /** 按序列表-玩家名称 */
    protected class_342 tpPlayerWidget;
    /** 按序列表-提醒玩家 */
    private class_4286 tpReminderPlayer;
    /** 按序列表-添加 */
    private class_4185 tpAddButton;
    /** 按序列表-删除 */
    private class_4185 tpRemoveButton;

    /** 添加领地-信息 */
    protected class_7842 addResWidget;
    /** 添加领地-领地名称 */
    protected class_342 addResNameWidget;
    /** 添加领地-自身达成安全 */
    private class_4185 addResAqButton;
    /** 添加领地-自身达成管理员 */
    private class_4185 addResAdminButton;

    /** 错误信息 */
    private String errorStr;
    /** 执行情况 */
    private String resultStr;

    /**
     * The constructor is protected, so callers go through create, which supplies the fixed title;
     * parent is kept for method_25419.
     */
    protected ResScreen(class_2561 title, class_437 parent)
    {
        super(title);
        this.parent = parent;
    }

    /**
     * Each call builds new widget objects and overwrites the fields, so positions follow the
     * current field_22789 and field_22790.
     */
    @Override
    protected void method_25426()
    {
        // 结束按钮
        class_2561 escButtonText = class_2561.method_43470("关闭");
        // The centering uses the measured label width from getTextWidth, not the 50-pixel width
        // the button is given below.
        int escButtonX = (this.field_22789 - getTextWidth(escButtonText, 0)) / 2;
        this.escButton = class_4185.method_46430(escButtonText, sender -> {
            this.method_25419();
        }).method_46434(escButtonX, this.field_22790 - getWidgetHeight() - getIntervalWidth(), 50, getWidgetHeight()).method_46431();

        // The territory button lambdas keep this instance, so those buttons use the config as read
        // at init; tpAddOrRemove reads it again on each click.
        IndividualData individualData = RyymrClient.RYYMR_CONFIG.getIndividualData();
        // The first row starts 20 pixels below the interval, which leaves room for the title line
        // drawn at y = getIntervalWidth().
        int tpY = getIntervalWidth() + 20;

        class_2561 tpWidgetText = class_2561.method_43470("一键tp权限 " + individualData.getResTpPrefix() + " " + individualData.getResTpMaxValue() + "（开始值 操作数量 玩家名称）");
        this.tpWidget = new class_7842(tpWidgetText, this.field_22793);
        // The label is drawn 7 pixels below the row top, while the input boxes and buttons start
        // at the row top itself.
        this.tpWidget.method_48229(getIntervalWidth(), tpY + 7);

        // The start box begins 10 pixels past the label and defaults to "1".
        this.tpStartValueWidget = new class_342(this.field_22793, this.tpWidget.method_55442() + 10, tpY, 60, getWidgetHeight(), class_2561.method_43473());
        this.tpStartValueWidget.method_1852("1");
        this.tpNumberWidget = new class_342(this.field_22793, this.tpStartValueWidget.method_55442() + 2, tpY, 60, getWidgetHeight(), class_2561.method_43473());
        // The count defaults to getResTpMaxValue, so the default range runs from 1 to that
        // maximum.
        this.tpNumberWidget.method_1852("" + individualData.getResTpMaxValue());
        this.tpPlayerWidget = new class_342(this.field_22793, this.tpNumberWidget.method_55442() + 2, tpY, 90, getWidgetHeight(), class_2561.method_43473());

        // The box starts checked, but tpAddOrRemove only passes its value on for adds.
        this.tpReminderPlayer = class_4286.method_54787(class_2561.method_43470("提醒玩家"), this.field_22793).method_54794(true).method_54789(this.tpPlayerWidget.method_55442() + 2, tpY).method_54788();
        this.tpAddButton = class_4185.method_46430(class_2561.method_43470("添加 tp"), sender -> {
            tpAddOrRemove(true);
        }).method_46434(this.tpReminderPlayer.method_55442() + 2, tpY, 50, getWidgetHeight()).method_46431();
        this.tpRemoveButton = class_4185.method_46430(class_2561.method_43470("删除 tp"), sender -> {
            tpAddOrRemove(false);
        }).method_46434(this.tpAddButton.method_55442() + 2, tpY, 50, getWidgetHeight()).method_46431();
        // The second row starts 3 pixels below the bottom of the remove button.
        tpY = this.tpRemoveButton.method_55443() + 3;

        // The label shows the configured admin names, which onAddResAdminButton later splits on
        // spaces.
        class_2561 addResWidgetText = class_2561.method_43470("一键给予管理员权限和修改领地安全(" + individualData.getResAddPlayerName() + ")（领地名称）");
        this.addResWidget = new class_7842(addResWidgetText, this.field_22793);
        this.addResWidget.method_48229(getIntervalWidth(), tpY + 7);

        this.addResNameWidget = new class_342(this.field_22793, this.addResWidget.method_55442() + 10, tpY, 90, getWidgetHeight(), class_2561.method_43473());
        this.addResAqButton = class_4185.method_46430(class_2561.method_43470("安全"), sender -> {
            // Both territory buttons pass the individualData read at init, not a fresh copy.
            onAddResAqButton(individualData);
        }).method_46434(this.addResNameWidget.method_55442() + 2, tpY, 50, getWidgetHeight()).method_46431();
        this.addResAdminButton = class_4185.method_46430(class_2561.method_43470("管理员"), sender -> {
            onAddResAdminButton(individualData);
        }).method_46434(this.addResAqButton.method_55442() + 2, tpY, 50, getWidgetHeight()).method_46431();

        // The method_25394 override below also draws each of these widgets itself.
        this.method_37063(this.escButton);

        this.method_37063(this.tpWidget);
        this.method_37063(this.tpAddButton);
        this.method_37063(this.tpStartValueWidget);
        this.method_37063(this.tpPlayerWidget);
        this.method_37063(this.tpReminderPlayer);
        this.method_37063(this.tpNumberWidget);
        this.method_37063(this.tpRemoveButton);

        this.method_37063(this.addResWidget);
        this.method_37063(this.addResNameWidget);
        this.method_37063(this.addResAqButton);
        this.method_37063(this.addResAdminButton);
    }

    /**
     * Closing returns to the screen this one was opened from.
     */
    @Override
    public void method_25419()
    {
        // field_22787 is the client instance, and method_1507 switches its displayed screen to the
        // stored parent.
        this.field_22787.method_1507(this.parent);
    }

    /**
     * A territory name and at least one configured name are required. For names "x y" and
     * territory "home", four commands go out: "res pset home x admin true", "res padd home x",
     * then the same pair for y.
     */
    public void onAddResAdminButton(IndividualData individualData)
    {
        this.errorStr = null;
        this.resultStr = null;

        String resName = this.addResNameWidget.method_1882();
        // An empty name stops here, before any command is sent.
        if (StringUtils.isEmpty(resName))
        {
            this.errorStr = "领地名称不能为空";
            return;
        }

        String resAddPlayerName = individualData.getResAddPlayerName();
        if (StringUtils.isEmpty(resAddPlayerName))
        {
            errorStr = "管理员权限未设置-名称为空";
            resultStr = "领地安全已设置";
            return;
        }

        // The player is looked up from the client singleton at click time; it is null when no
        // player exists.
        class_746 thePlayer = class_310.method_1551().field_1724;
        if (thePlayer == null)
        {
            this.errorStr = "未找到当前客户端玩家";
            return;
        }

        class_634 networkHandler = thePlayer.field_3944;

        // StringUtils.split drops empty tokens, so repeated spaces add no blank names. Text of
        // only spaces gives an empty array, which the check below catches.
        String[] addPlayers = StringUtils.split(resAddPlayerName, " ");
        if (addPlayers == null || addPlayers.length == 0)
        {
            errorStr = "管理员权限未设置-名称为空";
            resultStr = "领地安全已设置";
            return;
        }

        for (String addPlayer : addPlayers)
        {
            // For each player, pset is sent before padd.
            networkHandler.method_45730("res pset " + resName + " " + addPlayer + " admin true");
            networkHandler.method_45730("res padd " + resName + " " + addPlayer);
        }

        resultStr = "管理员权限已设置";
    }

    /**
     * Sends seven fixed "res set" flag commands to one territory in this order. resultStr is set
     * as soon as they are handed to the network handler; no server reply is awaited.
     */
    public void onAddResAqButton(IndividualData individualData)
    {
        this.errorStr = null;
        this.resultStr = null;

        String resName = this.addResNameWidget.method_1882();
        if (StringUtils.isEmpty(resName))
        {
            this.errorStr = "领地名称不能为空";
            return;
        }

        class_746 thePlayer = class_310.method_1551().field_1724;
        if (thePlayer == null)
        {
            this.errorStr = "未找到当前客户端玩家";
            return;
        }

        class_634 networkHandler = thePlayer.field_3944;
        networkHandler.method_45730("res set " + resName + " damage false");
        networkHandler.method_45730("res set " + resName + " coords false");
        networkHandler.method_45730("res set " + resName + " feed true");
        networkHandler.method_45730("res set " + resName + " healing true");
        networkHandler.method_45730("res set " + resName + " witherspawn false");
        networkHandler.method_45730("res set " + resName + " witherdestruction false");
        networkHandler.method_45730("res set " + resName + " witherdamage false");
        resultStr = "领地安全已设置";
    }

    public void tpAddOrRemove(boolean isAdd)
    {
        this.errorStr = null;
        this.resultStr = null;

        // 0 is passed as the second argument, and the check below rejects it along with any
        // negative value.
        Integer startValue = DataTypeUtils.toInteger(this.tpStartValueWidget.method_1882(), 0);
        if (startValue <= 0)
        {
            this.errorStr = "开始值不合规";
            return;
        }

        Integer number = DataTypeUtils.toInteger(this.tpNumberWidget.method_1882(), 0);
        if (number <= 0)
        {
            this.errorStr = "数量不合规";
            return;
        }

        // The config is read again here so that the end-value clamp uses the current maximum.
        IndividualData individualData = RyymrClient.RYYMR_CONFIG.getIndividualData();

        String playerName = this.tpPlayerWidget.method_1882();
        if (StringUtils.isEmpty(playerName))
        {
            this.errorStr = "玩家名称不能为空";
            return;
        }

        // The "&& isAdd" forces the reminder flag to false for removals. The work is only queued
        // here; nothing is sent to the server by this line.
        RyymrClient.RES_SERVICE.addTpData(playerName, startValue, number, isAdd, this.tpReminderPlayer.method_20372() && isAdd);
        // The range end is inclusive and is clamped only for the message text. For start 3, count
        // 10 and max 8, the end is 12, which becomes 8, so the message shows "3-8" while the
        // queued call still gets count 10.
        int endValue = startValue + number - 1;
        if (endValue > individualData.getResTpMaxValue())
        {
            endValue = individualData.getResTpMaxValue();
        }

        this.resultStr = "已经添加到执行队列：" + playerName + " " + startValue + "-" + endValue;
    }

    /**
     * 渲染
     * @param context DrawContext
     * @param mouseX int
     * @param mouseY int
     * @param deltaTicks float
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks)
    {
        // 主菜单的背景覆盖 创见世界和服务器中用不到
        if (!isWorld())
        {
            // isWorld and method_57728 come from the superclass; the background call is skipped
            // when isWorld is true.
            this.method_57728(context, deltaTicks);
        }

        // 半透明黑色背景
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x70000000);

        // 标题
        int titleX = (this.field_22789 - getTextWidth(this.field_22785, 0)) / 2;
        // method_27661 copies the title, so the text appended below does not pile up on
        // field_22785 from frame to frame.
        class_5250 drawTitle = this.field_22785.method_27661();
        if (StringUtils.isNotEmpty(errorStr))
        {
            // The error goes first in red (class_124.field_1061). When the admin name is empty,
            // both strings are set and the error appears before the result.
            drawTitle.method_10852(class_2561.method_43470(" " + errorStr).method_27692(class_124.field_1061));
        }
        if (StringUtils.isNotEmpty(resultStr))
        {
            drawTitle.method_10852(class_2561.method_43470(" " + resultStr).method_27692(class_124.field_1060));
        }
        // titleX was worked out from the bare title, so any appended text extends to the right of
        // the centered position.
        context.method_51439(this.field_22793, drawTitle, titleX, getIntervalWidth(), -1, true);

        // 渲染有自己的按钮
        this.escButton.method_25394(context, mouseX, mouseY, deltaTicks);

        this.tpWidget.method_25394(context, mouseX, mouseY, deltaTicks);
        this.tpStartValueWidget.method_25394(context, mouseX, mouseY, deltaTicks);
        this.tpNumberWidget.method_25394(context, mouseX, mouseY, deltaTicks);
        this.tpPlayerWidget.method_25394(context, mouseX, mouseY, deltaTicks);
        this.tpReminderPlayer.method_25394(context, mouseX, mouseY, deltaTicks);
        this.tpAddButton.method_25394(context, mouseX, mouseY, deltaTicks);
        this.tpRemoveButton.method_25394(context, mouseX, mouseY, deltaTicks);

        this.addResWidget.method_25394(context, mouseX, mouseY, deltaTicks);
        this.addResNameWidget.method_25394(context, mouseX, mouseY, deltaTicks);
        this.addResAqButton.method_25394(context, mouseX, mouseY, deltaTicks);
        this.addResAdminButton.method_25394(context, mouseX, mouseY, deltaTicks);
    }

    /**
     * This is the public entry point; the title is fixed here.
     */
    public static class_437 create(class_437 parent)
    {
        return new ResScreen(class_2561.method_43470("领地一键设置"), parent);
    }
}
