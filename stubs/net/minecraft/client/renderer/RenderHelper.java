// Stand-in for Minecraft 1.12.2's lighting helper: it does nothing.
package net.minecraft.client.renderer;

public class RenderHelper {
	public static void func_74518_a() {
	}

	public static void func_74519_b() {
	}
}
