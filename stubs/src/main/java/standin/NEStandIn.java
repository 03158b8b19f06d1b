/* NE stand-in: a small TL1 server on 127.0.0.1 that plays the network element for the program and its
 * tests. It keeps tables of records loaded from a seed file (stubs/seed.txt) and answers RTRV, ENT, ED
 * and DLT generically, ACT-USER from the USER table and INIT-SYS without an AID as a rebooting NE; after each change it
 * sends REPT DBCHG to every connected client. It knows no field of any entity. */
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class NEStandIn {
	private final int port;
	/** table name -> upper-case record key -> record (a response line without its outer quotes) */
	private final Map<String, Map<String, String>> tables = new HashMap<>();
	/** seed DENY rules: {command name, aid (or *), code, description} */
	private final List<String[]> denies = new ArrayList<>();
	private final List<Socket> clients = new CopyOnWriteArrayList<>();
	private ServerSocket server;
	private int atag;

	/** Seed lines: `<table> "<response line>"`, `DENY <command name> <aid|*> <code> <description>`, `#` comments. */
	public NEStandIn(int port, List<String> seedLines) {
		this.port = port;
		for (String line : seedLines) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] w = line.split("\\s+", 5);
			if (w[0].equals("DENY")) {
				denies.add(new String[] {w[1], w[2], w[3], w.length > 4 ? w[4] : ""});
			} else {
				String rec = line.substring(w[0].length()).trim();
				String record = rec.substring(1, rec.length() - 1);
				table(w[0]).put(key(record).toUpperCase(), record);
			}
		}
	}

	public void start() throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		daemon(() -> {
			try {
				while (true) {
					Socket s = server.accept();
					clients.add(s);
					daemon(() -> serve(s));
				}
			} catch (IOException e) {
				// closed by stop()
			}
		});
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
		closeAll();
	}

	public synchronized List<String> getRecords(String table) {
		return new ArrayList<>(table(table).values());
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "NEStandIn");
		t.setDaemon(true);
		t.start();
	}

	private void closeAll() {
		for (Socket s : clients) {
			try {
				s.close();
			} catch (IOException e) {
				// already closed
			}
		}
		clients.clear();
	}

	/** Reads commands up to each `;` outside quotes and answers them, until the connection closes. */
	private void serve(Socket s) {
		try (Reader in = new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8)) {
			StringBuilder cmd = new StringBuilder();
			boolean quoted = false;
			for (int c; (c = in.read()) != -1;) {
				if (c == '"')
					quoted = !quoted;
				if (c != ';' || quoted) {
					cmd.append((char) c);
					continue;
				}
				String text = cmd.toString().trim();
				cmd.setLength(0);
				if (!text.isEmpty())
					handle(s, text);
			}
		} catch (IOException e) {
			// connection closed
		}
		clients.remove(s);
	}

	private synchronized void handle(Socket s, String text) {
		List<String> b = split(text, ':');
		String name = b.get(0).trim().toUpperCase();
		int dash = name.indexOf('-');
		String verb = dash < 0 ? name : name.substring(0, dash);
		String aid = item(b, 2), ctag = item(b, 3);
		String[] rule = rule(name, aid);
		if (rule != null) {
			send(s, deny(ctag, rule[2], rule[3]));
		} else if (name.equals("ACT-USER")) {
			String user = table("USER").get(aid.toUpperCase());
			if (user != null && item(b, 5).equals(keyword(user, "PASSWORD")))
				send(s, reply("M  " + ctag + " COMPLD", quoted(List.of(aid + ":PRIV=" + keyword(user, "PRIV")))));
			else
				send(s, deny(ctag, "PICC", "Login not valid"));
		} else if (name.equals("INIT-SYS") && aid.isEmpty()) {
			send(s, reply("M  " + ctag + " COMPLD", List.of()));
			closeAll();
		} else if (List.of("RTRV", "ENT", "ED", "DLT").contains(verb) && dash > 0) {
			tableCommand(s, name, verb, table(name.substring(dash + 1)), aid, ctag, items(item(b, 6)));
		} else {
			send(s, reply("M  " + ctag + " COMPLD", List.of()));
		}
	}

	/** RTRV/ENT/ED/DLT over one table; the AID may be empty, ALL, a list `A&B` or a range `VLAN-10&&-20`. */
	private void tableCommand(Socket s, String name, String verb, Map<String, String> t, String aid, String ctag, List<String> params) {
		boolean ent = verb.equals("ENT"), all = !ent && aid.equalsIgnoreCase("ALL");
		boolean multi = all || aid.contains("&");
		List<String> targets = new ArrayList<>();
		if (all || aid.isEmpty() && verb.equals("RTRV") || aid.isEmpty() && !ent && t.size() == 1) {
			for (String rec : t.values())
				targets.add(key(rec));
		} else if (aid.isEmpty()) {
			targets.add("");
		} else {
			for (String part : aid.split("(?<!&)&(?!&)")) {
				int r = part.indexOf("&&");
				if (r < 0) {
					targets.add(part);
					continue;
				}
				String start = part.substring(0, r), prefix = start.substring(0, start.lastIndexOf('-') + 1);
				int to = Integer.parseInt(part.substring(Math.max(part.lastIndexOf('-'), part.lastIndexOf('&')) + 1));
				for (int n = Integer.parseInt(start.substring(prefix.length())); n <= to; n++)
					if (ent || t.containsKey((prefix + n).toUpperCase()))
						targets.add(prefix + n);
			}
		}
		List<String> done = new ArrayList<>(), lines = new ArrayList<>();
		List<String[]> refused = new ArrayList<>();
		for (String a : targets) {
			String[] rule = rule(name, a);
			String rec = t.get(a.toUpperCase());
			if (rule != null)
				refused.add(new String[] {a, rule[2], rule[3]});
			else if (ent && rec != null)
				refused.add(new String[] {a, "IENE", "Entity already exists"});
			else if (!ent && rec == null)
				refused.add(new String[] {a, "IIAC", "Invalid AID"});
			else
				done.add(a);
		}
		if (!refused.isEmpty() && !multi) {
			send(s, deny(ctag, refused.get(0)[1], refused.get(0)[2]));
			return;
		}
		if (targets.isEmpty() && !aid.isEmpty() && !all) {
			send(s, deny(ctag, "IIAC", "Invalid AID"));
			return;
		}
		for (String a : done) {
			String k = a.toUpperCase();
			if (verb.equals("RTRV"))
				lines.add(t.get(k));
			else if (ent)
				t.put(k, params.isEmpty() ? a : a + ":" + String.join(",", params));
			else if (verb.equals("ED"))
				t.put(k, merge(t.get(k), params));
			else
				t.remove(k);
		}
		if (refused.isEmpty()) {
			send(s, reply("M  " + ctag + " COMPLD", quoted(lines)));
		} else {
			List<String> errors = new ArrayList<>();
			for (String[] r : refused)
				errors.add(r[0] + ":" + r[1] + "," + r[2]);
			send(s, reply("M  " + ctag + " DENY", quoted(errors)));
		}
		if (!verb.equals("RTRV") && !done.isEmpty()) {
			String dbchg = reply("A  " + (++atag) + " REPT DBCHG", quoted(List.of(name + ":" + (aid.isEmpty() ? done.get(0) : aid))));
			for (Socket c : clients)
				send(c, dbchg);
		}
	}

	/** Merges keyword items into the record's block 1: same NAME replaced, new ones added. */
	private static String merge(String record, List<String> params) {
		List<String> blocks = split(record, ':');
		List<String> items = items(item(blocks, 1));
		for (String p : params) {
			String n = p.substring(0, p.indexOf('=') + 1);
			int i = 0;
			while (i < items.size() && !items.get(i).regionMatches(true, 0, n, 0, n.length()))
				i++;
			if (i < items.size())
				items.set(i, p);
			else
				items.add(p);
		}
		if (blocks.size() < 2)
			blocks.add("");
		blocks.set(1, String.join(",", items));
		return String.join(":", blocks);
	}

	private String[] rule(String name, String aid) {
		for (String[] r : denies)
			if (r[0].equalsIgnoreCase(name) && (r[1].equals("*") || r[1].equalsIgnoreCase(aid)))
				return r;
		return null;
	}

	private Map<String, String> table(String name) {
		return tables.computeIfAbsent(name.toUpperCase(), k -> new LinkedHashMap<>());
	}

	/** The record's key: block 0, item 0. */
	private static String key(String record) {
		return split(split(record, ':').get(0), ',').get(0).trim();
	}

	/** Value of the keyword item NAME in the record's block 1, or null. */
	private static String keyword(String record, String name) {
		for (String i : items(item(split(record, ':'), 1)))
			if (i.toUpperCase().startsWith(name + "="))
				return i.substring(name.length() + 1);
		return null;
	}

	private static String item(List<String> list, int i) {
		return list.size() > i ? list.get(i).trim() : "";
	}

	/** Keyword items (NAME=value) of a block. */
	private static List<String> items(String block) {
		List<String> out = new ArrayList<>();
		for (String i : split(block, ','))
			if (i.contains("="))
				out.add(i.trim());
		return out;
	}

	/** Splits at sep outside quoted text. */
	private static List<String> split(String s, char sep) {
		List<String> out = new ArrayList<>();
		boolean quoted = false;
		int from = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"')
				quoted = !quoted;
			else if (c == sep && !quoted) {
				out.add(s.substring(from, i));
				from = i + 1;
			}
		}
		out.add(s.substring(from));
		return out;
	}

	private static List<String> quoted(List<String> lines) {
		List<String> out = new ArrayList<>();
		for (String l : lines)
			out.add("\"" + l + "\"");
		return out;
	}

	private String deny(String ctag, String code, String description) {
		return reply("M  " + ctag + " DENY", List.of(code, "/* " + description + " */"));
	}

	/** Header with the TID (NE), date and time, then the lines and `;`. */
	private String reply(String first, List<String> lines) {
		StringBuilder r = new StringBuilder("   NE " + new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date()) + "\r\n" + first + "\r\n");
		for (String l : lines)
			r.append("   ").append(l).append("\r\n");
		return r.append(";\r\n").toString();
	}

	private static void send(Socket s, String text) {
		try {
			s.getOutputStream().write(text.getBytes(StandardCharsets.UTF_8));
			s.getOutputStream().flush();
		} catch (IOException e) {
			// the client is gone; its reader thread drops it
		}
	}

	/** Arguments: port [seedFile]; the seed file defaults to stubs/seed.txt. */
	public static void main(String[] args) throws Exception {
		NEStandIn s = new NEStandIn(Integer.parseInt(args[0]), Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/seed.txt")));
		s.start();
		System.out.println("NE stand-in listening on 127.0.0.1:" + s.getPort());
		Thread.currentThread().join();
	}
}
