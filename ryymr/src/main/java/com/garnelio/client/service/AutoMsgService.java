/*
 * Replies in chat when another player's message contains any configured keyword. init subscribes
 * onPlayerChat to chat messages and onGameChat to game messages. onGameChat only handles text that
 * starts with "<" and contains ">" and whose content is a translatable text with exactly two
 * non-empty arguments, read as sender name and body. Both handlers skip messages from the local
 * player's own name, match the body with StringUtils.containsAny against the rules, and send the
 * configured reply, or show a local error when the reply is empty. Exceptions are logged with
 * their stack trace and not rethrown.
 */
package com.garnelio.client.service;

import com.mojang.authlib.GameProfile;
import com.nimbusds.oauth2.sdk.util.CollectionUtils;
import com.garnelio.client.RyymrClient;
import com.garnelio.client.config.data.AutoMsgData;
import com.garnelio.client.factory.GlobalFactory;
import com.garnelio.client.utils.PlayerUtils;

import java.time.Instant;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_124;
import net.minecraft.class_2556;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_310;
import net.minecraft.class_7417;
import net.minecraft.class_7471;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

/**
 * 自动回复消息
 */
@Environment(EnvType.CLIENT)
public class AutoMsgService
{
    public void init()
    {
        ClientReceiveMessageEvents.CHAT.register(this::onPlayerChat);
        ClientReceiveMessageEvents.GAME.register(this::onGameChat);
    }

    /**
     * 捕捉玩家聊天消息
     * @param message 消息
     * @param signedMessage SignedMessage
     * @param sender GameProfile
     * @param params MessageType.Parameters
     * @param receptionTimestamp Instant
     */
    public void onPlayerChat(class_2561 message, @Nullable class_7471 signedMessage, @Nullable GameProfile sender, class_2556.class_7602 params, Instant receptionTimestamp)
    {
        try
        {
            class_310 theClient = class_310.method_1551();
            // 不在游戏局内
            if (theClient == null || theClient.field_1687 == null || theClient.field_1724 == null)
            {
                return;
            }

            // Unsigned chat, or chat without a sender profile, is ignored here.
            if (signedMessage == null || sender == null)
            {
                return;
            }

            AutoMsgData autoMsgData = RyymrClient.RYYMR_CONFIG.getAutoMsgData();
            if (!autoMsgData.isResult() || CollectionUtils.isEmpty(autoMsgData.getRules()))
            {
                return;
            }

            // The text matched comes from signedMessage, not from the displayed message parameter.
            String msg = signedMessage.method_44862();
            String sendName = sender.getName();
            String nowName = theClient.field_1724.method_5477().getString();
            // Skipping the local player's own messages keeps a reply that contains a keyword from
            // setting off another reply.
            if (nowName.equals(sendName))
            {
                return;
            }

            // Each rule is matched as a case-sensitive substring, and one reply goes out however
            // many rules match. With rules "hi" and "yo", the message "ohio" matches on "hi".
            if (StringUtils.containsAny(msg, autoMsgData.getRules().toArray(new String[0])))
            {
                if (StringUtils.isNotEmpty(autoMsgData.getMsg()))
                {
                    PlayerUtils.sendChatMessage(autoMsgData.getMsg());
                }
                else
                {
                    // The false argument is passed through to PlayerUtils.sendMessage, and nothing
                    // is sent to chat.
                    PlayerUtils.sendMessage("自动回复消息失败：消息内容为空", class_124.field_1061, false);
                }
            }
        }
        catch (Exception exception)
        {
            GlobalFactory.LOGGER.error("自动回复消息-玩家发送的聊天消息 异常", exception);
        }
    }

    /**
     * 捕捉游戏消息
     * @param message 消息
     * @param overlay boolean
     */
    private void onGameChat(class_2561 message, boolean overlay)
    {
        try
        {
            class_310 theClient = class_310.method_1551();
            // 不在游戏局内
            if (theClient == null || theClient.field_1687 == null || theClient.field_1724 == null)
            {
                return;
            }

            if (message == null)
            {
                return;
            }

            String msg = message.getString();
            // This text check runs before the config is read or the content is cast.
            if (!msg.startsWith("<") || !msg.contains(">"))
            {
                return;
            }

            AutoMsgData autoMsgData = RyymrClient.RYYMR_CONFIG.getAutoMsgData();
            if (!autoMsgData.isResult() || CollectionUtils.isEmpty(autoMsgData.getRules()))
            {
                return;
            }

            class_7417 textContent = message.method_10851();
            // Only translatable content carries the argument array that is read below.
            if (!(textContent instanceof class_2588))
            {
                return;
            }

            class_2588 translatableTextContent = (class_2588) textContent;
            Object[] args = translatableTextContent.method_11023();
            // ObjectUtils.isEmpty treats null and empty strings as empty, so either one drops the
            // message.
            if (args.length != 2 || ObjectUtils.isEmpty(args[0]) || ObjectUtils.isEmpty(args[1]))
            {
                return;
            }

            // An argument may be a text object or a plain value; text objects use getString, and
            // anything else uses toString.
            String name = args[0] instanceof class_2561 ? ((class_2561) args[0]).getString() : args[0].toString();
            String content = args[1] instanceof class_2561 ? ((class_2561) args[1]).getString() : args[1].toString();

            String nowName = theClient.field_1724.method_5477().getString();
            if (nowName.equals(name))
            {
                return;
            }

            if (StringUtils.containsAny(content, autoMsgData.getRules().toArray(new String[0])))
            {
                if (StringUtils.isNotEmpty(autoMsgData.getMsg()))
                {
                    PlayerUtils.sendChatMessage(autoMsgData.getMsg());
                }
                else
                {
                    PlayerUtils.sendMessage("自动回复消息失败：消息内容为空", class_124.field_1061, false);
                }
            }
        }
        catch (Exception exception)
        {
            GlobalFactory.LOGGER.error("自动回复消息-游戏消息 异常", exception);
        }
    }
}
