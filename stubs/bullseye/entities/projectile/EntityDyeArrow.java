// Stand-in for the dye arrow of the Bullseye mod: its own pickup status beside vanilla's.
package bullseye.entities.projectile;

import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityDyeArrow extends EntityArrow {
	public EntityBEArrow.PickupStatus field_70251_a = EntityBEArrow.PickupStatus.DISALLOWED;

	public EntityDyeArrow(World world, ItemStack stack) {
		super(world, stack);
	}
}
