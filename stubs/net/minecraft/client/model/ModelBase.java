// Stand-in for Minecraft 1.12.2's model.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ModelBase {
	public List<ModelRenderer> field_78092_r = new ArrayList<>();

	public ModelRenderer func_85181_a(Random random) {
		return field_78092_r.get(random.nextInt(field_78092_r.size()));
	}
}
