// Stand-in for Minecraft 1.12.2's client: its world is set by the host.
package net.minecraft.client;

import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.world.World;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public World field_71441_e;
	private final RenderManager renderManager = new RenderManager();

	public static Minecraft func_71410_x() {
		return INSTANCE;
	}

	public RenderManager func_175598_ae() {
		return renderManager;
	}

	/** Runs the task now: the stand-in has one thread. */
	public void func_152344_a(Runnable task) {
		task.run();
	}
}
