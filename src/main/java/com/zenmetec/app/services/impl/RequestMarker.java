/*
 * Package-private interface with no members, so it places no obligations on implementers.
 */
package com.zenmetec.app.services.impl;

interface RequestMarker {
        
}
