package com.belreNex.formatter;

import com.actelis.formatter.CSVProperty;
import com.actelis.formatter.TL1Position;
import com.belreNex.mlenum.Aid;
import com.belreNex.mlenum.PrimaryState;

/**
 * Represents the properties of TL1 command or response modules
 *
 */

public class Property extends  com.actelis.formatter.Property {

	/**
	 * Null when the property has no place in command input; isCommandProperty depends on that.
	 */
	private TL1Position commandPos = null;
	
	private TL1Position responsePos = null;

	private TL1Position responsePosMA = null;
	
	private Class<?> type = null;
	
	public Class<?> getType() {
		return type;
	}
	
	/**
	 * Retruns the {@link TL1Position} of this Property in response
	 * @return The {@link TL1Position} of this Property in response
	 */
	public TL1Position getResponsePosition() {
		return responsePos;
	}
	
	/**
	 * Retruns the {@link TL1Position} of this Property in command Input.
	 * @return The {@link TL1Position} of this Property in command Input.
	 */
	public TL1Position getCommandPosition() {
		return commandPos;
	}
	
	/**
	 * True only for properties built with a command position; the response-only constructors leave
	 * commandPos null.
	 */
	@Override
	public boolean isCommandProperty() {
		return commandPos != null;
	}
	
	/**
	 * False for command-only properties such as TID_VER, whose response position is passed as
	 * null.
	 */
	public boolean isResponseProperty() {
		return responsePos != null;
	}

	/*
	 * This is a static list of the properties used by our application.
	 * For each property we specify the property's command and response TL1 position.
	 */
	public static final Property ENTITY_VER = new Property(new TL1Position(0, 0), Aid.class);
	/**
	 * Like ENTITY_VER above, these use the two-argument response-only constructor, so commandPos
	 * stays null. Several share a position: SYS_PST_VER and ERR_DESC_VER are both (1, 0). A
	 * position alone therefore does not identify a property.
	 */
	public static final Property PST_VER = new Property(new TL1Position(2, 0), PrimaryState.class);
	public static final Property SST_VER = new Property(new TL1Position(2, 1), String.class);
	public static final Property SYS_PST_VER = new Property(new TL1Position(1, 0), PrimaryState.class);
	public static final Property SYS_SST_VER = new Property(new TL1Position(1, 1), String.class);
	public static final Property ERR_DESC_VER = new Property(new TL1Position(1, 0), String.class);
	/**
	 * Command-only: the explicit null response position makes isResponseProperty false.
	 */
	public static final Property TID_VER = new Property(new TL1Position(1, 0), null, String.class); 
	
	/**
	 * Constructs new {@link Property} for fields which will be present in command and in response.
	 * @param commandPos The {@link TL1Position} of this Property in a command Input.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 * @param quoted is the response field quoted
	 */
	protected Property(TL1Position commandPos, TL1Position responsePos, Class<?> type, boolean quoted) {
		super(commandPos, responsePos, type, quoted);
		// Fields are kept here as well as passed to the superclass; the getters in this class read
		// only these copies.
		this.commandPos=commandPos;
		this.responsePos=responsePos;
		this.type=type;
	}
	
	/**
	 * Constructs new {@link Property} for fields which will be present in a response only.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 * @param quoted is the response field quoted
	 */
	protected Property(TL1Position responsePos, Class<?> type, boolean quoted) {
		// commandPos is not assigned, so it stays null and isCommandProperty returns false.
		super(null, responsePos, type, quoted);
        this.responsePos=responsePos;
        this.type=type;
	}
	
	/**
	 * Constructs new {@link Property} for fields which will be present in command and in response.
	 * @param commandPos The {@link TL1Position} of this Property in a command Input.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 * @param isQuoted is the response field quoted
	 * @param quotedNewLine is the response filed quoted new line
	 */
	protected Property(TL1Position commandPos, TL1Position responsePos, Class<?> type, boolean isQuoted, boolean quotedNewLine) {
		super(commandPos, responsePos, type, isQuoted, quotedNewLine);
		this.commandPos=commandPos;
		this.responsePos=responsePos;
		this.type=type;
	}

	
	/**
	 * Constructs new {@link Property} for fields which will be present in command and in response.
	 * @param commandPos The {@link TL1Position} of this Property in a command Input.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 * @param isQuoted is the response field quoted
	 * @param csvProperty for multi-line response 
	 */
	protected Property(TL1Position commandPos, TL1Position responsePos, Class<?> type, boolean isQuoted, CSVProperty csvProperty) {
		super(commandPos, responsePos, type, isQuoted, csvProperty);
		this.commandPos=commandPos;
		this.responsePos=responsePos;
		this.type=type;
	}

	/**
	 * Constructs new {@link Property} for fields which will be present in command and in response.
	 * @param commandPos The {@link TL1Position} of this Property in a command Input.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 * @param csvProperty for multi-line response 
	 */
	protected Property(TL1Position commandPos, TL1Position responsePos, Class<?> type, CSVProperty csvProperty) {
		super(commandPos, responsePos, type, csvProperty);
		this.commandPos = commandPos;
		this.responsePos = responsePos;
		this.type = type;
	}

	/**
	 * responsePosMA is stored here and passed to the superclass; no getter in this class returns
	 * it.
	 */
	protected Property(TL1Position commandPos, TL1Position responsePos, TL1Position responsePosMA, Class<?> type, boolean quoted) {
		super(commandPos, responsePos, responsePosMA, type, quoted);
		this.commandPos=commandPos;
	    this.responsePos=responsePos;
	    this.responsePosMA=responsePosMA;
		this.type=type;
	}
	
	protected Property(TL1Position commandPos, TL1Position responsePos, TL1Position responsePosMA, Class<?> type) {
		// Same as the constructor above, with the response field fixed as unquoted.
		super(commandPos, responsePos, responsePosMA, type, false);
		this.commandPos=commandPos;
	    this.responsePos=responsePos;
	    this.responsePosMA=responsePosMA;
		this.type=type;
	}
		
	/**
	 * Constructs new {@link Property} for fields which will be present in command and in response, and are not quoted.
	 * @param commandPos The {@link TL1Position} of this Property in a command Input.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 */
	protected Property(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		this(commandPos, responsePos, type, false);
	}
	
	/**
	 * Constructs new {@link Property} for fields which will be present in response, and are not quoted.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 */
	protected Property(TL1Position responsePos, Class<?> type) {
		// Delegates with a null command position, giving a response-only property.
		this(null, responsePos, type, false);
	}	
	
	@Override
	public String toString() {
		// type and responsePosMA are not included in the text.
		return "Command Position: " + commandPos + ". Response Position: " + responsePos;
	}
	
	
	
}
