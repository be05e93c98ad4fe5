/*
 * Declares an empty package-private interface with no members to implement.
 */
package com.zenmetec.app.services.packet;

interface PacketMarker {

}
