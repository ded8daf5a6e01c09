// Stand-in for Minecraft 1.12.2's item.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;

public class Item {
	private final ResourceLocation registryName;

	public Item(String registryName) {
		// Minecraft's Item has no such constructor; Forge sets names with setRegistryName.
		this.registryName = new ResourceLocation(registryName);
	}

	public ResourceLocation getRegistryName() {
		return registryName;
	}
}
