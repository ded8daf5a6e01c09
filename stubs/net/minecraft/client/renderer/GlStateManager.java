// Stand-in for Minecraft 1.12.2's GL state: a stack of translations only.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.Deque;

public class GlStateManager {
	private static final Deque<float[]> STACK = new ArrayDeque<>();
	private static float[] translation = new float[3];

	public static void func_179094_E() {
		STACK.push(translation.clone());
	}

	public static void func_179121_F() {
		translation = STACK.pop();
	}

	public static void func_179109_b(float x, float y, float z) {
		translation[0] += x;
		translation[1] += y;
		translation[2] += z;
	}

	/** The stand-in's own: the current translation, for the renderer's line. */
	public static float[] translation() {
		return translation.clone();
	}
}
