/*
 * Tracks arrows that hit living entities on the server and drops them when the entity dies. Each
 * arrow is stored as a serialized stack, with an optional expiry tick, in a list under the
 * entity's persistent data. The hurt handler fills that list through storeArrow, which also prunes
 * expired entries and syncs the list to tracking clients. The start-tracking handler sends the
 * list to a newly tracking player, the drops handler turns the unexpired entries into item drops,
 * and on the client the join-world handler adds the rendering layer to living-entity renderers.
 */
package com.bralerel.arrowed;

import com.bralerel.arrowed.client.LayerEmbeddedArrows;
import com.bralerel.arrowed.config.ArrowedConfig;
import com.bralerel.arrowed.net.NetworkHandler;
import com.bralerel.arrowed.net.SyncEmbeddedArrowsMessage;
import com.bralerel.arrowed.utils.MirrorUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.layers.LayerArrow;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.Constants.NBT;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid = Arrowed.MOD_ID)
public class Arrowed {

	/**
	 * The data keys are prefixed with the mod id so they stay apart from other keys in the shared
	 * entity data compound.
	 */
	public static final String MOD_ID = "arrowed";
	public static final String ARROWSTACKS_KEY = MOD_ID + "_ArrowStacks";
	public static final String EXPIRE_TIME_KEY = MOD_ID + "_ExpireTime";

	@Mod.EventHandler
	public void onPreInit(FMLPreInitializationEvent event) {
		// Registering the instance subscribes the non-static handlers, and registering the class
		// subscribes the static onStartTracking; each registration covers only one of the two
		// kinds.
		MinecraftForge.EVENT_BUS.register(this);
		MinecraftForge.EVENT_BUS.register(Arrowed.class);

		ArrowedConfig.initalizeConfigs();
		NetworkHandler.init();
	}

	/**
	 * Returns fresh stacks for the unexpired entries; the stored list is only read.
	 */
	public static List<ItemStack> getAllArrowsInEntity(EntityLivingBase entity) {
		List<ItemStack> ret = new ArrayList<>();

		long curTime = entity.field_70170_p.func_82737_E();

		NBTTagCompound data = entity.getEntityData();
		if (data.func_150297_b(ARROWSTACKS_KEY, NBT.TAG_LIST)) {
			for (NBTBase tag : data.func_150295_c(ARROWSTACKS_KEY, NBT.TAG_COMPOUND)) {
				if (tag instanceof NBTTagCompound) {
					NBTTagCompound comp = (NBTTagCompound) tag;
					// An entry is kept when it has no expiry, when its expiry is negative, or when
					// its expiry is after the current world time; with expiry 100 at time 150 it
					// is excluded.
					if (!(comp.func_74763_f(EXPIRE_TIME_KEY) >= 0 && comp.func_74764_b(EXPIRE_TIME_KEY)) || comp.func_74763_f(EXPIRE_TIME_KEY) > curTime) {
						ret.add(new ItemStack(comp));
					}
				}
			}
		}

		return ret;
	}

	/**
	 * A null expireTime stores the arrow with no expiry, so it is never pruned here or filtered
	 * out on read.
	 */
	public static void storeArrow(EntityLivingBase entity, ItemStack stack, @Nullable Long expireTime) {

		NBTTagCompound data = stack.serializeNBT();

		if (expireTime != null) {
			data.func_74772_a(EXPIRE_TIME_KEY, expireTime);
		}

		// When the key is absent this yields a new empty list, which is why it is written back
		// below.
		NBTTagList list = entity.getEntityData().func_150295_c(ARROWSTACKS_KEY, NBT.TAG_COMPOUND);

		list.func_74742_a(data);

		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTBase nbt = list.func_179238_g(i);
			if (nbt instanceof NBTTagCompound) {
				NBTTagCompound comp = (NBTTagCompound) nbt;
				if (comp.func_150297_b(EXPIRE_TIME_KEY, NBT.TAG_LONG)) {
					if (comp.func_74763_f(EXPIRE_TIME_KEY) <= entity.field_70170_p.func_82737_E()) {
						// Decrementing i after the removal makes the loop revisit the same index,
						// which now holds the entry that followed.
						list.func_74744_a(i--);
					}
				}
			}
		}

		entity.getEntityData().func_74782_a(ARROWSTACKS_KEY, list);

