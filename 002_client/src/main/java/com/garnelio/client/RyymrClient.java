package com.garnelio.client;

import com.garnelio.client.config.RyymrConfig;
import com.garnelio.client.factory.GlobalFactory;
import com.garnelio.client.factory.GlobalFactoryImpl;
import com.garnelio.client.service.AutoCmdService;
import com.garnelio.client.service.AutoMsgService;
import com.garnelio.client.service.ShortcutKeyService;
import com.garnelio.client.service.TimingMsgService;

import java.lang.reflect.Field;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_320;

import org.apache.commons.lang3.StringUtils;

/**
 * RYYMR_CONFIG.init() runs before the services and before the name update below, which reads the
 * user name that init() loads.
 */
@Environment(EnvType.CLIENT)
public class RyymrClient implements ClientModInitializer {

    public static final GlobalFactory GLOBAL_FACTORY = new GlobalFactoryImpl();

    public static final RyymrConfig RYYMR_CONFIG = new RyymrConfig();
    public static final TimingMsgService TIMING_MSG_SERVICE = new TimingMsgService();
    public static final AutoMsgService AUTO_MSG_SERVICE = new AutoMsgService();
    public static final AutoCmdService AUTO_CMD_SERVICE = new AutoCmdService();
    public static final ShortcutKeyService SHORTCUT_KEY_SERVICE = new ShortcutKeyService();

    @Override
    public void onInitializeClient() {
        RYYMR_CONFIG.init();
        TIMING_MSG_SERVICE.init();
        AUTO_MSG_SERVICE.init();
        AUTO_CMD_SERVICE.init();
        SHORTCUT_KEY_SERVICE.init();

        // 更新用户名
        updatePlayerName(RYYMR_CONFIG.getUserName());
    }

    /**
     * 修改游戏中玩家名字
     * @param name 用户名
     */
    public static void updatePlayerName(String name){
        // A null or empty configured name leaves the session name unchanged.
        if(StringUtils.isEmpty(name)){ return; }
        try {
            class_320 session = class_310.method_1551().method_1548();
            // Writes the private "username" field of the session object by reflection. Any failure
            // is logged with its message only, and the name stays as it was.
            Field username = session.getClass().getDeclaredField("username");
            username.setAccessible(true);
            username.set(session, name);
        } catch (Exception e) {
            GlobalFactory.LOGGER.error("updatePlayerName异常：{}", e.getMessage());
        }
    }

}
