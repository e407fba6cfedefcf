package com.garnelio.client.screen;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuScreen implements ModMenuApi {

    /**
     * Mod Menu passes the parent screen, and MainMenuScreen::create builds a fresh config screen
     * each time.
     */
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return MainMenuScreen::create;
    }
}
