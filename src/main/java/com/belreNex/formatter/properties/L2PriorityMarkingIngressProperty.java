package com.belreNex.formatter.properties;

import com.actelis.formatter.Property;
import com.actelis.formatter.TL1Position;
import com.actelis.mlenum.CAid;

/**
 * Fixed set of TL1 field positions for ingress priority marking. The constructors are private, so
 * the constants below are the only instances.
 */
public class L2PriorityMarkingIngressProperty extends Property {

	/**
	 * Each PRIOINn uses command position (6, "INn") and response position (0, "INn"), where n
	 * matches the constant's suffix.
	 */
	public static final L2PriorityMarkingIngressProperty PRIOIN0 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN0"), new TL1Position(0, "IN0"), Integer.class);
	public static final L2PriorityMarkingIngressProperty PRIOIN1 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN1"), new TL1Position(0, "IN1"), Integer.class);
	public static final L2PriorityMarkingIngressProperty PRIOIN2 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN2"), new TL1Position(0, "IN2"), Integer.class);
	public static final L2PriorityMarkingIngressProperty PRIOIN3 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN3"), new TL1Position(0, "IN3"), Integer.class);
	public static final L2PriorityMarkingIngressProperty PRIOIN4 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN4"), new TL1Position(0, "IN4"), Integer.class);
	public static final L2PriorityMarkingIngressProperty PRIOIN5 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN5"), new TL1Position(0, "IN5"), Integer.class);
	public static final L2PriorityMarkingIngressProperty PRIOIN6 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN6"), new TL1Position(0, "IN6"), Integer.class);
	public static final L2PriorityMarkingIngressProperty PRIOIN7 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN7"), new TL1Position(0, "IN7"), Integer.class);
	/**
	 * Same command and response positions as HSL_AID. This one is typed Integer, while HSL_AID is
	 * typed CAid.
	 */
	public static final L2PriorityMarkingIngressProperty INSTANCEAID = new L2PriorityMarkingIngressProperty(new TL1Position(2, 0), new TL1Position(0, 0), Integer.class);
	/**
	 * This is the only quoted field in the set; the trailing true selects the quoted constructor.
	 */
	public static final L2PriorityMarkingIngressProperty DESCR = new L2PriorityMarkingIngressProperty(new TL1Position(6, "DESCR"), new TL1Position(1, "DESCR"), String.class, true);

	public static final L2PriorityMarkingIngressProperty HSL_AID = new L2PriorityMarkingIngressProperty(new TL1Position(2, 0), new TL1Position(0, 0), CAid.class);

	/**
	 * HSL_ variants differ from PRIOIN0..7 only in the response index, 1 instead of 0. For
	 * example, HSL_PRIOIN3 reads (1, "IN3") where PRIOIN3 reads (0, "IN3"). Command positions are
	 * identical.
	 */
	public static final L2PriorityMarkingIngressProperty HSL_PRIOIN0 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN0"), new TL1Position(1, "IN0"), Integer.class);
	public static final L2PriorityMarkingIngressProperty HSL_PRIOIN1 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN1"), new TL1Position(1, "IN1"), Integer.class);
	public static final L2PriorityMarkingIngressProperty HSL_PRIOIN2 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN2"), new TL1Position(1, "IN2"), Integer.class);
	public static final L2PriorityMarkingIngressProperty HSL_PRIOIN3 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN3"), new TL1Position(1, "IN3"), Integer.class);
	public static final L2PriorityMarkingIngressProperty HSL_PRIOIN4 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN4"), new TL1Position(1, "IN4"), Integer.class);
	public static final L2PriorityMarkingIngressProperty HSL_PRIOIN5 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN5"), new TL1Position(1, "IN5"), Integer.class);
	public static final L2PriorityMarkingIngressProperty HSL_PRIOIN6 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN6"), new TL1Position(1, "IN6"), Integer.class);
	public static final L2PriorityMarkingIngressProperty HSL_PRIOIN7 = new L2PriorityMarkingIngressProperty(new TL1Position(6, "IN7"), new TL1Position(1, "IN7"), Integer.class);

	// *************************************************************************************
	// PRIVATE CONSTRUCTORS ****************************************************************
	// *************************************************************************************
	
	/**
	 * Constructs new {@link L2PriorityMarkingIngressProperty} for fields which will be present in command and in response.
	 * @param commandPos The {@link TL1Position} of this Property in a command Input.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 */
	private L2PriorityMarkingIngressProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type) {
		super(commandPos, responsePos, type);
	}
	
	/**
	 * Constructs new {@link L2PriorityMarkingIngressProperty} for fields which will be present in response.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 */
	private L2PriorityMarkingIngressProperty(TL1Position responsePos, Class<?> type) {
		super(responsePos, type);
	}	
	
	/**
	 * Constructs new {@link L2PriorityMarkingIngressProperty} for fields which will be present in command and in response.
	 * @param commandPos The {@link TL1Position} of this Property in a command Input.
	 * @param responsePos The {@link TL1Position} of this Property in a response.
	 * @param type of filed type
	 * @param quoted is the response field quoted
	 */
	private L2PriorityMarkingIngressProperty(TL1Position commandPos, TL1Position responsePos, Class<?> type, boolean quoted) {
		super(commandPos, responsePos, type, quoted);
	}
	
}
