// Stand-in for Minecraft 1.12.2's living entity renderer: a model and layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;

public class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
	protected ModelBase field_77045_g;
	protected List<LayerRenderer<T>> field_177097_h = new ArrayList<>();

	public RenderLivingBase(ModelBase model) {
		this.field_77045_g = model;
	}

	@SuppressWarnings("unchecked")
	public <V extends EntityLivingBase, U extends LayerRenderer<V>> boolean func_177094_a(U layer) {
		return field_177097_h.add((LayerRenderer<T>) layer);
	}

	public ModelBase func_177087_b() {
		return field_77045_g;
	}

	/** Renders the entity's layers. */
	public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
		// Only the layers run, with zero limb and head values; Minecraft's renderer also draws the
		// model.
		for (LayerRenderer<T> layer : field_177097_h) {
			layer.func_177141_a(entity, 0, 0, partialTicks, 0, 0, 0, 0.0625F);
		}
	}
}
