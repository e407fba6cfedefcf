/*
 * Gives Mod Menu a factory that builds a fresh config screen on each open, with Mod Menu's screen
 * as its parent.
 */
package com.garnelio.client.screen;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuScreen implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return MainMenuScreenBuilder::create;
    }
}
