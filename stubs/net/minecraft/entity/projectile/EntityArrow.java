// Stand-in for Minecraft 1.12.2's arrow entity.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityArrow extends Entity {
	public enum PickupStatus {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}

	public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
	private final ItemStack stack;

	/** The arrow carries one item of the stack. */
	public EntityArrow(World world, ItemStack stack) {
		super(world);
		NBTTagCompound nbt = stack.serializeNBT();
		nbt.func_74774_a("Count", (byte) 1);
		this.stack = new ItemStack(nbt);
	}

	protected ItemStack func_184550_j() {
		// Returns a copy of the carried stack; in Minecraft each arrow subclass supplies this.
		return stack.func_77946_l();
	}

	@Override
	public String toString() {
		return "arrow " + stack.func_77973_b().getRegistryName();
	}
}
