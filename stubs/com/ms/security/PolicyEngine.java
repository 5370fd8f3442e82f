/*
 * Stand-in for the security API of an old browser virtual machine, which does not exist on
 * Java 17. Connector calls its one method to give back a permission it asserted; there is no
 * such permission here, so the call does nothing.
 */
package com.ms.security;

public class PolicyEngine
{
	public static void revertPermission(int permission)
	{
	}
}
