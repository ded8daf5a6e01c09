// The start example, not part of the mod: it plays Forge and the game's stand-in. Arguments, in order:
// an arrow stack in NBT text is shot into both entities; a number advances the time by that many ticks.
package example;

import com.bralerel.arrowed.Arrowed;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Start {
	public static void main(String[] args) throws Exception {
		new Arrowed().onPreInit(new FMLPreInitializationEvent());

		World server = new World(false);
		World client = new World(true);
		Minecraft.func_71410_x().field_71441_e = client;
		ModelBase model = new ModelBase();
		new ModelRenderer(model).field_78804_l.add(new ModelBox(-4, 0, -2, 4, 12, 2));
		RenderLivingBase<EntityLivingBase> renderer = new RenderLivingBase<>(model);
		Minecraft.func_71410_x().func_175598_ae().field_78729_o.put(EntityLivingBase.class, renderer);

		EntityPlayerMP player = new EntityPlayerMP(server);
		server.func_72838_d(player);
		EntityLivingBase[] servers = {spawn(server, 1.8F, -1), spawn(server, 0.9F, -1)};
		EntityLivingBase[] clients = {spawn(client, 1.8F, servers[0].func_145782_y()), null};

		for (String arg : args) {
			if (arg.matches("[0-9]+")) {
				server.func_82738_a(server.func_82737_E() + Long.parseLong(arg));
				client.func_82738_a(server.func_82737_E());
				continue;
			}
			ItemStack stack = new ItemStack(JsonToNBT.func_180713_a(arg));
			for (EntityLivingBase target : servers) {
				EntityArrow arrow = ((ItemArrow) stack.func_77973_b()).func_185052_a(server, stack, player);
				arrow.field_70251_a = EntityArrow.PickupStatus.ALLOWED;
				MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(target, new DamageSource(arrow)));
			}
		}

		clients[1] = spawn(client, 0.9F, servers[1].func_145782_y());
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, servers[1]));

		for (int i = 0; i < servers.length; i++) {
			System.out.println("entity " + servers[i].func_145782_y() + ", " + (float) servers[i].func_174813_aQ().field_72337_e + " high");
			for (ItemStack stack : Arrowed.getAllArrowsInEntity(servers[i])) {
				System.out.println("stored " + stack.serializeNBT());
			}
			renderer.func_76986_a(clients[i], 0, 0, 0, 0, 1);
			LivingDropsEvent death = new LivingDropsEvent(servers[i]);
			MinecraftForge.EVENT_BUS.post(death);
			for (EntityItem drop : death.getDrops()) {
				System.out.println("dropped " + drop.func_92059_d().serializeNBT());
			}
		}
	}

	/** Spawns a living entity of that height; a client copy takes its server twin's id. */
	public static EntityLivingBase spawn(World world, float height, int id) {
		EntityLivingBase entity = new EntityLivingBase(world);
		entity.func_70105_a(0.6F, height);
		if (id >= 0) {
			entity.func_145769_d(id);
		}
		world.func_72838_d(entity);
		return entity;
	}
}
