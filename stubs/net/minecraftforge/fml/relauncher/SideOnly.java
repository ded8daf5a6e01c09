// Stand-in for Forge 1.12.2's side mark: nothing is stripped.
package net.minecraftforge.fml.relauncher;

public @interface SideOnly {
	Side value();
}
