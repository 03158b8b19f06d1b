/* Replacement of the outside TL1 library: an alarm condition. */
package com.actelis.commontoversion;

public interface IAlarmCondition {
}
