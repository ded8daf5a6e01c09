// Stand-in for Minecraft 1.12.2's entity.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public class Entity {
	private static int nextEntityID;
	public World field_70170_p;
	public double field_70165_t, field_70163_u, field_70161_v;
	public float field_70177_z;
	public float field_70125_A;
	public float field_70126_B;
	public float field_70127_C;
	private int entityId = nextEntityID++;
	private final UUID uniqueId = UUID.randomUUID();
	private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 1.8);
	private NBTTagCompound customEntityData;

	public Entity(World world) {
		this.field_70170_p = world;
	}

	public int func_145782_y() {
		return entityId;
	}

	/** A client copy takes the id of its server twin. */
	public void func_145769_d(int id) {
		this.entityId = id;
	}

	public UUID func_110124_au() {
		return uniqueId;
	}

	public void func_70105_a(float width, float height) {
		// Width is ignored and the box starts at zero, unlike Minecraft, which sizes it from width
		// too.
		boundingBox = new AxisAlignedBB(0, height);
	}

	public AxisAlignedBB func_174813_aQ() {
		return boundingBox;
	}

	/** Forge's persistent data of the entity. */
	public NBTTagCompound getEntityData() {
		if (customEntityData == null) {
			customEntityData = new NBTTagCompound();
		}
		return customEntityData;
	}
}
