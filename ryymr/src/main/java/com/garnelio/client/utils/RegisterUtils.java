/*
 * Registers a key binding whose label and category are resolved once, at registration, through
 * RyymrClient.GLOBAL_FACTORY.getLang. It then adds a tick listener that runs the supplied
 * callback.
 */
package com.garnelio.client.utils;

import com.garnelio.client.RyymrClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class RegisterUtils {
    public static void bindingRegisterKey(String category, String keyName, int key, ClientTickEvents.EndTick event){
        // 注册一个按键绑定
        class_304 keyBinding = KeyBindingHelper.registerKeyBinding(new class_304(
                RyymrClient.GLOBAL_FACTORY.getLang(keyName),
                class_3675.class_307.field_1668,
                key,
                RyymrClient.GLOBAL_FACTORY.getLang(category)
        ));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Checked at the end of every client tick, and the callback runs only when
            // keyBinding.method_1436 returns true. Each call to bindingRegisterKey adds its own
            // binding and its own listener.
            if (keyBinding.method_1436()) {
                event.onEndTick(client);
            }
        });
    }
}
