// Stand-in for Forge 1.12.2's simple channel. The server has one client: a sent message is written to
// bytes behind its discriminator, read back into a new instance and handed to the handler registered
// for the client side, as a separate client would.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
	private final Map<Class<?>, Integer> discriminators = new HashMap<>();
	private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
	private final Map<Integer, IMessageHandler<IMessage, ?>> clientHandlers = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
		discriminators.put(type, discriminator);
		types.put(discriminator, type);
		if (side == Side.CLIENT) {
			clientHandlers.put(discriminator, (IMessageHandler<IMessage, ?>) create(handler));
		}
	}

	public void sendTo(IMessage message, EntityPlayerMP player) {
		toClient(message);
	}

	public void sendToAllTracking(IMessage message, Entity entity) {
		toClient(message);
	}

	private void toClient(IMessage message) {
		Integer discriminator = discriminators.get(message.getClass());
		if (!clientHandlers.containsKey(discriminator)) {
			throw new IllegalArgumentException("No client message registered for " + message.getClass());
		}
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(discriminator);
		message.toBytes(buf);

		int received = buf.readUnsignedByte();
		IMessage copy = create(types.get(received));
		copy.fromBytes(buf);
		clientHandlers.get(received).onMessage(copy, new MessageContext());
	}

	private static <T> T create(Class<T> clazz) {
		try {
			return clazz.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
