package com.garnelio.client.service;

import com.mojang.authlib.GameProfile;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.CallingData;
import com.garnelio.client.factory.GlobalFactory;
import com.garnelio.client.utils.PlayerUtils;

import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_124;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_640;
import net.minecraft.class_7471;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * 骂人：定时、对方说话时、对方进服时向名单中的玩家发送消息
 */
@Environment(EnvType.CLIENT)
public class CallingService
{
    /** 在游戏局内经过的tick */
    private long ticks = 0;

    /** 距上次自动发送的tick */
    private int autoTicks = 0;

    /** 顺序发送时的下一条下标 */
    private int msgIndex = 0;

    /** 每个玩家上次被动发送的tick */
    private final Map<String, Long> passivityTicks = new HashMap<>();

    /** 上一tick在线的玩家，null 表示刚进入游戏局 */
    private Set<String> lastOnline = null;

    public void init()
    {
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
        ClientReceiveMessageEvents.CHAT.register(this::onPlayerChat);
        ClientReceiveMessageEvents.GAME.register(this::onGameChat);
    }

    private static boolean isWorld(class_310 theClient)
    {
        return theClient != null && theClient.field_1687 != null && theClient.field_1724 != null;
    }

    /**
     * tick事件：自动发送和进服消息
     * @param theClient MinecraftClient
     */
    private void onTick(class_310 theClient)
    {
        try
        {
            if (!isWorld(theClient))
            {
                lastOnline = null;
                return;
            }
            ticks++;

            Set<String> online = new HashSet<>();
            for (class_640 entry : PlayerUtils.getOnlinePlayers())
            {
                online.add(entry.method_2966().getName());
            }
            Set<String> before = lastOnline;
            lastOnline = online;

            CallingData callingData = RyymrClient.RYYMR_CONFIG.getCallingData();
            if (!callingData.isResult())
            {
                return;
            }
            List<String> targets = callingData.getPlayerNames();

            if (before != null)
            {
                for (String name : targets)
                {
                    if (online.contains(name) && !before.contains(name))
                    {
                        send(callingData, name, callingData.getJoinMsg());
                    }
                }
            }

            if (callingData.isAutoSend() && ++autoTicks >= callingData.getAutoMsgGt())
            {
                autoTicks = 0;
                for (String name : targets)
                {
                    if (online.contains(name))
                    {
                        send(callingData, name, nextMsg(callingData));
                    }
                }
            }
        }
        catch (Exception exception)
        {
            GlobalFactory.LOGGER.error("骂人-tick 异常", exception);
        }
    }

    private void onPlayerChat(class_2561 message, @Nullable class_7471 signedMessage, @Nullable GameProfile sender, class_2556.class_7602 params, Instant receptionTimestamp)
    {
        if (sender != null)
        {
            onSpeak(sender.getName());
        }
    }

    /**
     * 与自动回复相同的方式读取 "<name> text" 游戏消息
     */
    private void onGameChat(class_2561 message, boolean overlay)
    {
        if (message == null || !message.getString().startsWith("<") || !message.getString().contains(">"))
        {
            return;
        }
        if (!(message.method_10851() instanceof class_2588 translatableTextContent))
        {
            return;
        }
        Object[] args = translatableTextContent.method_11023();
        if (args.length != 2 || ObjectUtils.isEmpty(args[0]) || ObjectUtils.isEmpty(args[1]))
        {
            return;
        }
        onSpeak(args[0] instanceof class_2561 name ? name.getString() : args[0].toString());
    }

    /**
     * 名单中的玩家说话：被动发送，每个玩家间隔 passivityMsgGt 个tick
     * @param name 说话的玩家
     */
    private void onSpeak(String name)
    {
        try
        {
            CallingData callingData = RyymrClient.RYYMR_CONFIG.getCallingData();
            if (!isWorld(class_310.method_1551()) || !callingData.isResult() || !callingData.isPassivitySend() || !callingData.getPlayerNames().contains(name))
            {
                return;
            }
            Long last = passivityTicks.get(name);
            if (last != null && ticks - last < callingData.getPassivityMsgGt())
            {
                return;
            }
            passivityTicks.put(name, ticks);
            send(callingData, name, nextMsg(callingData));
        }
        catch (Exception exception)
        {
            GlobalFactory.LOGGER.error("骂人-被动发送 异常", exception);
        }
    }

    /**
     * 按消息顺序取一条：1-随机，2-顺序，3-固定下标；没有可发的返回 null
     */
    private String nextMsg(CallingData callingData)
    {
        List<String> msgs = callingData.getMsgs();
        if (msgs == null || msgs.isEmpty())
        {
            return null;
        }
        switch (callingData.getMsgsType())
        {
            case 2:
                return msgs.get(msgIndex++ % msgs.size());
            case 3:
                int fixed = callingData.getMsgFixed();
                return fixed >= 0 && fixed < msgs.size() ? msgs.get(fixed) : null;
            default:
                return msgs.get(ThreadLocalRandom.current().nextInt(msgs.size()));
        }
    }

    /**
     * 发送：普通消息和/或私聊，可加玩家名前缀
     */
    private void send(CallingData callingData, String name, String msg)
    {
        if (StringUtils.isEmpty(msg))
        {
            PlayerUtils.sendMessage("骂人失败：消息内容为空", class_124.field_1061, false);
            return;
        }
        String line = callingData.isPrefixPlayerName() ? name + " " + msg : msg;
        if (callingData.isMsgTypeGeneral())
        {
            PlayerUtils.sendChatMessage(line);
        }
        if (callingData.isMsgTypeTell())
        {
            PlayerUtils.sendChatCommand("tell " + name + " " + line);
        }
    }
}
