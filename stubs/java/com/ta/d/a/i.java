// Stands in for ThinkAndroid's identity command; only its class literal is used.
package com.ta.d.a;

public class i {
}
