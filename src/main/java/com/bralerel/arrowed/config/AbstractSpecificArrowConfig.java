/*
 * Contract for one arrow rule: a stack matcher plus drop chance, mapping chance and mapped stack,
 * prepared once by init.
 */
package com.bralerel.arrowed.config;

import net.minecraft.item.ItemStack;

public abstract class AbstractSpecificArrowConfig {
	public abstract boolean isArrow(ItemStack stack);
	public abstract double getDropChance(ItemStack stack);
	public abstract double getMapChance(ItemStack stack);
	public abstract ItemStack getMapResult(ItemStack stack);
	public abstract void init();
}
