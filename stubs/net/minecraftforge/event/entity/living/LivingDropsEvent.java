// Stand-in for Forge 1.12.2's drops event.
package net.minecraftforge.event.entity.living;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;

public class LivingDropsEvent extends LivingEvent {
	/**
	 * Drops start empty here, where Forge passes them in.
	 */
	private final List<EntityItem> drops = new ArrayList<>();

	public LivingDropsEvent(EntityLivingBase entity) {
		super(entity);
	}

	public List<EntityItem> getDrops() {
		return drops;
	}
}
