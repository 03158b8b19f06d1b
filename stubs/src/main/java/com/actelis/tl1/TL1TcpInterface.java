/* Replacement of the outside TL1 library: one TCP connection carrying TL1 text. */
package com.actelis.tl1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class TL1TcpInterface implements TL1NetworkInterface {
	private final Socket socket;
	private final BufferedReader in;
	private final Writer out;

	TL1TcpInterface(String host, int port) throws IOException {
		socket = new Socket(host, port);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
	}

	synchronized void send(String text) throws IOException {
		out.write(text + "\r\n");
		out.flush();
	}

	/** Reads one message, up to its ";" line; null at the end of the stream. */
	String readMessage() throws IOException {
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = in.readLine()) != null) {
			sb.append(line).append("\r\n");
			if (line.trim().equals(";")) {
				return sb.toString();
			}
		}
		return null;
	}

	void close() {
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}
}
