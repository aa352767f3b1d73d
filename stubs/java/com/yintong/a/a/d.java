// Stands in for the LianLian secure-pay service callback.
package com.yintong.a.a;

public interface d {
}
