/*
 * Client-only callback with no arguments and no result, run through accept.
 */
package com.garnelio.client.lambda;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@FunctionalInterface
@Environment(EnvType.CLIENT)
public interface Action {
    void accept();
}
