package com.bralerel.arrowed;

import static example.Start.spawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bullseye.entities.projectile.EntityBEArrow;
import bullseye.entities.projectile.EntityDyeArrow;
import com.bralerel.arrowed.client.LayerEmbeddedArrows;
import com.bralerel.arrowed.config.ArrowedConfig;
import com.bralerel.arrowed.net.SyncEmbeddedArrowsMessage;
import com.bralerel.arrowed.utils.MiscUtils;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerArrow;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Runs in target/: pre-init once, as Forge does, then the game's events on the bus. */
public class ArrowedTest {
	static final String ARROW = "{id:\"minecraft:arrow\",Count:1b}";
	static final World server = new World(false);
	static final World client = new World(true);
	static final EntityPlayerMP player = new EntityPlayerMP(server);
	static final ModelBase model = new ModelBase();
	static final RenderLivingBase<EntityLivingBase> renderer = new RenderLivingBase<>(model);

	/**
	 * The configs are written before onPreInit so the mod reads them. Harming maps strong_harming
	 * tipped arrows to plain ones, healing matches healing arrows without a mapping, and spectral
	 * maps to tipped arrows. The five malformed or foreign files must not make pre-init throw.
	 */
	@BeforeClass
	public static void preInit() throws IOException {
		File arrows = new File("config/arrowed/arrows");
		arrows.mkdirs();
		String nbt = "{classType:'com.bralerel.arrowed.config.NBTSpecificArrowConfig',testTagString:'{id:\"minecraft:tipped_arrow\",tag:{Potion:\"minecraft:";
		write(arrows, "harming.json", nbt + "strong_harming\"}}',mapResultString:'{id:\"minecraft:arrow\"}'}");
		write(arrows, "healing.json", nbt + "healing\"}}'}");
		write(arrows, "spectral.json", "{classType:'com.bralerel.arrowed.config.ItemIDSpecificArrowConfig',itemId:'minecraft:spectral_arrow',meta:-1,mapId:'minecraft:tipped_arrow'}");
		write(arrows, "broken.json", "{classType:");
		write(arrows, "unparsed.json", nbt + "'}");
		write(arrows, "empty.json", "");
		write(arrows, "untyped.json", "{}");
		write(arrows, "other.json", "{classType:'java.lang.String'}");
		new Arrowed().onPreInit(new FMLPreInitializationEvent());

		Minecraft.func_71410_x().field_71441_e = client;
		// one box that is a point, so each arrow is drawn at the origin
		new ModelRenderer(model).field_78804_l.add(new ModelBox(0, 0, 0, 0, 0, 0));
		// The stub render manager falls back to the nearest superclass, so every entity made by
		// spawn uses renderer.
		Minecraft.func_71410_x().func_175598_ae().field_78729_o.put(EntityLivingBase.class, renderer);
	}

	/**
	 * Every test starts at lifetime 600, at most 8 drawn arrows, drop chance 1 and clock 1000.
	 */
	@Before
	public void reset() {
		ArrowedConfig.arrowInMobLifetime = 600;
		ArrowedConfig.maxArrowRender = 8;
		ArrowedConfig.defaultDropChance = 1;
		server.func_82738_a(1000);
		client.func_82738_a(1000);
	}

	@Test
	public void preInitWritesSamplesAndSyncsHits() {
		assertTrue(new File("config/arrowed/arrows/arrows_sample/sample_nbt.json").isFile());
		assertTrue(new File("config/arrowed/arrows/arrows_sample/sample_item_id.json").isFile());
		EntityLivingBase target = spawn(server, 1.8F, -1);
		EntityLivingBase copy = spawn(client, 1.8F, target.func_145782_y());
		hit(target, shoot(ARROW));
		// The hit alone is expected to sync, since nothing is sent to the copy by hand.
		assertEquals(1, stored(target).func_74745_c());
		assertEquals(stored(target), stored(copy));
	}

