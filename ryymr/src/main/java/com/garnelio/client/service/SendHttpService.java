package com.garnelio.client.service;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * RyymrClient creates this service and calls init(), but nothing in the project says what it would
 * send or where, and no setting holds an address, so init() registers nothing.
 */
@Environment(EnvType.CLIENT)
public class SendHttpService {
    public void init() {
    }
}
