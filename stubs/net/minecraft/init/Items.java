// Stand-in for Minecraft 1.12.2's item list.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.item.ItemArrow;

public class Items {
	public static final Item field_151032_g = new ItemArrow("minecraft:arrow");
}
