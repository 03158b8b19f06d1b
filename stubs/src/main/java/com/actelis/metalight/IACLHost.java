/* Replacement of the outside TL1 library: a host of the access control list. */
package com.actelis.metalight;

public interface IACLHost {
}
