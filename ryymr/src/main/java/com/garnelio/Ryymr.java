/*
 * Declares the mod's common Fabric entrypoint; onInitialize has an empty body, so nothing is
 * registered here at startup.
 */
package com.garnelio;

import net.fabricmc.api.ModInitializer;

public class Ryymr implements ModInitializer {

	@Override
	public void onInitialize() {


	}
}
