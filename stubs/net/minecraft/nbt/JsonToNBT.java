// Stand-in for Minecraft 1.12.2's reader of NBT text: compounds, lists, quoted
// and bare strings, and numbers with the suffixes b s L f d.
package net.minecraft.nbt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonToNBT {
	static final Pattern BARE = Pattern.compile("[A-Za-z0-9._+-]+");
	private static final Pattern NUMBER = Pattern.compile("([-+]?(?:[0-9]+\\.?|[0-9]*\\.[0-9]+)(?:e[-+]?[0-9]+)?)([bslfd]?)", Pattern.CASE_INSENSITIVE);
	private final String text;
	private int pos;

	private JsonToNBT(String text) {
		this.text = text;
	}

	public static NBTTagCompound func_180713_a(String text) throws NBTException {
		JsonToNBT reader = new JsonToNBT(text);
		NBTTagCompound tag = reader.compound();
		if (reader.skip() < text.length()) {
			throw reader.error("trailing text");
		}
		return tag;
	}

	private NBTTagCompound compound() throws NBTException {
		NBTTagCompound tag = new NBTTagCompound();
		expect('{');
		if (!next('}')) {
			do {
				String key = skip() < text.length() && text.charAt(pos) == '"' ? quoted() : bare();
				expect(':');
				tag.func_74782_a(key, value());
			} while (next(','));
			expect('}');
		}
		return tag;
	}

	private NBTTagList list() throws NBTException {
		NBTTagList list = new NBTTagList();
		// Typed arrays such as [I;1,2] fail here, while Minecraft 1.12.2 reads them.
		expect('[');
		if (!next(']')) {
			do {
				list.func_74742_a(value());
			} while (next(','));
			expect(']');
		}
		return list;
	}

	private NBTBase value() throws NBTException {
		char c = skip() < text.length() ? text.charAt(pos) : 0;
		if (c == '{') {
			return compound();
		} else if (c == '[') {
			return list();
		} else if (c == '"') {
			return new NBTTagString(quoted());
		}
		String word = bare();
		Matcher m = NUMBER.matcher(word);
		if (m.matches()) {
			String n = m.group(1);
			try {
				switch (m.group(2).toLowerCase()) {
					case "b": return new NBTPrimitive(1, Byte.parseByte(n));
					case "s": return new NBTPrimitive(2, Short.parseShort(n));
					case "l": return new NBTPrimitive(4, Long.parseLong(n));
					case "f": return new NBTPrimitive(5, Float.parseFloat(n));
					case "d": return new NBTPrimitive(6, Double.parseDouble(n));
					default: return n.matches("[-+]?[0-9]+") ? new NBTPrimitive(3, Integer.parseInt(n)) : new NBTPrimitive(6, Double.parseDouble(n));
				}
			} catch (NumberFormatException e) {
				// out of range: read as a string, as the game does
			}
		}
		// true and false stay strings here; Minecraft 1.12.2 reads them as bytes 1 and 0.
		return new NBTTagString(word);
	}

	private String quoted() throws NBTException {
		StringBuilder sb = new StringBuilder();
		expect('"');
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (c == '"') {
				return sb.toString();
			}
			sb.append(c == '\\' && pos < text.length() ? text.charAt(pos++) : c);
		}
		throw error("unterminated string");
	}

	private String bare() throws NBTException {
		Matcher m = BARE.matcher(text).region(skip(), text.length());
		if (!m.lookingAt()) {
			throw error("expected a value");
		}
		pos = m.end();
		return m.group();
	}

	private int skip() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
		return pos;
	}

	private boolean next(char c) {
		if (skip() < text.length() && text.charAt(pos) == c) {
			pos++;
			return true;
		}
		return false;
	}

	private void expect(char c) throws NBTException {
		if (!next(c)) {
			throw error("expected '" + c + "'");
		}
	}

	private NBTException error(String message) {
		return new NBTException(message + " at " + pos + ": " + text);
	}
}
