/* Replacement of the outside TL1 library: builds a TL1 command from properties placed at their command positions. */
package com.actelis.formatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.actelis.mlenum.CommandModifier;
import com.actelis.mlenum.CommandVerb;
import com.actelis.util.Tl1CommandBuilder;

public class MetaLightCommand {
	private final CommandVerb verb;
	private final CommandModifier[] mods;
	/** Blocks 0..6; key Integer = plain item index, key String = keyword name. */
	private final List<Map<Object, String>> blocks = new ArrayList<Map<Object, String>>();

	public MetaLightCommand(CommandVerb verb, CommandModifier... mods) {
		this.verb = verb;
		this.mods = mods;
		for (int i = 0; i < 7; i++) {
			blocks.add(new LinkedHashMap<Object, String>());
		}
	}

	/** Writes the value's TL1 text at the property's command position; null writes nothing. */
	public void setProperty(Property<?> p, Object value) {
		if (value == null) {
			return;
		}
		TL1Position pos = p.getCommandPosition();
		String text = value instanceof String && p.isQuoted() ? "\\\"" + value + "\\\"" : value.toString();
		blocks.get(pos.getBlock()).put(pos.getName() != null ? pos.getName() : pos.getIndex(), text);
	}

	public void setAidWithoutChangeModifier(String aid) {
		blocks.get(2).clear();
		blocks.get(2).put(0, aid);
	}

	public String getAid() {
		return block(2);
	}

	public CommandModifier[] getModifiers() {
		return mods;
	}

	public TL1Command createTL1Command() {
		String[] text = new String[7];
		text[0] = Tl1CommandBuilder.getCommand(verb, mods);
		for (int i = 1; i < 7; i++) {
			text[i] = block(i);
		}
		return new TL1Command(text);
	}

	/** Plain items in index order (gaps empty), then the keyword items NAME=value. */
	private String block(int b) {
		TreeMap<Integer, String> plain = new TreeMap<Integer, String>();
		List<String> named = new ArrayList<String>();
		for (Map.Entry<Object, String> e : blocks.get(b).entrySet()) {
			if (e.getKey() instanceof Integer) {
				plain.put((Integer) e.getKey(), e.getValue());
			} else {
				named.add(e.getKey() + "=" + e.getValue());
			}
		}
		List<String> items = new ArrayList<String>();
		for (int i = 0; !plain.isEmpty() && i <= plain.lastKey(); i++) {
			items.add(plain.getOrDefault(i, ""));
		}
		items.addAll(named);
		return String.join(",", items);
	}
}