		if (!entity.field_70170_p.field_72995_K) {
			// Only the server broadcasts, so tracking clients receive the whole pruned list and
			// can render it.
			NetworkHandler.HANDLER.sendToAllTracking(new SyncEmbeddedArrowsMessage(entity.func_145782_y(), list), entity);
		}
	}

	public static final MirrorUtils.IMethod<ItemStack> getArrowStack$EntityArrow = MirrorUtils.reflectObfusMethod(EntityArrow.class, "func_184550_j", ItemStack.class);

	public static final MirrorUtils.IField<List<LayerRenderer<?>>> renderLivingBase$layerRenderers = MirrorUtils.reflectObfusField(RenderLivingBase.class, "field_177097_h");

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public void onJoinWorld(EntityJoinWorldEvent event) {
		Entity entity = event.getEntity();

		if (entity.field_70170_p.field_72995_K) {
			RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
			Render<?> render = renderManager.func_78713_a(entity);

			if (!(render instanceof RenderLivingBase)) {
				return;
			}

			RenderLivingBase<?> entityRender = (RenderLivingBase<?>) render;
			List<LayerRenderer<?>> layerRenderers = renderLivingBase$layerRenderers.get(entityRender);

			for (LayerRenderer<?> layerRenderer : layerRenderers) {
				// The layer is added once per renderer, and a renderer that already has the
				// vanilla arrow layer is skipped so its arrows are not drawn twice.
				if (layerRenderer instanceof LayerEmbeddedArrows || layerRenderer instanceof LayerArrow) {
					return;
				}
			}

			entityRender.func_177094_a(new LayerEmbeddedArrows());
		}
	}

	@SubscribeEvent
	public void onEntityDamaged(LivingHurtEvent event) {

		if (event.getEntity().field_70170_p.field_72995_K) {
			return;
		}

		if (event.getSource().func_76364_f() instanceof EntityArrow) {
			EntityArrow arrow = (EntityArrow) event.getSource().func_76364_f();

			ItemStack stack = getArrowStack$EntityArrow.invoke(arrow);

			// The transformation is applied with the configured probability, and a null
			// transformation keeps the original stack.
			if (ArrowedConfig.getTransformationChance(stack) > Math.random()) {
				ItemStack transformedStack = ArrowedConfig.getTransformation(stack);
				stack = transformedStack == null ? stack : transformedStack;
			}

			boolean canPickUp = arrow.field_70251_a == EntityArrow.PickupStatus.ALLOWED;

			// These optional projectile classes are checked by name and their pickup status is
			// read reflectively. If the first class is missing, the exception skips the second
			// check, and canPickUp keeps the vanilla result.
			try {
				Class<?> clazz = Class.forName("bullseye.entities.projectile.EntityBEArrow");

				if (clazz.isInstance(arrow)) {
					MirrorUtils.IField<Object> pickupStatus = MirrorUtils.reflectObfusField(clazz, "field_70251_a");
					canPickUp = canPickUp || pickupStatus.get(arrow).toString().equals("ALLOWED");
				}

				clazz = Class.forName("bullseye.entities.projectile.EntityDyeArrow");

				if (clazz.isInstance(arrow)) {
					MirrorUtils.IField<Object> pickupStatus = MirrorUtils.reflectObfusField(clazz, "field_70251_a");
					canPickUp = canPickUp || pickupStatus.get(arrow).toString().equals("ALLOWED");

				}
			} catch (ClassNotFoundException | MirrorUtils.MirrorException e) {
			}

			if (canPickUp) {
				if (!stack.func_190926_b() && ArrowedConfig.getDropChance(stack) > Math.random()) {
					// A negative lifetime means no expiry; otherwise, a hit at world time 1000
					// with lifetime 600 stores an expiry of 1600.
					storeArrow(event.getEntityLiving(), stack, ArrowedConfig.arrowInMobLifetime < 0 ? null : event.getEntityLiving().field_70170_p.func_82737_E() + ArrowedConfig.arrowInMobLifetime);
				}
			}
		}
	}

	@SubscribeEvent
	public void onLivingDrops(LivingDropsEvent event) {

		if (event.getEntity().field_70170_p.field_72995_K) {
			return;
		}

		List<ItemStack> arrows = getAllArrowsInEntity(event.getEntityLiving());

		for (ItemStack stack : arrows) {
			// Each stored arrow drops at the dying entity's position, including arrows whose
			// expiry was already pruned from display but not from the list.
			event.getDrops().add(new EntityItem(event.getEntityLiving().field_70170_p, event.getEntityLiving().field_70165_t, event.getEntityLiving().field_70163_u, event.getEntityLiving().field_70161_v, stack));
		}

	}

	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {

		// Only targets that already carry an arrow list are synced, so untouched entities send
		// nothing.
		if (!event.getEntity().field_70170_p.field_72995_K && event.getTarget().getEntityData().func_74764_b(ARROWSTACKS_KEY)) {

			if (event.getEntityPlayer() instanceof EntityPlayerMP) {
				NetworkHandler.HANDLER.sendTo(
						new SyncEmbeddedArrowsMessage(event.getTarget().func_145782_y(), event.getTarget().getEntityData().func_150295_c(ARROWSTACKS_KEY, NBT.TAG_COMPOUND)),
						(EntityPlayerMP) event.getEntityPlayer());
			}

		}
	}
}
