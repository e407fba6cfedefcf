/*
 * Client-only callback that takes one typed argument through accept and returns nothing.
 */
package com.garnelio.client.lambda;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@FunctionalInterface
@Environment(EnvType.CLIENT)
public interface Action1<T> {
    void accept(T t);
}
