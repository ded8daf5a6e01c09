/*
 * Creates the mod's network channel and registers the embedded-arrow sync message for client-side
 * handling; init must run before that message is sent.
 */
package com.bralerel.arrowed.net;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class NetworkHandler {
	public static final SimpleNetworkWrapper HANDLER = NetworkRegistry.INSTANCE.newSimpleChannel("arrowed");
	private static int discriminator = 0;

	public static void init() {
		HANDLER.registerMessage(SyncEmbeddedArrowsMessage.class, SyncEmbeddedArrowsMessage.class, discriminator++, Side.CLIENT);
	}
}
