/* Replacement of the outside TL1 library: a field of TL1 commands and responses: its positions, type and quoting. */
package com.actelis.formatter;

public class Property<T> {
	private final TL1Position commandPos;
	private final TL1Position responsePos;
	private final Class<T> type;
	private final boolean quoted;

	protected Property(TL1Position commandPos, TL1Position responsePos, Class<T> type, boolean quoted) {
		this.commandPos = commandPos;
		this.responsePos = responsePos;
		this.type = type;
		this.quoted = quoted;
	}

	protected Property(TL1Position commandPos, TL1Position responsePos, Class<T> type, boolean quoted, boolean quotedNewLine) {
		this(commandPos, responsePos, type, quoted);
	}

	protected Property(TL1Position commandPos, TL1Position responsePos, Class<T> type, boolean quoted, CSVProperty csvProperty) {
		this(commandPos, responsePos, type, quoted);
	}

	protected Property(TL1Position commandPos, TL1Position responsePos, Class<T> type, CSVProperty csvProperty) {
		this(commandPos, responsePos, type, false);
	}

	/** responsePosMA: the position in a maintenance-association response; not read here. */
	protected Property(TL1Position commandPos, TL1Position responsePos, TL1Position responsePosMA, Class<T> type, boolean quoted) {
		this(commandPos, responsePos, type, quoted);
	}

	protected Property(TL1Position commandPos, TL1Position responsePos, Class<T> type) {
		this(commandPos, responsePos, type, false);
	}

	protected Property(TL1Position responsePos, Class<T> type) {
		this(null, responsePos, type, false);
	}

	public TL1Position getCommandPosition() {
		return commandPos;
	}

	public TL1Position getResponsePosition() {
		return responsePos;
	}

	public Class<?> getType() {
		return type;
	}

	public boolean isQuoted() {
		return quoted;
	}

	public boolean isCommandProperty() {
		return getCommandPosition() != null;
	}

	public boolean isResponseProperty() {
		return getResponsePosition() != null;
	}
}
