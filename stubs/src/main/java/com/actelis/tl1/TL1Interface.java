/* Replacement of the outside TL1 library: TL1 over TCP; matches responses by CTAG, hands autonomous messages to the dispatcher. */
package com.actelis.tl1;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.actelis.formatter.TL1Autonomous;
import com.actelis.formatter.TL1Command;
import com.actelis.formatter.TL1Response;

public class TL1Interface {
	private static final String CLOSED = "";
	private final String host;
	private final int port;
	private final AutonomousDispatcher dispatcher = new AutonomousDispatcher();
	/** Commands waiting for their response, by CTAG; the reader puts the response text (CLOSED when the link drops). */
	private final Map<String, BlockingQueue<String>> waiting = new ConcurrentHashMap<String, BlockingQueue<String>>();
	private final AtomicInteger ctags = new AtomicInteger();
	private volatile TL1TcpInterface link;
	private volatile boolean connected;

	public TL1Interface(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public void connect() throws IOException {
		TL1TcpInterface l = new TL1TcpInterface(host, port);
		link = l;
		connected = true;
		Thread reader = new Thread(() -> read(l), "TL1 reader " + host + ":" + port);
		reader.setDaemon(true);
		reader.start();
	}

	public void disconnect() {
		connected = false;
		if (link != null) {
			link.close();
		}
	}

	public boolean isConnected() {
		return connected;
	}

	private void read(TL1TcpInterface l) {
		try {
			String msg;
			while ((msg = l.readMessage()) != null) {
				for (String line : msg.split("\r\n")) {
					String[] w = line.trim().split("\\s+");
					BlockingQueue<String> slot = w.length > 1 ? waiting.get(w[1]) : null;
					if (w[0].equals("A")) {
						dispatcher.dispatch(new TL1Autonomous(msg));
					} else if (w[0].equals("M") && slot != null) {
						slot.offer(msg);
					}
				}
			}
		} catch (IOException e) {
			// the link dropped
		}
		if (l != link) {
			return;
		}
		connected = false;
		l.close();
		for (BlockingQueue<String> slot : waiting.values()) {
			slot.offer(CLOSED);
		}
	}

	public TL1Response executeCommand(TL1Command cmd) {
		return executeCommand(cmd, 35000);
	}

	/** Sends the command with a fresh CTAG and waits for its response; a DENY throws TL1ErrorException. */
	public TL1Response executeCommand(TL1Command cmd, int timeoutMillis) {
		if (!connected) {
			throw new IllegalStateException("Not connected to " + host + ":" + port);
		}
		String ctag = String.valueOf(ctags.incrementAndGet());
		cmd.setCtag(ctag);
		BlockingQueue<String> slot = new ArrayBlockingQueue<String>(1);
		waiting.put(ctag, slot);
		try {
			link.send(cmd.toString());
			String text = slot.poll(timeoutMillis, TimeUnit.MILLISECONDS);
			if (text == null) {
				throw new TimeoutException("No response in " + timeoutMillis + " ms to " + cmd);
			}
			if (text.equals(CLOSED)) {
				throw new NoOutputFromTL1Exception("Connection closed while waiting for " + cmd);
			}
			TL1Response resp = TL1Response.parse(text);
			if (resp.isDeny()) {
				throw new TL1ErrorException(resp);
			}
			return resp;
		} catch (IOException e) {
			throw new NoOutputFromTL1Exception("Connection lost sending " + cmd);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new TimeoutException("Interrupted waiting for " + cmd);
		} finally {
			waiting.remove(ctag);
		}
	}

	public AutonomousDispatcher getAutonomousDispatcher() {
		return dispatcher;
	}

	public TL1NetworkInterface getTL1NetworkInterface() {
		return link;
	}
}
