/*
 * A final class that declares no fields, constructors or methods.
 */
package com.android.liduoduo;

public final class EmptyHolder
{
}