	@Test
	public void firstMatchingConfigSetsDropAndTransformation() {
		EntityLivingBase target = spawn(server, 1.8F, -1);
		// the drop chance is that of the stack as stored, after any transformation
		ArrowedConfig.arrowInMobLifetime = -1;
		ArrowedConfig.defaultDropChance = 0;
		hit(target, shoot(ARROW));
		hit(target, shoot("{id:\"minecraft:tipped_arrow\",Count:1b,tag:{Potion:\"minecraft:healing\"}}"));
		ArrowedConfig.defaultDropChance = 1;
		hit(target, shoot("{id:\"minecraft:tipped_arrow\",Count:1b,tag:{Potion:\"minecraft:strong_harming\"}}"));
		hit(target, shoot("{id:\"minecraft:spectral_arrow\",Count:1b}"));
		// Expected in hit order: healing unchanged, strong_harming as a plain arrow, and spectral
		// as an untagged tipped arrow. Damage:0s comes from the stub ItemStack's serializeNBT.
		assertEquals("[{id:\"minecraft:tipped_arrow\",Count:1b,Damage:0s,tag:{Potion:\"minecraft:healing\"}},"
				+ "{id:\"minecraft:arrow\",Count:1b,Damage:0s},{id:\"minecraft:tipped_arrow\",Count:1b,Damage:0s}]", stored(target).toString());
	}

	@Test
	public void hitStoresOnlyPickableArrowsWithExpireTime() {
		EntityLivingBase target = spawn(server, 1.8F, -1);
		EntityArrow vanilla = shoot(ARROW);
		// DISALLOWED should leave the entity with no stored list at all.
		vanilla.field_70251_a = EntityArrow.PickupStatus.DISALLOWED;
		hit(target, vanilla);
		assertFalse(target.getEntityData().func_74764_b(Arrowed.ARROWSTACKS_KEY));

		ItemStack stack = new ItemStack(Items.field_151032_g);
		// These classes declare their own field_70251_a, which hides the inherited one, so only
		// the Bullseye status is ALLOWED. Both arrows being stored shows the mod reads that
		// status.
		EntityBEArrow bullseye = new EntityBEArrow(server, stack);
		bullseye.field_70251_a = EntityBEArrow.PickupStatus.ALLOWED;
		EntityDyeArrow dye = new EntityDyeArrow(server, stack);
		dye.field_70251_a = EntityBEArrow.PickupStatus.ALLOWED;
		hit(target, bullseye);
		hit(target, dye);
		ArrowedConfig.arrowInMobLifetime = -1;
		hit(target, shoot(ARROW));

		NBTTagList list = stored(target);
		assertEquals(3, list.func_74745_c());
		// 600 ticks of lifetime on top of the clock of 1000 gives 1600.
		assertEquals(1600, ((NBTTagCompound) list.func_179238_g(0)).func_74763_f(Arrowed.EXPIRE_TIME_KEY));
		assertEquals(1600, ((NBTTagCompound) list.func_179238_g(1)).func_74763_f(Arrowed.EXPIRE_TIME_KEY));
		assertFalse(((NBTTagCompound) list.func_179238_g(2)).func_74764_b(Arrowed.EXPIRE_TIME_KEY));
	}

	@Test
	public void deathDropsUnexpiredArrows() {
		EntityLivingBase target = spawn(server, 1.8F, -1);
		Arrowed.storeArrow(target, new ItemStack(Items.field_151032_g), 1100L);
		Arrowed.storeArrow(target, stack("{id:\"minecraft:spectral_arrow\",Count:1b}"), null);
		// An expire time equal to the clock counts as expired, so only the spectral arrow, stored
		// with none, drops.
		server.func_82738_a(1100);
		LivingDropsEvent death = new LivingDropsEvent(target);
		MinecraftForge.EVENT_BUS.post(death);
		assertEquals(1, death.getDrops().size());
		// Forge spawns the drops after the event
		assertEquals(null, server.func_73045_a(death.getDrops().get(0).func_145782_y()));
		assertEquals("minecraft:spectral_arrow", death.getDrops().get(0).func_92059_d().func_77973_b().getRegistryName().toString());
	}

