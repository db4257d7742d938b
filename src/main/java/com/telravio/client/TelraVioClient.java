/*
 * Client mod entrypoint whose initializer runs no code at client startup.
 */
package com.telravio.client;

import net.fabricmc.api.ClientModInitializer;

public class TelraVioClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}
}
