/*
 * Carries an entity id and a list of embedded arrow stacks to the client, where the list replaces
 * the entity's stored list under Arrowed.ARROWSTACKS_KEY. The list travels as text: toBytes wraps
 * it in a compound under data and writes its string form, and fromBytes parses it back, so both
 * sides must keep the same layout.
 */
package com.bralerel.arrowed.net;

import com.bralerel.arrowed.Arrowed;
import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants.NBT;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SyncEmbeddedArrowsMessage implements IMessage, IMessageHandler<SyncEmbeddedArrowsMessage, IMessage>{
	
	int entID = -1;
	NBTTagList embedded = new NBTTagList();

	/**
	 * The empty constructor lets the framework create an instance before fromBytes fills it.
	 */
	public SyncEmbeddedArrowsMessage() {}

	public SyncEmbeddedArrowsMessage(int entID, NBTTagList list) {
		this.entID = entID;
		this.embedded = list;
	}

	@Override
	public IMessage onMessage(SyncEmbeddedArrowsMessage message, MessageContext ctx) {
		Minecraft.func_71410_x().func_152344_a(() -> {
			Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(message.entID);
			// The entity may be unknown to this client, in which case the update is dropped.
			if (entity == null) {
				return;
			}

			entity.getEntityData().func_74782_a(Arrowed.ARROWSTACKS_KEY, message.embedded);
		});
		// Returning null sends no reply.
		return null;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		entID = buf.readInt();
		try {
			// The length prefix counts UTF-8 bytes, which matches what readCharSequence consumes.
			int len = buf.readInt();
			String tag = buf.readCharSequence(len, StandardCharsets.UTF_8).toString();
			embedded = JsonToNBT.func_180713_a(tag).func_150295_c("data", NBT.TAG_COMPOUND);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(entID);
		NBTTagCompound payload = new NBTTagCompound();
		if (embedded != null) {
			payload.func_74782_a("data", embedded);
		}

		String payloadString = payload.toString();
		buf.writeInt(payloadString.getBytes(StandardCharsets.UTF_8).length);
		buf.writeCharSequence(payloadString, StandardCharsets.UTF_8);
	}
}
