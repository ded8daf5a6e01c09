/*
 * Draws the arrows stored in a living entity's data as arrow entities stuck into the entity's
 * model on the client. For each unexpired entry, it picks a random box of the model, places the
 * arrow at a random point inside that box, and aims it with a direction derived from the same
 * random values. The random generator is seeded from the entity's UUID, so each arrow lands in the
 * same spot every frame. At most maxArrowRender arrows are drawn.
 */
package com.bralerel.arrowed.client;

import static com.bralerel.arrowed.Arrowed.ARROWSTACKS_KEY;
import static com.bralerel.arrowed.Arrowed.EXPIRE_TIME_KEY;

import com.bralerel.arrowed.config.ArrowedConfig;

import java.util.Random;

import javax.annotation.Nonnull;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.common.util.Constants.NBT;

public class LayerEmbeddedArrows implements LayerRenderer<EntityLivingBase> {

	@Override
	public void func_177141_a(@Nonnull EntityLivingBase entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {

		NBTTagCompound data = entity.getEntityData();
		if (!data.func_150297_b(ARROWSTACKS_KEY, NBT.TAG_LIST)) {
			return;
		}

		NBTTagList list = data.func_150295_c(ARROWSTACKS_KEY, NBT.TAG_COMPOUND);

		if (list.func_82582_d()) {
			return;
		}

		RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
		RenderLivingBase<?> entityRender = (RenderLivingBase<?>) renderManager.func_78713_a(entity);

		long curTime = entity.field_70170_p.func_82737_E();

		if (entityRender == null) {
			return;
		}

		// The seed and the number of random draws per arrow are both fixed, so arrow n gets the
		// same box, point and angle on every frame.
		Random random = new Random(entity.func_110124_au().getMostSignificantBits());

		int drawn = 0;
		for (NBTBase nbt : list) {
			// drawn counts only arrows actually drawn, so maxArrowRender caps visible arrows, not
			// list entries.
			if (drawn >= ArrowedConfig.maxArrowRender) {
				break;
			}
			if (!(nbt instanceof NBTTagCompound)) {
				continue;
			}

			// The entry is copied before it is read, so building the stack leaves the stored tag
			// as it is.
			NBTTagCompound comp = ((NBTTagCompound) nbt).func_74737_b();
			// The entry is skipped when its expiry lies between 0 and the current time inclusive;
			// an expiry of 500 at time 600 is skipped, and -1 is always drawn.
			if (comp.func_74764_b(EXPIRE_TIME_KEY) && !(comp.func_74763_f(EXPIRE_TIME_KEY) > curTime || comp.func_74763_f(EXPIRE_TIME_KEY) < 0)) {
				continue;
			}

			ItemStack stack = new ItemStack(comp);
			// Empty or non-arrow stacks fall back to a plain arrow, so the cast below always
			// holds.
			if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemArrow)) {
				stack = new ItemStack(Items.field_151032_g);
			}

			ItemArrow item = (ItemArrow) stack.func_77973_b();

			EntityArrow arrowEntity = item.func_185052_a(entity.field_70170_p, stack, entity);

			ModelRenderer modelrenderer = entityRender.func_177087_b().func_85181_a(random);
			ModelBox modelbox = modelrenderer.field_78804_l.get(random.nextInt(modelrenderer.field_78804_l.size()));

			RenderHelper.func_74518_a();
			GlStateManager.func_179094_E();
			float rX = random.nextFloat();
			float rY = random.nextFloat();
			float rZ = random.nextFloat();
			{
				// Each coordinate interpolates between the box's two corners and divides by 16 to
				// turn model units into blocks; for a box from -4 to 4 with rX 0.25, this gives
				// (-4 + 8 * 0.25) / 16 = -0.125.
				float x = (modelbox.field_78252_a + (modelbox.field_78248_d - modelbox.field_78252_a) * rX) / 16;
				float y = (modelbox.field_78250_b + (modelbox.field_78249_e - modelbox.field_78250_b) * rY) / 16;
				float z = (modelbox.field_78251_c + (modelbox.field_78246_f - modelbox.field_78251_c) * rZ) / 16;
				GlStateManager.func_179109_b(x, y, z);

				// Shift arrows on short entities up by one block
				if (entity.func_174813_aQ().field_72337_e - entity.func_174813_aQ().field_72338_b < 1.5) {
					GlStateManager.func_179109_b(0, 1, 0);
				}
			}

			{
				// The values are mapped from [0, 1) to (-1, 1] and negated; rX 0.75 becomes -0.5.
				rX = (rX * 2 - 1) * -1;
				rY = (rY * 2 - 1) * -1;
				rZ = (rZ * 2 - 1) * -1;

				float distance = MathHelper.func_76129_c(rX * rX + rZ * rZ);

				// Yaw comes from the horizontal components, and pitch from the vertical component
				// against the horizontal length.
				arrowEntity.field_70177_z = (float) (Math.atan2(rX, rZ) * 180.0D / Math.PI);
				arrowEntity.field_70125_A = (float) (Math.atan2(rY, distance) * 180.0D / Math.PI);
				// Setting the previous rotation equal to the current one keeps partial-tick
				// interpolation from changing the angle.
				arrowEntity.field_70126_B = arrowEntity.field_70177_z;
				arrowEntity.field_70127_C = arrowEntity.field_70125_A;
			}

			// The arrow is rendered at the origin of the translated matrix, so the translation
			// alone places it on the body.
			renderManager.func_188391_a(arrowEntity, 0, 0, 0, 0F, partialTicks, true);

			// The matrix and lighting are restored after every arrow, so the translations never
			// accumulate between arrows.
			GlStateManager.func_179121_F();
			RenderHelper.func_74519_b();

			drawn++;
		}
	}

	@Override
	public boolean func_177142_b() {
		// This layer reports false for combining textures.
		return false;
	}
}
