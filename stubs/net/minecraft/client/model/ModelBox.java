// Stand-in for Minecraft 1.12.2's model box: its two corners, in model pixels.
package net.minecraft.client.model;

public class ModelBox {
	public final float field_78252_a;
	public final float field_78250_b;
	public final float field_78251_c;
	public final float field_78248_d;
	public final float field_78249_e;
	public final float field_78246_f;

	public ModelBox(float x1, float y1, float z1, float x2, float y2, float z2) {
		this.field_78252_a = x1;
		this.field_78250_b = y1;
		this.field_78251_c = z1;
		this.field_78248_d = x2;
		this.field_78249_e = y2;
		this.field_78246_f = z2;
	}
}
