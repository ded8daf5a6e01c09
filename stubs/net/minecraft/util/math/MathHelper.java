// Stand-in for Minecraft 1.12.2's math helper.
package net.minecraft.util.math;

public class MathHelper {
	public static float func_76129_c(float value) {
		return (float) Math.sqrt(value);
	}
}
