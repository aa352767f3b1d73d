/*
 * Declares an empty model type that holds no state and has no behavior.
 */
package com.android.liduoduo.model;

public class AdPlaceModel {
}
