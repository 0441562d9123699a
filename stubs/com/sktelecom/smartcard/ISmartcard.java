/*
 * Stand-in for the interface of the phone's smartcard (secure element) service, which ships
 * on the device and can't be had here. SEIOAgentService uses only its name, as the action it
 * binds to; the service itself is not rebuilt.
 */
package com.sktelecom.smartcard;

public interface ISmartcard {
}
