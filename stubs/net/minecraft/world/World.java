// Stand-in for Minecraft 1.12.2's world: its side, its time and its entities.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World {
	public final boolean field_72995_K;
	private long totalWorldTime;
	private final Map<Integer, Entity> entities = new HashMap<>();

	public World(boolean remote) {
		this.field_72995_K = remote;
	}

	public long func_82737_E() {
		return totalWorldTime;
	}

	public void func_82738_a(long time) {
		this.totalWorldTime = time;
	}

	public Entity func_73045_a(int id) {
		return entities.get(id);
	}

	public boolean func_72838_d(Entity entity) {
		// The join event cannot stop the spawn here, as it can in Forge.
		MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity));
		entities.put(entity.func_145782_y(), entity);
		return true;
	}
}
