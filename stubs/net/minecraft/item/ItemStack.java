// Stand-in for Minecraft 1.12.2's item stack. Its NBT form is
// {id:"minecraft:arrow",Count:1b,Damage:0s,tag:{...}}; an unknown id or a count of 0 is empty.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack {
	private final Item item;
	private final int count;
	private final int meta;
	private NBTTagCompound tag;

	public ItemStack(Item item) {
		this(item, 1, 0);
	}

	public ItemStack(Item item, int count, int meta) {
		this.item = item;
		this.count = count;
		this.meta = meta;
	}

	public ItemStack(NBTTagCompound nbt) {
		this(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id"))), nbt.func_74771_c("Count"), Math.max(0, nbt.func_74765_d("Damage")));
		if (nbt.func_150297_b("tag", 10)) {
			tag = nbt.func_74775_l("tag").func_74737_b();
		}
	}

	public Item func_77973_b() {
		// For an empty stack Minecraft returns air; this stub returns the stored item even when
		// the stack is empty.
		return item;
	}

	public int func_77952_i() {
		return meta;
	}

	public boolean func_190926_b() {
		return item == null || count <= 0;
	}

	public ItemStack func_77946_l() {
		return new ItemStack(serializeNBT());
	}

	public NBTTagCompound serializeNBT() {
		NBTTagCompound nbt = new NBTTagCompound();
		nbt.func_74778_a("id", item == null ? "minecraft:air" : item.getRegistryName().toString());
		nbt.func_74774_a("Count", (byte) count);
		nbt.func_74777_a("Damage", (short) meta);
		if (tag != null) {
			nbt.func_74782_a("tag", tag.func_74737_b());
		}
		return nbt;
	}
}
