// Stand-in for Minecraft 1.12.2's bounding box: only its height.
package net.minecraft.util.math;

public class AxisAlignedBB {
	public final double field_72338_b;
	public final double field_72337_e;

	public AxisAlignedBB(double minY, double maxY) {
		this.field_72338_b = minY;
		this.field_72337_e = maxY;
	}
}
