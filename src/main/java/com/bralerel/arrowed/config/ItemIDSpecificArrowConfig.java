/*
 * Rule that matches arrows by registry name and optional metadata, and maps them to a fresh single
 * stack of a fixed item and metadata; both chances are constants that ignore the stack.
 */
package com.bralerel.arrowed.config;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class ItemIDSpecificArrowConfig extends AbstractSpecificArrowConfig {
	String itemId = "";
	int meta;

	double dropChance = 1.0;
	double mapChance = 1.0;
	
	String mapId = "";
	int mapMeta;
	
	@Override
	public boolean isArrow(ItemStack stack) {
		// a negative meta matches any metadata
		return stack.func_77973_b().getRegistryName().toString().equals(itemId) && (meta < 0 || stack.func_77952_i() == meta);
	}

	@Override
	public double getDropChance(ItemStack stack) {
		return dropChance;
	}

	@Override
	public ItemStack getMapResult(ItemStack stack) {
		// An absent or empty mapId means no mapping, which is signalled by null rather than by the
		// input stack.
		if (mapId == null || mapId.isEmpty()) {
			return null;
		}
		return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(mapId)), 1, mapMeta);
	}

	@Override
	public double getMapChance(ItemStack stack) {
		return mapChance;
	}

	@Override
	public void init() {}	
}
