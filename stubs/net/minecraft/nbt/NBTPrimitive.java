// Stand-in for Minecraft 1.12.2's number tags (byte, short, int, long, float, double).
package net.minecraft.nbt;

public class NBTPrimitive extends NBTBase {
	private static final String[] SUFFIXES = {"", "b", "s", "", "L", "f", "d"};
	final byte id;
	final Number value;

	public NBTPrimitive(int id, Number value) {
		this.id = (byte) id;
		this.value = value;
	}

	@Override
	public byte func_74732_a() {
		return id;
	}

	@Override
	public NBTBase func_74737_b() {
		// Returns this tag itself, where the game's copy builds a new tag.
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTPrimitive && ((NBTPrimitive) o).id == id && ((NBTPrimitive) o).value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value + SUFFIXES[id];
	}
}
