/* Replacement of the outside TL1 library: marks a field that spans several response lines. */
package com.actelis.formatter;

public class CSVProperty {
}
