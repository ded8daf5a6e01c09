// Stand-in for Minecraft 1.12.2's compound tag. Keys keep their insertion order.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase {
	private final Map<String, NBTBase> tags = new LinkedHashMap<>();

	@Override
	public byte func_74732_a() {
		return 10;
	}

	public Set<String> func_150296_c() {
		return tags.keySet();
	}

	public NBTBase func_74781_a(String key) {
		return tags.get(key);
	}

	public void func_74782_a(String key, NBTBase tag) {
		tags.put(key, tag);
	}

	public void func_74778_a(String key, String value) {
		tags.put(key, new NBTTagString(value));
	}

	public void func_74774_a(String key, byte value) {
		tags.put(key, new NBTPrimitive(1, value));
	}

	public void func_74777_a(String key, short value) {
		tags.put(key, new NBTPrimitive(2, value));
	}

	public void func_74768_a(String key, int value) {
		tags.put(key, new NBTPrimitive(3, value));
	}

	public void func_74772_a(String key, long value) {
		tags.put(key, new NBTPrimitive(4, value));
	}

	public boolean func_74764_b(String key) {
		return tags.containsKey(key);
	}

	/** Type 99 matches a tag of any number type. */
	public boolean func_150297_b(String key, int type) {
		NBTBase tag = tags.get(key);
		return tag != null && (tag.func_74732_a() == type || type == 99 && tag instanceof NBTPrimitive);
	}

	private Number number(String key) {
		return func_150297_b(key, 99) ? ((NBTPrimitive) tags.get(key)).value : 0;
	}

	public byte func_74771_c(String key) {
		return number(key).byteValue();
	}

	public short func_74765_d(String key) {
		return number(key).shortValue();
	}

	public long func_74763_f(String key) {
		return number(key).longValue();
	}

	public String func_74779_i(String key) {
		return func_150297_b(key, 8) ? ((NBTTagString) tags.get(key)).value : "";
	}

	public NBTTagCompound func_74775_l(String key) {
		return func_150297_b(key, 10) ? (NBTTagCompound) tags.get(key) : new NBTTagCompound();
	}

	/** The stored list when it is empty or holds the type asked for, else a new empty list. */
	public NBTTagList func_150295_c(String key, int type) {
		if (func_150297_b(key, 9)) {
			NBTTagList list = (NBTTagList) tags.get(key);
			if (list.func_82582_d() || list.func_150303_d() == type) {
				return list;
			}
		}
		return new NBTTagList();
	}

	@Override
	public NBTTagCompound func_74737_b() {
		NBTTagCompound copy = new NBTTagCompound();
		// Number and string tags end up shared between the two compounds here, since their copies
		// return themselves, while the game gives each copy new tags.
		tags.forEach((key, tag) -> copy.func_74782_a(key, tag.func_74737_b()));
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagCompound && ((NBTTagCompound) o).tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		tags.forEach((key, tag) -> sb.append(sb.length() > 1 ? "," : "")
				.append(JsonToNBT.BARE.matcher(key).matches() ? key : NBTTagString.quote(key)).append(':').append(tag));
		return sb.append('}').toString();
	}
}
