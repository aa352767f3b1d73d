/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.android.liduoduo.model;

public class LicaiModel {

}
