// Stand-in for Forge 1.12.2's registries: the three arrows and one plain item.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArrow;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
	private static final Map<String, Item> ITEM_MAP = new HashMap<>();

	static {
		// Only these four items can be found here, while Forge's item registry holds every
		// registered item.
		for (Item item : new Item[] {Items.field_151032_g, new ItemArrow("minecraft:tipped_arrow"), new ItemArrow("minecraft:spectral_arrow"), new Item("minecraft:stick")}) {
			ITEM_MAP.put(item.getRegistryName().toString(), item);
		}
	}

	public static final IForgeRegistry<Item> ITEMS = key -> ITEM_MAP.get(key.toString());
}
