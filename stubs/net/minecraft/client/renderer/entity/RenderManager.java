// Stand-in for Minecraft 1.12.2's render manager: the host fills the map of
// renderers, and drawing an entity prints one line.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;

public class RenderManager {
	public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();

	/** The renderer of the entity's class, or of its nearest superclass that has one. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> Render<T> func_78713_a(Entity entity) {
		for (Class<?> clazz = entity.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			if (field_78729_o.containsKey(clazz)) {
				return (Render<T>) field_78729_o.get(clazz);
			}
		}
		return null;
	}

	public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks, boolean debug) {
		float[] t = GlStateManager.translation();
		System.out.println("draw " + entity + " at " + (t[0] + x) + "," + (t[1] + y) + "," + (t[2] + z) + " yaw " + entity.field_70177_z + " pitch " + entity.field_70125_A);
	}
}
