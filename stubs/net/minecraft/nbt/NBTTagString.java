// Stand-in for Minecraft 1.12.2's string tag.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {
	final String value;

	public NBTTagString(String value) {
		// A null value is kept here, where the game's constructor throws.
		this.value = value;
	}

	@Override
	public byte func_74732_a() {
		return 8;
	}

	@Override
	public NBTBase func_74737_b() {
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NBTTagString && ((NBTTagString) o).value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return quote(value);
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