	@Test
	public void lateTrackerReceivesTheWholeList() {
		EntityLivingBase target = spawn(server, 1.8F, -1);
		hit(target, shoot(ARROW));
		// This copy is spawned after the hit, so only the tracking event below can fill its list.
		EntityLivingBase copy = spawn(client, 1.8F, target.func_145782_y());
		assertFalse(copy.getEntityData().func_74764_b(Arrowed.ARROWSTACKS_KEY));
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, target));
		assertEquals(stored(target), stored(copy));
	}

	@Test
	public void syncMessageCrossesAsBytesAndSkipsUnknownEntities() throws NBTException {
		NBTTagList list = new NBTTagList();
		// The accented name checks that text keeps its characters through the bytes.
		list.func_74742_a(JsonToNBT.func_180713_a("{id:\"minecraft:arrow\",Count:1b,tag:{display:{Name:\"flèche é\"}}}"));
		EntityLivingBase copy = spawn(client, 1.8F, 424242);
		// Each pass uses a fresh buffer. 424243 has no client entity and must be skipped without
		// error, and 424242 is the copy.
		for (int id : new int[] {424243, 424242}) {
			ByteBuf buf = Unpooled.buffer();
			new SyncEmbeddedArrowsMessage(id, list).toBytes(buf);
			SyncEmbeddedArrowsMessage received = new SyncEmbeddedArrowsMessage();
			received.fromBytes(buf);
			received.onMessage(received, null);
		}
		assertEquals(list, stored(copy));
	}

	@Test
	public void layerIsAddedOnceAndNotBesideLayerArrow() {
		RenderLivingBase<EntityPlayer> playerRenderer = new RenderLivingBase<>(model);
		playerRenderer.func_177094_a(new LayerArrow());
		Minecraft.func_71410_x().func_175598_ae().field_78729_o.put(EntityPlayer.class, playerRenderer);
		// Client spawns are expected to add the layer. None should go beside the player renderer's
		// LayerArrow, and renderer should get it only once despite two spawns.
		client.func_72838_d(new EntityPlayer(client));
		spawn(client, 1.8F, -1);
		spawn(client, 1.8F, -1);
		assertEquals(1, Arrowed.renderLivingBase$layerRenderers.get(playerRenderer).size());
		assertEquals(1, Arrowed.renderLivingBase$layerRenderers.get(renderer).size());
		assertTrue(Arrowed.renderLivingBase$layerRenderers.get(renderer).get(0) instanceof LayerEmbeddedArrows);
	}

	@Test
	public void renderDrawsUpToMaxUnexpiredArrows() {
		ArrowedConfig.maxArrowRender = 2;
		EntityLivingBase small = spawn(client, 0.9F, -1);
		Arrowed.storeArrow(small, stack("{id:\"minecraft:spectral_arrow\",Count:1b}"), 1010L);
		Arrowed.storeArrow(small, stack("{id:\"minecraft:stick\",Count:1b}"), null);
		Arrowed.storeArrow(small, stack("{id:\"minecraft:tipped_arrow\",Count:1b}"), null);
		Arrowed.storeArrow(small, stack(ARROW), null);
		client.func_82738_a(1010);
		EntityLivingBase tall = spawn(client, 1.8F, -1);
		Arrowed.storeArrow(tall, stack(ARROW), null);

		// Each line is printed by the stub RenderManager: the arrow's toString, then the GL
		// translation plus the given position.
		String[] drawn = render(small);
		assertEquals(2, drawn.length);
		// The spectral arrow has expired at 1010 and the cap is 2, so the last stored stack comes
		// first. The 0.9-high entity's arrows sit at y 1.0, and the 1.8-high one's sit at 0.0.
		assertTrue(drawn[0].startsWith("draw arrow minecraft:arrow at 0.0,1.0,0.0 "));
		assertTrue(drawn[1].startsWith("draw arrow minecraft:tipped_arrow at 0.0,1.0,0.0 "));
		assertTrue(render(tall)[0].startsWith("draw arrow minecraft:arrow at 0.0,0.0,0.0 "));
	}

	@Test
	public void storedArrowsExpireAtTheirTimeAndArePrunedOnStore() {
		EntityLivingBase target = spawn(server, 1.8F, -1);
		Arrowed.storeArrow(target, stack(ARROW), 1100L);
		Arrowed.storeArrow(target, stack(ARROW), 1100L);
		Arrowed.storeArrow(target, stack(ARROW), 1200L);
		Arrowed.storeArrow(target, stack(ARROW), null);
		// Expiry is at the stored time. Both 1100 arrows are gone at 1100, the 1200 one lasts
		// through 1199, and the one with no time never expires.
		server.func_82738_a(1100);
		assertEquals(2, Arrowed.getAllArrowsInEntity(target).size());
		server.func_82738_a(1199);
		assertEquals(2, Arrowed.getAllArrowsInEntity(target).size());
		server.func_82738_a(1200);
		assertEquals(1, Arrowed.getAllArrowsInEntity(target).size());
		// Storing prunes expired entries, leaving the unexpiring arrow and the new one.
		Arrowed.storeArrow(target, stack(ARROW), null);
		assertEquals(2, stored(target).func_74745_c());
	}

	@Test
	public void tagMatchingTakesSubsetsAndListsInAnyOrder() throws NBTException {
		NBTTagCompound tag = JsonToNBT.func_180713_a("{id:\"a\",Count:1b,tag:{Potion:\"p\",x:1},l:[\"u\",\"v\"]}");
		// Nested compounds may be subsets, and list entries match in any order.
		assertTrue(MiscUtils.doesTagContain(tag, JsonToNBT.func_180713_a("{tag:{Potion:\"p\"},l:[\"v\",\"u\"]}")));
		assertTrue(MiscUtils.doesTagContain(tag, JsonToNBT.func_180713_a("{l:[\"u\"]}")));
		assertFalse(MiscUtils.doesTagContain(tag, JsonToNBT.func_180713_a("{l:[\"w\"]}")));
		// Count:1 reads as an int but the stack holds the byte 1b, so equal numbers of different
		// types do not match.
		assertFalse(MiscUtils.doesTagContain(tag, JsonToNBT.func_180713_a("{Count:1}")));
		assertFalse(MiscUtils.doesTagContain(tag, JsonToNBT.func_180713_a("{tag:{Potion:\"q\"}}")));
	}

	static ItemStack stack(String nbt) {
		try {
			return new ItemStack(JsonToNBT.func_180713_a(nbt));
		} catch (NBTException e) {
			throw new AssertionError(e);
		}
	}

	static EntityArrow shoot(String nbt) {
		ItemStack stack = stack(nbt);
		// The item must be an ItemArrow, or the cast throws. The stub arrow carries a one-item
		// copy of the stack.
		EntityArrow arrow = ((ItemArrow) stack.func_77973_b()).func_185052_a(server, stack, player);
		arrow.field_70251_a = EntityArrow.PickupStatus.ALLOWED;
		return arrow;
	}

	static void hit(EntityLivingBase target, EntityArrow arrow) {
		MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(target, new DamageSource(arrow)));
	}

	static NBTTagList stored(EntityLivingBase entity) {
		// 10 is the NBT type id of a compound.
		return entity.getEntityData().func_150295_c(Arrowed.ARROWSTACKS_KEY, 10);
	}

	/**
	 * The stub RenderManager prints one line per drawn arrow, so System.out is swapped for a
	 * buffer and restored in finally. With nothing drawn, split returns one empty string, not an
	 * empty array.
	 */
	static String[] render(EntityLivingBase entity) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out));
		try {
			renderer.func_76986_a(entity, 0, 0, 0, 0, 1);
		} finally {
			System.setOut(old);
		}
		return out.toString().split(System.lineSeparator());
	}

	static void write(File dir, String name, String text) throws IOException {
		try (FileWriter writer = new FileWriter(new File(dir, name))) {
			writer.write(text);
		}
	}
}
