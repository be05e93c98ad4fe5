/*
 * Package-private marker interface that declares no methods or constants.
 */
package com.zenmetec.app.services.vechicle;

interface PacketMarker{}
