/*
 * Holds the mod id ryymr and a logger named after it. Its helpers append .ryymr to a key, so
 * main.shortcutKey.menu becomes main.shortcutKey.menu.ryymr, and then wrap that key through
 * class_2561.method_43471.
 */
package com.garnelio.client.factory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public interface GlobalFactory {
    String MOD_ID = "ryymr";

    Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    default String getLang(String code) {
        return code + ".ryymr";
    }

    default class_2561 getLangText(String key) {
        return class_2561.method_43471(getLang(key));
    }
}
