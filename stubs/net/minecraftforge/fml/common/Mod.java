// Stand-in for Forge 1.12.2's mod marks.
package net.minecraftforge.fml.common;

public @interface Mod {
	String modid();

	@interface EventHandler {
	}
}
