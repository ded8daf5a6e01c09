// Stand-in for an arrow of the Bullseye mod: its own pickup status beside vanilla's.
package bullseye.entities.projectile;

import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityBEArrow extends EntityArrow {
	public enum PickupStatus {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}

	public PickupStatus field_70251_a = PickupStatus.DISALLOWED;

	public EntityBEArrow(World world, ItemStack stack) {
		super(world, stack);
	}
}
