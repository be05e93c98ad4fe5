/*
 * Package-private marker interface that declares no members.
 */
package com.zenmetec.app.services.login;

interface UserAction {

}
