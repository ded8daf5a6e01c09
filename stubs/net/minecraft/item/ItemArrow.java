// Stand-in for Minecraft 1.12.2's arrow item.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.world.World;

public class ItemArrow extends Item {
	public ItemArrow(String registryName) {
		super(registryName);
	}

	/** Makes the arrow entity that carries the stack, as a bow shooting it would. */
	public EntityArrow func_185052_a(World world, ItemStack stack, EntityLivingBase shooter) {
		return new EntityArrow(world, stack);
	}
}
