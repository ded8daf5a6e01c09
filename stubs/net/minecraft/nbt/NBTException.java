// Stand-in for Minecraft 1.12.2's NBT text error.
package net.minecraft.nbt;

public class NBTException extends Exception {
	public NBTException(String message) {
		super(message);
	}
}
