// Stand-in for Minecraft 1.12.2's list tag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
	private final List<NBTBase> tags = new ArrayList<>();
	private byte type;

	@Override
	public byte func_74732_a() {
		return 9;
	}

	/** Appends the tag; a tag of another type than the list's is left out, as in the game. */
	public void func_74742_a(NBTBase tag) {
		if (type == 0) {
			type = tag.func_74732_a();
		} else if (type != tag.func_74732_a()) {
			// Nothing is logged here on a mismatch, unlike the game.
			return;
		}
		tags.add(tag);
	}

	public int func_74745_c() {
		return tags.size();
	}

	public NBTBase func_179238_g(int index) {
		// An index outside the list throws here, where the game returns an end tag.
		return tags.get(index);
	}

	public NBTBase func_74744_a(int index) {
		return tags.remove(index);
	}

	public boolean func_82582_d() {
		return tags.isEmpty();
	}

	public int func_150303_d() {
		return type;
	}

	@Override
	public Iterator<NBTBase> iterator() {
		return tags.iterator();
	}

	@Override
	public NBTTagList func_74737_b() {
		NBTTagList copy = new NBTTagList();
		for (NBTBase tag : tags) {
			copy.func_74742_a(tag.func_74737_b());
		}
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagList && ((NBTTagList) o).tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("[");
		for (NBTBase tag : tags) {
			sb.append(sb.length() > 1 ? "," : "").append(tag);
		}
		return sb.append(']').toString();
	}
}
