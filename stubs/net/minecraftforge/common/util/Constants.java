// Stand-in for Forge 1.12.2's constants.
package net.minecraftforge.common.util;

public class Constants {
	public static class NBT {
		public static final int TAG_LONG = 4;
		public static final int TAG_LIST = 9;
		public static final int TAG_COMPOUND = 10;
		public static final int TAG_ANY_NUMERIC = 99;
	}
}
