/* Replacement of the outside TL1 library: one quoted response line, read by property positions. */
package com.actelis.formatter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CLine {
	private static final String QUOTE = "\\\"";
	private final String text;
	/** Blocks (split at ':') of items (split at ','), both outside \"..\" quotes. */
	private final List<List<String>> blocks = new ArrayList<List<String>>();

	public CLine(String rawLine) {
		text = rawLine.trim();
		String body = text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
		for (String block : split(body, ':')) {
			blocks.add(split(block, ','));
		}
	}

	/** Splits at sep, except inside a \"..\" quoted value. */
	private static List<String> split(String s, char sep) {
		List<String> parts = new ArrayList<String>();
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.startsWith(QUOTE, i)) {
				quoted = !quoted;
				i++;
			} else if (s.charAt(i) == sep && !quoted) {
				parts.add(s.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(s.substring(start));
		return parts;
	}

	/** The item text at the position: a keyword's value, or the index-th plain item; null if missing. */
	private String item(TL1Position pos) {
		if (pos == null || pos.getBlock() >= blocks.size()) {
			return null;
		}
		int n = 0;
		for (String item : blocks.get(pos.getBlock())) {
			int eq = item.indexOf('=');
			int q = item.indexOf(QUOTE);
			boolean keyword = eq > 0 && (q < 0 || eq < q);
			if (pos.getName() != null) {
				if (keyword && item.substring(0, eq).equalsIgnoreCase(pos.getName())) {
					return item.substring(eq + 1);
				}
			} else if (!keyword && n++ == pos.getIndex()) {
				return item;
			}
		}
		return null;
	}

	public String getText() {
		return text;
	}

	public Object getPropertyValue(Property<?> p) {
		return getPropertyValue(p, false);
	}

	/** The item at p's response position, as raw text or converted to p's type. */
	public Object getPropertyValue(Property<?> p, boolean raw) {
		String v = item(p.getResponsePosition());
		if (v == null || raw) {
			return v;
		}
		if (v.length() >= 4 && v.startsWith(QUOTE) && v.endsWith(QUOTE)) {
			v = v.substring(2, v.length() - 2);
		}
		Class<?> type = p.getType();
		if (type == String.class) {
			return v;
		}
		if (v.isEmpty()) {
			return null;
		}
		try {
			if (type == Integer.class) {
				return Integer.valueOf(v);
			}
			if (type.isEnum()) {
				for (Object c : type.getEnumConstants()) {
					if (c.toString().equalsIgnoreCase(v)) {
						return c;
					}
				}
				return null;
			}
			return type.getConstructor(String.class).newInstance(v);
		} catch (ReflectiveOperationException | NumberFormatException e) {
			throw new TL1ParseException(text);
		}
	}

	/**
	 * For each response property (map key) present in this line, sets the target's field named by
	 * the map value when the value differs. Returns true if any field changed.
	 */
	public boolean applyProperties(Object target, Map<?, String> map) {
		boolean changed = false;
		for (Map.Entry<?, String> e : map.entrySet()) {
			Property<?> p = (Property<?>) e.getKey();
			if (!p.isResponseProperty() || item(p.getResponsePosition()) == null) {
				continue;
			}
			Object value = getPropertyValue(p);
			try {
				Field f = field(target.getClass(), e.getValue());
				f.setAccessible(true);
				if (!Objects.equals(f.get(target), value)) {
					f.set(target, value);
					changed = true;
				}
			} catch (ReflectiveOperationException ex) {
				throw new IllegalArgumentException(ex);
			}
		}
		return changed;
	}

	private static Field field(Class<?> c, String name) throws NoSuchFieldException {
		try {
			return c.getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			if (c.getSuperclass() == null) {
				throw e;
			}
			return field(c.getSuperclass(), name);
		}
	}
}
