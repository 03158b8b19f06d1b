/* Replacement of the outside TL1 library: the set of CFM domains. */
package com.actelis.metalight;

public interface ICFMDomainsSet {
}
