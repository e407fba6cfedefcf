/*
 * Concrete class with no members of its own, giving instances of GlobalFactory's default helpers.
 */
package com.garnelio.client.factory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class GlobalFactoryImpl implements GlobalFactory {
}
